/*
 * Builds and drives one swipeable row. bind either reuses a convertView that already wraps the
 * same content or creates a new row around it, then setMenu rebuilds the button views, sums their
 * widths into menuWidth and closes the row. The touch helper slides the row through setOffset,
 * which clamps the offset, moves the content by translation and hides the menu while closed.
 * Measuring follows the content, and the menu is laid out against the right edge so the moved
 * content uncovers it.
 */
package com.callevex.torvaren.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a swipe list: the adapter's content view on top and the row's menu behind its right
 * edge. Sliding the content left by up to the menu width uncovers the menu.
 */
public class SwipeMenuLayout extends FrameLayout {

    private final View contentView;
    private final LinearLayout menuView;
    /**
     * Set from the wrapper on every bind; reusableContent hands the content back only while this
     * is true.
     */
    private boolean reUsable;
    private SwipeMenu menu;
    private SwipeMenuTouchHelper touchHelper;
    /**
     * Sum of the button widths; 0 with no menu, which locks the offset at 0.
     */
    private int menuWidth;
    /**
     * Between -menuWidth and 0; a negative value means the content is slid left.
     */
    private int offset;

    public SwipeMenuLayout(View contentView) {
        super(contentView.getContext());
        this.contentView = contentView;
        // A view may have only one parent and addView throws otherwise, so the content is first
        // taken out of any earlier row.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden while the row is closed and shown by setOffset once the content moves.
        menuView.setVisibility(INVISIBLE);
        addView(menuView);
        // Added after the menu so the content is drawn over it.
        addView(contentView);
    }

    /**
     * Returns the content view of convertView when it is a row whose content was marked reusable,
     * otherwise null.
     */
    public static View reusableContent(View convertView) {
        if (convertView instanceof SwipeMenuLayout && ((SwipeMenuLayout) convertView).reUsable) {
            return ((SwipeMenuLayout) convertView).contentView;
        }
        return null;
    }

    /**
     * Puts the wrapped content view into a row, reusing convertView when it already holds that
     * view, and gives the row its menu (null for none), closed.
     */
    public static SwipeMenuLayout bind(View convertView, ContentViewWrapper wrapper, SwipeMenu menu,
                                       SwipeMenuTouchHelper touchHelper) {
        SwipeMenuLayout row;
        if (convertView instanceof SwipeMenuLayout
                && ((SwipeMenuLayout) convertView).contentView == wrapper.getView()) {
            row = (SwipeMenuLayout) convertView;
        } else {
            row = new SwipeMenuLayout(wrapper.getView());
        }
        row.reUsable = wrapper.isReUsable();
        row.touchHelper = touchHelper;
        // Rebuilding the menu on each bind also resets the offset to 0, so a recycled row never
        // shows up open.
        row.setMenu(menu);
        return row;
    }

    private void setMenu(SwipeMenu menu) {
        this.menu = menu;
        menuView.removeAllViews();
        menuWidth = 0;
        List<SwipeMenuItem> items = menu == null ? null : menu.getMenuItems();
        // A null menu leaves the menu empty and menuWidth at 0.
        for (int i = 0; items != null && i < items.size(); i++) {
            menuView.addView(createItemView(items.get(i), i));
            menuWidth += items.get(i).getWidth();
        }
        setOffset(0);
        requestLayout();
    }

    private View createItemView(SwipeMenuItem item, final int index) {
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),
                LinearLayout.LayoutParams.MATCH_PARENT));
        itemView.setBackground(item.getBackground());
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            itemView.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(item.getTitleColor());
            // Sizes of 0 or less keep the TextView's default text size.
            if (item.getTitleSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            itemView.addView(title);
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // touchHelper is null when the row was bound outside a swipe list, and the click
                // is then ignored.
                if (touchHelper != null) {
                    touchHelper.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            }
        });
        return itemView;
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Slides the content to offset pixels, limited to the range from minus the menu width to 0.
     */
    public void setOffset(int offset) {
        // With menuWidth 180, -250 becomes -180 and 40 becomes 0.
        this.offset = Math.max(-menuWidth, Math.min(0, offset));
        contentView.setTranslationX(this.offset);
        menuView.setVisibility(this.offset == 0 ? INVISIBLE : VISIBLE);
    }

    public boolean isOpen() {
        // Needs a non-empty menu, because with menuWidth 0 the offset is clamped to 0 and would
        // otherwise count as open.
        return menuWidth > 0 && offset == -menuWidth;
    }

    /**
     * Whether x, in this row's coordinates, falls on the uncovered menu.
     */
    public boolean isInMenu(float x) {
        // The uncovered menu runs from width plus offset to the right edge: a 400 px row at offset
        // -180 has it at x from 220.
        return offset != 0 && x >= getWidth() + offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row takes the content's height, and the menu is measured to exactly menuWidth by
        // that height.
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // The content always fills the row's full width; its translationX, not its layout, does
        // the sliding.
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // Pinned to the right edge, where the content slid left by menuWidth uncovers it exactly.
        menuView.layout(width - menuWidth, 0, width, bottom - top);
    }
}
