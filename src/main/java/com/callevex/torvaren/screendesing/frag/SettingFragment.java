package com.callevex.torvaren.screendesing.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.CustomViewPager;
import com.callevex.torvaren.screendesing.SettingViewpagerAdapter;

/**
 * The settings screen: Personal, Privacy and Password tabs in a pager under a tab strip. Back
 * returns to the dashboard.
 */
public class SettingFragment extends BaseFragment {

    View v;
    CustomViewPager pager;
    SettingViewpagerAdapter adapter;
    PagerSlidingTabStrip tabs;

    // Titles of the tabs, in the adapter's page order
    CharSequence Titles[] = {"Personal", "Privacy", "Password"};
    //Number of tabs
    int Numboftabs = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NavigationDrawerActivity.CURRENT_SCREEN = "SETTINGS_SCREEN";
        v = inflater.inflate(R.layout.fragment_setting, container, false);
        // The pages are children of this fragment, so they go away with it when the drawer
        // replaces the screen.
        adapter = new SettingViewpagerAdapter(getChildFragmentManager(), Titles, Numboftabs);
        pager = (CustomViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        // The strip reads its tabs from the pager's adapter, so the adapter must be set first.
        tabs.setViewPager(pager);
        return v;
    }
}
