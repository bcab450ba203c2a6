/*
 * Adds swipe menus to a ListView by sharing one SwipeMenuTouchHelper with every row the adapter
 * binds. dispatchTouchEvent lets the helper see each event first; events it claims do not reach
 * the list, and the moment a swipe starts the list and its rows get a cancel. The helper's
 * callbacks arrive with a row, which getPositionForView turns into an adapter position for the
 * listeners set here.
 */
package com.callevex.torvaren.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows, built by a {@link BaseSwipeListAdapter}, slide left on a horizontal swipe
 * to show the menu the creator builds for the row's view type.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * Returns true to keep the menu open.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /**
     * Read by BaseSwipeListAdapter on each getView, so a change affects only rows bound
     * afterwards.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    /**
     * Every callback does nothing while its listener is null.
     */
    private final SwipeMenuTouchHelper touchHelper = new SwipeMenuTouchHelper(this, new SwipeMenuTouchHelper.Callback() {
        @Override
        public void onSwipeStart(SwipeMenuLayout row) {
            if (onSwipeListener != null) {
                // getPositionForView maps the row back to its adapter position and returns
                // INVALID_POSITION for a view no longer in the list.
                onSwipeListener.onSwipeStart(getPositionForView(row));
            }
        }

        @Override
        public void onSwipeEnd(SwipeMenuLayout row) {
            if (onSwipeListener != null) {
                onSwipeListener.onSwipeEnd(getPositionForView(row));
            }
        }

        @Override
        public void onMenuOpen(SwipeMenuLayout row) {
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuOpen(getPositionForView(row));
            }
        }

        @Override
        public void onMenuClose(SwipeMenuLayout row) {
            if (onMenuStateChangeListener != null) {
                onMenuStateChangeListener.onMenuClose(getPositionForView(row));
            }
        }

        @Override
        public boolean onMenuItemClick(SwipeMenuLayout row, int index) {
            // With no listener this returns false, the same as a listener that lets the menu
            // close.
            return onMenuItemClickListener != null
                    && onMenuItemClickListener.onMenuItemClick(getPositionForView(row), row.getMenu(), index);
        }
    });

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /**
     * Package-private so only classes in this package, such as BaseSwipeListAdapter, read it.
     */
    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    SwipeMenuTouchHelper getTouchHelper() {
        return touchHelper;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    /**
     * Opens the menu of the row at position, if that row is on screen and has a menu.
     */
    public void openMenu(int position) {
        // getChildAt counts visible children, so position 12 with 10 first visible is child 2; an
        // off-screen position yields null and a header or footer is no SwipeMenuLayout, so nothing
        // opens.
        if (getChildAt(position - getFirstVisiblePosition()) instanceof SwipeMenuLayout) {
            touchHelper.openMenu((SwipeMenuLayout) getChildAt(position - getFirstVisiblePosition()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before the helper sees the event, so the cancel below is sent once, when a swipe
        // begins.
        boolean wasSwiping = touchHelper.isSwiping();
        if (touchHelper.onTouchEvent(ev)) {
            if (!wasSwiping && touchHelper.isSwiping()) {
                // the swipe takes over: the rows and the list drop the gesture they had started
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // Sent through super so the helper does not see its own cancel.
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            // An event the helper consumes never reaches the list, so it neither scrolls nor
            // clicks during a swipe.
            return true;
        }
        // Events the helper leaves alone go through the normal ListView handling.
        return super.dispatchTouchEvent(ev);
    }
}
