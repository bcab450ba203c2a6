package com.callevex.torvaren.viewpageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.StepDetailMonthFragment;
import com.callevex.torvaren.screen.fragment.dboardfrag.StepDetaitWeekFragment;
import com.callevex.torvaren.screen.fragment.dboardfrag.StepsDetailDayFragment;
import com.callevex.torvaren.screendesing.Weektab;

/**
 * This class is used for providing data to the viewpager adapter who shows the step detail screen pager
 */
public class StepdetailVPadapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getPageTitle read this array, so its length of 3 sets the page count, and
     * positions 0 to 2 map to Day, Week and Month.
     */
    private String[] titles = {"Day", "Week", "Month"};
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created

    /**
     * this constructor for initializing the counts of tabs,
     *
     * @param fm           for calling super class's constructor
     * @param mTitles      contains the strings that needs to be
     *                     displayed at the top of the view pager
     * @param mNumbOfTabsumb contains the count of tabs
     */
    public StepdetailVPadapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    /// This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Cases 0 to 2 follow the order of the titles array. Every branch sets the same
        // CURRENT_SCREEN value before the page is built.
        switch (position) {
            case 0:
                NavigationDrawerActivity.CURRENT_SCREEN = "STEP_DETAIL_SCREEN";
                fragment = new
                        StepsDetailDayFragment();
                break;
            case 1:
                NavigationDrawerActivity.CURRENT_SCREEN = "STEP_DETAIL_SCREEN";
                fragment = new StepDetaitWeekFragment();
                break;
            case 2:
                NavigationDrawerActivity.CURRENT_SCREEN = "STEP_DETAIL_SCREEN";
                fragment = new StepDetailMonthFragment();
                break;
            // Reached only for a position outside 0 to 2. With getCount at 3, the pager does not
            // request one.
            default:
                NavigationDrawerActivity.CURRENT_SCREEN = "STEP_DETAIL_SCREEN";
                fragment = new Weektab();
        }
        // A new fragment is created on every call, so no page instance is reused here.
        return fragment;
    }

    //This method returns the number of pages, one per title
    @Override
    public int getCount() {
        return titles.length;
    }

    //This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 2. Any other value throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
