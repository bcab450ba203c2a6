/*
 * Pager adapter for the food log, with four pages (search, favorite, recent and frequent) and a
 * title and an icon for each tab. getItem creates a new fragment on every call and sets
 * NavigationDrawerActivity.CURRENT_SCREEN to the same value in each branch. The page count and
 * titles come from the private titles array. The icons come from the static
 * FoodLogMainTab.imageResIdInd1 array, resolved to text through the activity held in
 * NavigationDrawerActivity_Object.
 */
package com.callevex.torvaren.viewpageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.foodlog.FoodLogMainTab;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_favrout_frag;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_freue_frag;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_recent_frag;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_serach_frag;

public class FoodLogVPadapter extends FragmentStatePagerAdapter implements
		PagerSlidingTabStrip.IconTabProvider {
	
	/**
	 * Its length sets getCount, and its order is the order getItem and the icon lookup follow.
	 */
	private String[] titles = { "SEARCH", "FAVORITE", "RECENT", "FREQUENTE" };

	int NumbOfTabs;
	CharSequence Titles[];

	public FoodLogVPadapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
		super(fm);
		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabsumb;
	}

	@SuppressWarnings("unused")
	@Override
	public Fragment getItem(int index) {
		BaseFragment leaderBoardFragment = null;
		switch (index) {
		case 0:

			NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
			leaderBoardFragment = new Food_log_serach_frag();

			return leaderBoardFragment;
		case 1:
			NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
			leaderBoardFragment = new Food_log_favrout_frag();

			return leaderBoardFragment;
		case 2:
			NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
			leaderBoardFragment = new Food_log_recent_frag();
			return leaderBoardFragment;

		case 3:
			NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
			leaderBoardFragment = new Food_log_freue_frag();
			return leaderBoardFragment;

		}
		// Only for an index outside 0 to 3, which falls back to the frequent fragment, the same
		// page as index 3.
		NavigationDrawerActivity.CURRENT_SCREEN = "FOODLOGSCREEN";
		leaderBoardFragment = new Food_log_freue_frag();
		return leaderBoardFragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	/**
	 * FoodLogMainTab.imageResIdInd1 must hold at least four entries in title order, and the static
	 * activity object must be set when this runs; the result is icon text, not a resource id.
	 */
	@Override
	public String getPageIconResId(int position) {
		String icon_id = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getString(FoodLogMainTab.imageResIdInd1[position]);
		return icon_id;

	}

}
