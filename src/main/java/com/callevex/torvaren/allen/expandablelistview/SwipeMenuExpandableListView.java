package com.callevex.torvaren.allen.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenu;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuLayout;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuTouchHelper;

/**
 * An ExpandableListView whose group and child rows, built by a
 * {@link BaseSwipeMenuExpandableListAdapter}, slide left on a horizontal swipe to show their menu.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    /**
     * The child position reported for a menu on a group row.
     */
    public static final int GROUP_MENU_CHILD_POSITION = -1991;

    public interface OnMenuItemClickListenerForExpandable {
        /**
         * childPosition is {@link #GROUP_MENU_CHILD_POSITION} for a group row. Returns true to keep
         * the menu open.
         */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable onMenuItemClickListener;
    private final SwipeMenuTouchHelper touchHelper = new SwipeMenuTouchHelper(this, new SwipeMenuTouchHelper.Callback() {
        @Override
        public void onSwipeStart(SwipeMenuLayout row) {
        }

        @Override
        public void onSwipeEnd(SwipeMenuLayout row) {
        }

        @Override
        public void onMenuOpen(SwipeMenuLayout row) {
        }

        @Override
        public void onMenuClose(SwipeMenuLayout row) {
        }

        @Override
        public boolean onMenuItemClick(SwipeMenuLayout row, int index) {
            if (onMenuItemClickListener == null) {
                return false;
            }
            long packed = getExpandableListPosition(getPositionForView(row));
            int childPosition = getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    ? getPackedPositionChild(packed) : GROUP_MENU_CHILD_POSITION;
            return onMenuItemClickListener.onMenuItemClick(getPackedPositionGroup(packed), childPosition,
                    row.getMenu(), index);
        }
    });

    public SwipeMenuExpandableListView(Context context) {
        super(context);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuExpandableCreator getMenuCreator() {
        return menuCreator;
    }

    SwipeMenuTouchHelper getTouchHelper() {
        return touchHelper;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Opens the menu of the row at the flat list position, if that row is on screen and has a
     * menu.
     */
    public void openMenu(int flatPosition) {
        if (getChildAt(flatPosition - getFirstVisiblePosition()) instanceof SwipeMenuLayout) {
            touchHelper.openMenu((SwipeMenuLayout) getChildAt(flatPosition - getFirstVisiblePosition()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasSwiping = touchHelper.isSwiping();
        if (touchHelper.onTouchEvent(ev)) {
            if (!wasSwiping && touchHelper.isSwiping()) {
                // the swipe takes over: the rows and the list drop the gesture they had started
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
