/*
 * Callback contract that fills a swipe menu for child rows and for group rows.
 */
package com.callevex.torvaren.allen.expandablelistview;

import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;

public interface SwipeMenuExpandableCreator {
    public void createChild(SwipeMenu menu);

    public void createGroup(SwipeMenu menu);
}
