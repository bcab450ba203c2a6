/*
 * Shows a four-page swipeable screen labelled SEARCH, FAVORITE, FREQUENT and RECENT, with a
 * PagerSlidingTabStrip above a ViewPager so that tabs and pages move together. onCreateView builds
 * ActivityLogVPadapter on the child fragment manager, sets it on the pager, and then binds the
 * strip to that pager. It also logs the static ExcerciesFragment.requested_date, which is state
 * shared with another screen.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.viewpageradapter.ActivityLogVPadapter;

public class ActivityLogMainTab extends BaseFragment {
    public static String TAG = ActivityLogMainTab.class.getSimpleName();
    /**
     * Titles and Numboftabs both go to the adapter, and the count of 4 matches the four titles, so
     * adding or removing a tab means changing both.
     */
    CharSequence Titles[]={"SEARCH","FAVORITE","FREQUENT", "RECENT"};
    int Numboftabs =4;
    Toolbar toolbar;
	ViewPager pager;
	PagerSlidingTabStrip tabs;
	ActivityLogVPadapter adapter;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		Log.d("ChallangeActivityFrgment","Clcicing on correct,,,");
		Log.d(TAG,"Checking..here  requesting date and server date..."+ExcerciesFragment.requested_date);

		// Inflated with a null parent, so the layout_* attributes on the root of activity_log_main
		// are not applied from a container.
		View	v = inflater.inflate(R.layout.activity_log_main, null);
		
        // Uses this fragment's child fragment manager so the page fragments follow this fragment's
        // view lifecycle.
        adapter =  new ActivityLogVPadapter(getChildFragmentManager(),Titles,Numboftabs);
        pager = (ViewPager) v.findViewById(R.id.pager);
        pager.setAdapter(adapter);

        tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        // Bound only after the pager has its adapter, because the strip takes its pages from this
        // pager.
        tabs.setViewPager(pager);
		
		return v ;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// No menu item is handled here; every selection goes to the base class.
		return super.onOptionsItemSelected(item);
	}
}
