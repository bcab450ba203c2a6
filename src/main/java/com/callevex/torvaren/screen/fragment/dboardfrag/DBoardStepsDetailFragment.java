package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.viewpageradapter.StepdetailVPadapter;
import com.callevex.torvaren.screendesing.CustomViewPager;

/**
 * Hosts a three-page pager with a tab strip. Titles and Numboftabs both go to the adapter, so the
 * count must match the number of titles.
 */
public class DBoardStepsDetailFragment extends Fragment {

    public static String FRIEND_TAB="Week";
    public static String LOCATION_TAB="day";
    public static String COMPANY_TAB="Month";
    View v;
    Toolbar toolbar;
    CustomViewPager pager;
    StepdetailVPadapter adapter;
    PagerSlidingTabStrip tabs;

    // Titles of the tabs' views to show in the Tab Layout.
    CharSequence Titles[]={"Friend","Location","Company"};
    //Number of tabs
    int Numboftabs =3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.leaderboard_frag_xml,null);
        // The adapter uses this fragment's child fragment manager, so its pages belong to this
        // fragment rather than to the activity.
        adapter=new StepdetailVPadapter(getChildFragmentManager(),Titles,Numboftabs);
        pager=(CustomViewPager)v.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs=(PagerSlidingTabStrip)v.findViewById(R.id.tabs);
        // The strip reads its tabs from the pager's adapter, so the adapter must be set first.
        tabs.setViewPager(pager);
        return v;
    }
}
