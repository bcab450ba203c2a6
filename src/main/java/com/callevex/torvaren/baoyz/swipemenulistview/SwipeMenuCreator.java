/*
 * Callback contract with one method that fills a given swipe menu.
 */
package com.callevex.torvaren.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);

}
