/*
 * Hosts the three leaderboard tabs: it inflates a layout holding a ViewPager and a tab strip,
 * fills the pager from LeaderBoardFragVPAdapter with three titles, and ties the strip to the pager
 * so that tab taps and swipes stay in step.
 */
package com.callevex.torvaren.screen.fragment.leaderboardfragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.viewpageradapter.LeaderBoardFragVPAdapter;

public class LeaderBoardFragment extends BaseFragment {
	
	View v;
	LeaderBoardFragVPAdapter adapter;
	PagerSlidingTabStrip tabs;
	ViewPager pager;
	Toolbar toolbar;
	
    
	public static String FRIEND_TAB = "Friend";
	public static String LOCATION_TAB = "Location";
	public static String COMPANY_TAB = "Company";	
	/**
	 * Titles are in tab order, and Numboftabs must match their count; both go to the pager
	 * adapter.
	 */
	CharSequence Titles[] = { FRIEND_TAB,LOCATION_TAB, COMPANY_TAB};
	int Numboftabs = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(false);
		// Inflates with no parent, so the root's layout parameters from the XML are not applied
		// against the container.
		v = inflater.inflate(R.layout.leaderboard_frag_xml, null);
		// The pages go to this fragment's own child FragmentManager.
		adapter = new LeaderBoardFragVPAdapter(getChildFragmentManager(), Titles, Numboftabs);
		
		pager = (ViewPager) v.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		
		tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
		// The pager gets its adapter first, because the strip reads the pages and their titles
		// from the pager when it is attached.
		tabs.setViewPager(pager);

		
		return v;
	}

	
}
