/*
 * Draws a row of tabs for a ViewPager and keeps it in step with the pager. setViewPager registers
 * a page-change listener and builds one tab per adapter page in tabStrip. The listener records the
 * current page and scroll fraction in selectedPosition and selectionOffset, scrolls the row, and
 * asks for a redraw; onDraw reads those two fields to place the indicator. setDistributeEvenly and
 * setCustomTabView are read only while tabs are built, so they must be called before setViewPager.
 */
package com.callevex.torvaren.screendesing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one tab per page titled with the page title, a tap selects the page,
 * and a coloured indicator under the selected tab follows the pager. Tabs can come from a custom
 * layout and share the width evenly.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for each tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final LinearLayout tabStrip;
    private final Paint paint = new Paint();
    /**
     * Indicator thickness in pixels: 3dp converted once with the display density, giving, for
     * example, 6 px at density 2.0.
     */
    private final int indicatorHeight;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;
    /**
     * These hold the page at the left of the scroll and how far (0 to 1) the scroll has moved
     * toward the next page. The listener and populateTabStrip write them; onDraw reads them.
     */
    private int selectedPosition;
    private float selectionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least this view's width, which lets evenly
        // distributed tabs fill the row. setWillNotDraw(false) is needed because otherwise onDraw,
        // where the indicator is painted, is skipped.
        setFillViewport(true);
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Tabs are inflated from layoutResId; textViewId names the TextView for the title, or 0 when
     * the layout's root is that TextView.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Existing tabs are cleared first, so a second call rebuilds the row; a null pager leaves
        // the row empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    selectedPosition = position;
                    selectionOffset = positionOffset;
                    View tab = tabStrip.getChildAt(position);
                    if (tab != null) {
                        // This keeps the current tab, moved by the same fraction of its width, at
                        // the scroll position. For example, a tab with left 200 and width 100 at
                        // offset 0.25 gives scrollX 225.
                        scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
                    }
                    invalidate();
                }

                @Override
                public void onPageSelected(int position) {
                    // A non-zero offset means onPageScrolled is tracking a scroll and sets the
                    // position itself; otherwise the indicator moves here. Tab selection is
                    // updated either way.
                    if (selectionOffset == 0f) {
                        selectedPosition = position;
                        invalidate();
                    }
                    // Only the tab at position is marked selected, so tabs whose backgrounds or
                    // text colours use state lists follow the page.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setSelected(i == position);
                    }
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have its adapter when setViewPager is called, or getAdapter()
        // here is null.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                if (tabViewTextViewId != 0) {
                    tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
                }
            }
            if (tabView == null) {
                tabView = createDefaultTabView();
            }
            // The tab view itself serves as the title when no TextView id was given or the id is
            // absent from the layout; the default tab is always a TextView.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (distributeEvenly) {
                // Zero width with weight 1 makes LinearLayout share the strip equally, so three
                // tabs in a 300 px strip get 100 px each. Both the default tab and a tab inflated
                // with tabStrip as parent carry LinearLayout params, so the cast holds.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        // The indicator starts under the current page with no offset, matching the tab marked
        // selected above.
        selectedPosition = viewPager.getCurrentItem();
        selectionOffset = 0f;
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        // Both edges slide linearly toward the next tab. With left 0, right 100, next left 100,
        // next right 220 and offset 0.5, they become left 50 and right 160.
        if (selectionOffset > 0f && next != null) {
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        paint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(selectedPosition) : DEFAULT_INDICATOR_COLOR);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }
}
