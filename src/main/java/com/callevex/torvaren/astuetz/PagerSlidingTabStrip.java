/*
 * Keeps a horizontal row of TextView tabs in step with a ViewPager. setViewPager registers a page
 * listener and builds one tab per adapter page, and a tab tap sets the pager's current item. While
 * the pager scrolls, the listener stores the page and its fractional offset, scrolls the strip to
 * centre the moving tab and redraws. onDraw reads that shared state to paint a thin underline
 * under the tabs and an indicator bar interpolated between the current tab and the next.
 */
package com.callevex.torvaren.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, a tap selects the page and an indicator under the
 * tabs follows the pager while it scrolls. When the pager's adapter is an {@link IconTabProvider}
 * the tabs show its font-icon glyphs, otherwise the page titles.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Gives, for each page, a glyph of the FontAwesome font to show as the tab.
     */
    public interface IconTabProvider {
        /**
         * Returns the glyph text itself, which the tab shows as its text in the icon typeface.
         */
        String getPageIconResId(int position);
    }

    private static final String ICON_FONT = "fontawesome-webfont.ttf";
    /**
     * Static and filled on first use by iconTypeface, so the font asset is read once and shared by
     * every strip.
     */
    private static Typeface iconTypeface;

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Page last reported by the pager; onDraw draws the indicator under this tab.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way to the next page; 0 means the indicator sits exactly under
     * currentPosition.
     */
    private float currentPositionOffset;

    private static final int INDICATOR_COLOR = 0xFF666666;
    private static final int UNDERLINE_COLOR = 0x1A000000;
    private static final int TEXT_COLOR = 0xFF666666;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // A jump without scrolling leaves the offset at 0 and sends no onPageScrolled to move
            // the indicator, so it is moved here; mid-scroll, onPageScrolled already tracks it.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
                scrollToChild(position, 0f);
                invalidate();
            }
            // Selection follows the selected page at once, even while the indicator is still
            // travelling.
            updateSelection(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the strip's width, so weighted tabs fill the strip when
        // they fit.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; without this the underline and indicator
        // are never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sizes are fixed in dp and converted to pixels with this screen's density: 3 dp at
        // density 2.0 gives 6 px.
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(16);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first, and follows the pager
     * from now on.
     */
    public void setViewPager(ViewPager pager) {
        // The old pager loses the listener so it no longer moves this strip; removing it from the
        // new pager first keeps a repeated call with the same pager from registering it twice.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        // The adapter must already be set on the pager, since getCount here decides how many tabs
        // are built.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(TEXT_COLOR);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // The check is on the adapter, so every tab of a strip is either an icon or a title.
            if (adapter instanceof IconTabProvider) {
                tab.setTypeface(iconTypeface(getContext()));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tab.setText(((IconTabProvider) adapter).getPageIconResId(i));
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tab.setText(adapter.getPageTitle(i));
            }
            // Copied to a final local so each click listener selects its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // width 0 with weight: the tabs share the strip evenly when they fit, else scroll
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the indicator under the pager's current page instead of the first tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateSelection(currentPosition);
        invalidate();
    }

    private static Typeface iconTypeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), ICON_FONT);
        }
        return iconTypeface;
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Centres the tab, shifted by the part of its width already scrolled: a 100 px tab at left 300
     * in a 400 px strip with offset 0.5 gives left 350 and scrollX 350 - 150 = 200; scrollTo keeps
     * the result within the scroll range.
     */
    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        // No tab exists at an out-of-range position, for example before any tabs are built.
        if (tab == null) {
            return;
        }
        int left = tab.getLeft() + (int) (offset * tab.getWidth());
        scrollTo(left - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(UNDERLINE_COLOR);
        // The underline spans the whole container, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        // With no tab at currentPosition, for example an empty adapter, only the underline is
        // drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Both edges move toward the next tab: halfway (0.5) from a tab spanning 0 to 100 to one
        // spanning 100 to 250 draws the indicator from 50 to 175.
        if (currentPositionOffset > 0f && next != null) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(INDICATOR_COLOR);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
