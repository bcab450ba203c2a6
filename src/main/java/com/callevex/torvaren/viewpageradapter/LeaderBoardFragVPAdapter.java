/*
 * Pager adapter for the leaderboard, with three tabs, Friends, Location and Company, all served by
 * LeaderBoardFrag_FriendTab. getItem creates a new instance on every call and tells the instances
 * apart by an int "type" argument equal to the position (0, 1 or 2). It also sets
 * NavigationDrawerActivity.CURRENT_SCREEN in each branch. The page count and titles come from the
 * private titles array, not from the constructor arguments.
 */
package com.callevex.torvaren.viewpageradapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.leaderboardfragment.LeaderBoardFrag_FriendTab;

public class LeaderBoardFragVPAdapter extends FragmentStatePagerAdapter {

	private String[] titles = { "Friends", "Location", "Company" };

	int NumbOfTabs;
	CharSequence Titles[];

	public LeaderBoardFragVPAdapter(FragmentManager fm,
			CharSequence mTitles[], int mNumbOfTabsumb) {
		super(fm);
		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabsumb;
	}

	public float GetPageWidth(int position) {
		return 0.93f;
	}

	@SuppressWarnings("unused")
	@Override
	public Fragment getItem(int index) {

		LeaderBoardFrag_FriendTab leaderBoardFragment = null;
		switch (index) {
		case 0:

			NavigationDrawerActivity.CURRENT_SCREEN = "LEADER_BOARD_SCREEN";
			leaderBoardFragment = new LeaderBoardFrag_FriendTab();

			// The arguments are attached before the fragment is returned, so the type stays with
			// the fragment when the state-saving pager recreates it.
			Bundle b1 = new Bundle();
			b1.putInt("type", 0);
			leaderBoardFragment.setArguments(b1);

			return leaderBoardFragment;
		case 1:
			NavigationDrawerActivity.CURRENT_SCREEN = "LEADER_BOARD_SCREEN";
			leaderBoardFragment = new LeaderBoardFrag_FriendTab();

			Bundle b2 = new Bundle();
			b2.putInt("type", 1);
			leaderBoardFragment.setArguments(b2);
			return leaderBoardFragment;
		case 2:
			NavigationDrawerActivity.CURRENT_SCREEN = "LEADER_BOARD_SCREEN";
			leaderBoardFragment = new LeaderBoardFrag_FriendTab();

			Bundle b3 = new Bundle();
			b3.putInt("type", 2);
			leaderBoardFragment.setArguments(b3);

			return leaderBoardFragment;

		}
		// Only for an index outside 0 to 2, which falls back to type 1, the same setting as the
		// Location tab.
		NavigationDrawerActivity.CURRENT_SCREEN = "LEADER_BOARD_SCREEN";
		leaderBoardFragment = new LeaderBoardFrag_FriendTab();
		Bundle b3 = new Bundle();
		b3.putInt("type", 1);
		leaderBoardFragment.setArguments(b3);

		return leaderBoardFragment;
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
