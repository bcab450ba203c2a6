package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

// this class is the main adapter fo the sliding tab selection from on the mainfragment
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;

    }

    //This method return the fragment for the every positio
    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        if (position == 0) { // if the position is 0 we are returning the First tab
            fragment = new FirendTab();
        } else if (position == 1) { // if the position is 1 we are returning the second tab
            LocationTabs tab2 = new LocationTabs();
            fragment = tab2;
        } else {
            ComapanyTabs tab3 = new ComapanyTabs();
            fragment = tab3;
        }
        return fragment;
    }


    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
