package com.callevex.torvaren.baoyz.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Turns horizontal drags on the rows of a swipe list into opening and closing their menus. Only
 * one row is open at a time; a touch anywhere else on the list just closes it.
 */
public class SwipeMenuTouchHelper {

    /**
     * What the list hears about its rows.
     */
    public interface Callback {
        void onSwipeStart(SwipeMenuLayout row);

        void onSwipeEnd(SwipeMenuLayout row);

        void onMenuOpen(SwipeMenuLayout row);

        void onMenuClose(SwipeMenuLayout row);

        /**
         * Returns true to keep the menu open after the click.
         */
        boolean onMenuItemClick(SwipeMenuLayout row, int index);
    }

    private static final int IDLE = 0;
    private static final int TRACKING = 1;
    private static final int SWIPING = 2;
    private static final int BLOCKED = 3;

    private final AbsListView list;
    private final Callback callback;
    private final int touchSlop;
    private int state = IDLE;
    private float downX;
    private float downY;
    private int startOffset;
    private SwipeMenuLayout touchRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuTouchHelper(AbsListView list, Callback callback) {
        this.list = list;
        this.callback = callback;
        touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
    }

    public boolean isSwiping() {
        return state == SWIPING;
    }

    /**
     * Sees each touch event of the list before the list does. Returns true when the event belongs
     * to a swipe, or to a touch that only closed the open menu, and must go no further.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchRow = rowAt(downY);
                state = TRACKING;
                if (openRow != null) {
                    if (!openRow.isOpen()) {
                        // rebuilt by the adapter in the meantime, which closed it
                        openRow = null;
                    } else if (openRow != touchRow || !openRow.isInMenu(downX - openRow.getLeft())) {
                        closeMenu();
                        state = BLOCKED;
                    }
                }
                return state == BLOCKED;
            case MotionEvent.ACTION_MOVE:
                if (state == TRACKING) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dy > touchSlop && dy > dx) {
                        state = IDLE;
                    } else if (dx > touchSlop && touchRow != null && touchRow.getMenuWidth() > 0) {
                        state = SWIPING;
                        startOffset = touchRow.getOffset();
                        callback.onSwipeStart(touchRow);
                    }
                }
                if (state == SWIPING) {
                    touchRow.setOffset(startOffset + (int) (ev.getX() - downX));
                }
                return state == SWIPING || state == BLOCKED;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int ended = state;
                state = IDLE;
                if (ended == SWIPING) {
                    callback.onSwipeEnd(touchRow);
                    boolean wasOpen = startOffset != 0;
                    if (touchRow.getOffset() < -touchRow.getMenuWidth() / 2) {
                        touchRow.setOffset(-touchRow.getMenuWidth());
                        openRow = touchRow;
                        if (!wasOpen) {
                            callback.onMenuOpen(touchRow);
                        }
                    } else {
                        touchRow.setOffset(0);
                        if (openRow == touchRow) {
                            openRow = null;
                        }
                        if (wasOpen) {
                            callback.onMenuClose(touchRow);
                        }
                    }
                }
                return ended == SWIPING || ended == BLOCKED;
            default:
                return state == SWIPING || state == BLOCKED;
        }
    }

    private SwipeMenuLayout rowAt(float y) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof SwipeMenuLayout && y >= child.getTop() && y < child.getBottom()) {
                return (SwipeMenuLayout) child;
            }
        }
        return null;
    }

    /**
     * Opens row's menu at once, closing any other open menu first. Rows without menu items stay
     * closed.
     */
    public void openMenu(SwipeMenuLayout row) {
        if (row.getMenuWidth() == 0 || row.isOpen()) {
            return;
        }
        closeMenu();
        row.setOffset(-row.getMenuWidth());
        openRow = row;
        callback.onMenuOpen(row);
    }

    public void closeMenu() {
        if (openRow != null) {
            SwipeMenuLayout row = openRow;
            openRow = null;
            if (row.isOpen()) {
                row.setOffset(0);
                callback.onMenuClose(row);
            }
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        if (!callback.onMenuItemClick(row, index) && row == openRow) {
            closeMenu();
        }
    }
}
