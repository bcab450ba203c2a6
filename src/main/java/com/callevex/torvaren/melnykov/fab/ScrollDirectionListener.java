package com.callevex.torvaren.melnykov.fab;

/**
 * Allows to handle only direction changes during scrolling.
 */
public interface ScrollDirectionListener {
    /**
     * Called when an item is scrolling down. Only first direction change is reported.
     */
    void onScrollDown();

    /**
     * Called when an item is scrolling up. Only first direction change is reported.
     */
    void onScrollUp();
}
