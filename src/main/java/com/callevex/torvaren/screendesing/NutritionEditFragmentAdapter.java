package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.screendesing.frag.NutritionLogEFragment;

/**
 * Pager adapter that keeps the tab count and titles from its caller. NumbOfTabs must not exceed
 * Titles.length.
 */
public class NutritionEditFragmentAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are passed when this adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when this adapter is created


    public NutritionEditFragmentAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    // This method return the fragment for the every position in the ViewPager
    @Override
    public Fragment getItem(int position) {
        // Every position, including any past the last tab, gets a new NutritionLogEFragment.
        if (position == 0) {

            NutritionLogEFragment tab2 = new NutritionLogEFragment();
            return tab2;
        } else if (position == 1) {
            NutritionLogEFragment tab2 = new NutritionLogEFragment();
            return tab2;
        } else if (position == 2) {

            NutritionLogEFragment tab2 = new NutritionLogEFragment();
            return tab2;
        } else {
            NutritionLogEFragment tab2 = new NutritionLogEFragment();
            return tab2;
        }

    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if position reaches Titles.length.
        return Titles[position];
    }

    // Returns the number of Tabs
    @Override
    public int getCount() {
        // The count comes from the constructor, not from Titles.length.
        return NumbOfTabs;
    }


}
