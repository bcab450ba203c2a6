/*
 * Shows a row of sliding tabs over a swipeable pager. onCreate inflates the layout, attaches an
 * OptionPagerAdapter built from the title array and tab count, styles the tab strip, and binds the
 * strip to the pager last. The strip's tab count and icons come from the adapter's own icon array,
 * so the text in Titles is not what the tabs display.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.torvaren.apps.R;

//this class has been used for getting the option of the current day the week or the month for the data used here

public class OptionPagerActivity extends ActionBarActivity {
    OptionPagerAdapter adapter;
    CustomViewPager pager;
    SlidingTabLayout tabs;
    CharSequence Titles[] = {"Day", "Week", "Month", "Hello"};
    int Numboftabs = 4;
    CustomViewPager upperpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upperslidingtab);
        adapter = new OptionPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs,OptionPagerActivity.this);
        pager=(CustomViewPager) findViewById(R.id.uopperpager);
        pager.setAdapter(adapter);

        tabs=(SlidingTabLayout) findViewById(R.id.uppertabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.custom_tab, 0);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
        {

            @Override
            public int getIndicatorColor(int position) {
                // Every tab position gets the same white indicator colour.
                return getResources().getColor(R.color.white);
            }
        });

        // Called after the strip settings above, so the tabs it builds from the adapter use the
        // even distribution, custom tab layout and colorizer.
        tabs.setViewPager(pager);
    }
}
