/*
 * Pager adapter for the activity log, with four pages (search, favorite, recent and frequent),
 * supplying each tab with a title and an icon string. getItem builds a new fragment on every call
 * and sets NavigationDrawerActivity.CURRENT_SCREEN to the same value in each branch. The page
 * count and titles come from the private titles array. Each position's icon comes from the
 * parallel imageResIdInd1 array, resolved to text through the activity held in
 * NavigationDrawerActivity_Object.
 */
package com.callevex.torvaren.viewpageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torvaren.apps.R;
import com.callevex.torvaren.astuetz.PagerSlidingTabStrip;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.activitylog.Activity_log_fav_frag;
import com.callevex.torvaren.screen.fragment.activitylog.Activity_log_most_frag;
import com.callevex.torvaren.screen.fragment.activitylog.Activity_log_rec_frag;
import com.callevex.torvaren.screen.fragment.activitylog.Activity_log_search_frag;

public class ActivityLogVPadapter extends FragmentStatePagerAdapter implements
		PagerSlidingTabStrip.IconTabProvider {

	private String[] titles = { "SEARCH", "FAVORITE", "RECENT", "FREQUENTE" };
	private int[] title_foractivitylog = { R.string.icon_leaderboard,
			R.string.icon_chart, R.string.icon_multipleuser,
			R.string.icon_comment_message };
	/**
	 * Icon string resources in tab order; it needs one entry per title, because getPageIconResId
	 * indexes it with the same positions.
	 */
	private int[] imageResIdInd1 = { R.string.icon_search,
			R.string.icon_favoite, R.string.icon_recent,
			R.string.icon_mostlogged, };
	CharSequence Titles[];
	int NumbOfTabs;

	public ActivityLogVPadapter(FragmentManager fm, CharSequence mTitles[],
			int mNumbOfTabsumb) {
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
			NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISELOG";
			leaderBoardFragment = new Activity_log_search_frag();
			return leaderBoardFragment;
		case 1:
			NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISELOG";
			leaderBoardFragment = new Activity_log_fav_frag();

			return leaderBoardFragment;
		case 2:
			NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISELOG";
			leaderBoardFragment = new Activity_log_rec_frag();
			return leaderBoardFragment;

		case 3:
			NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISELOG";
			leaderBoardFragment = new Activity_log_most_frag();
			return leaderBoardFragment;

		}

		// Only for an index outside 0 to 3, which falls back to the recent fragment, the same page
		// as index 2.
		NavigationDrawerActivity.CURRENT_SCREEN = "EXCERCISELOG";

		leaderBoardFragment = new Activity_log_rec_frag();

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
	 * Returns the icon as resolved string text, not a resource id, read through the static
	 * activity object, which must be set whenever this is called.
	 */
	@Override
	public String getPageIconResId(int position) {
		String icon_id = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getString(imageResIdInd1[position]);
		return icon_id;

	}

}
