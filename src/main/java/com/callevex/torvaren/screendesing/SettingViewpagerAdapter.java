package com.callevex.torvaren.screendesing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.httputils.BaseFragment;

//this class is the adapter for the setting option
public class SettingViewpagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when this adapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when this adapter is created
    // Build a Constructor and assign the passed Values to appropriate values in the class
    public SettingViewpagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }
    //This method return the fragment for the every positio
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment=null;
        if (position == 0)  // if the position is 0 we are returning the First tab
        {
            fragment = new PersonalFragment();
        } else if (position == 1)             // if the position is 1 we are returning the second tab
        {
            PrivacyFragment tab2 = new PrivacyFragment();
            fragment = tab2;
        } else {
            PassowordFragment tab3 = new PassowordFragment();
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
