/*
 * Pager adapter for the active-minute detail screen, with three pages, Day, Week and Month, each
 * built as a new fragment by getItem. The page count and tab titles come from the private titles
 * array, not from the constructor arguments. Every getItem branch sets
 * NavigationDrawerActivity.CURRENT_SCREEN to the same value, at the moment the pager creates a
 * page, which may be before that page is shown.
 */
package com.callevex.torvaren.viewpageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.ActiveMinDetailDayFragment;
import com.callevex.torvaren.screen.fragment.dboardfrag.ActiveMinDetailMonthFragment;
import com.callevex.torvaren.screen.fragment.dboardfrag.ActiveMinWeekFragment;
import com.callevex.torvaren.screendesing.Weektab;

public class ActiveMindetailVPadapter extends FragmentStatePagerAdapter{

	private String[] titles = { "Day", "Week", "Month"};
	
	int NumbOfTabs;
	CharSequence Titles[];
	
	public ActiveMindetailVPadapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) {
		super(fm);
		this.Titles=mTitles; 
		this.NumbOfTabs=mNumbOfTabsumb;
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			NavigationDrawerActivity.CURRENT_SCREEN = "ACTIVE_MINUTE_DETAIL_SCREEN";
			return new ActiveMinDetailDayFragment();

		case 1:
			NavigationDrawerActivity.CURRENT_SCREEN = "ACTIVE_MINUTE_DETAIL_SCREEN";
			return new ActiveMinWeekFragment();
		case 2:
			NavigationDrawerActivity.CURRENT_SCREEN = "ACTIVE_MINUTE_DETAIL_SCREEN";
			return new ActiveMinDetailMonthFragment();
		}
		// Reached only for an index outside 0 to 2, which lies beyond the count getCount reports.
		NavigationDrawerActivity.CURRENT_SCREEN = "ACTIVE_MINUTE_DETAIL_SCREEN";
		return new Weektab();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}

}
