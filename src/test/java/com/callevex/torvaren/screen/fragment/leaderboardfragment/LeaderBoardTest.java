/*
 * Checks that the leaderboard's tabs, types 0, 1 and 2, rank users by stored steps, and that the
 * company tab loads further pages when scrolled to its end. Helpers find each tab's fragment among
 * the screen's child fragments by its "type" argument and wait for its adapter. The end of the
 * list is reached by calling the list's scroll listener by hand.
 */
package com.callevex.torvaren.screen.fragment.leaderboardfragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ScreenTestBase;
import com.torvaren.apps.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The friends, location and company leaderboards rank users by their steps of the last week. */
public class LeaderBoardTest extends ScreenTestBase {

    @Test
    public void tabsRankStoredStepsAndTheCompanyTabLoadsMorePages() throws Exception {
        // Finn walks 70,000 steps today: he leads the location and company boards, not the friends one.
        server.store().insert("trackerDays", "trackerDayId", new JSONObject()
                .put("userId", 8).put("date", server.store().today().toString()).put("steps", 70000));
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_nwdfeed_icon).performClick();

        assertEquals(Arrays.asList("1|Anna Berg|61250 Steps", "2|Ben Okafor|18100 Steps", "3|Carla Reyes|11500 Steps"),
                rows(home, 0));
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // Finn's total of 73,000 is the 70,000 added today plus 3,000 already stored.
        assertEquals(Arrays.asList("1|Finn Larsen|73000 Steps", "2|Anna Berg|61250 Steps", "3|Ben Okafor|18100 Steps"),
                rows(home, 1));

        // The company has four users and a page holds three: the end of the list asks for page 2.
        pager.setCurrentItem(2);
        // Page 1 of the company tab holds three rows.
        assertEquals(3, rows(home, 2).size());
        ListView list = list(home, 2);
        scrollStops(list);
        // Reaching the end asks for page 2, which brings the fourth user.
        waitFor("page 2", () -> list.getAdapter().getCount() == 4);
        assertEquals("4|Carla Reyes|11500 Steps", text(row(list, 3)));
        scrollStops(list);
        // A second stop at the end asks for page 3, which is empty: the wait is for the tab's
        // iscroll field to reach 4, and the count stays 4.
        waitFor("the empty page 3", () -> tab(home, 2).iscroll == 4);
        assertEquals(4, list.getAdapter().getCount());

        // Opening the leaderboard again from the drawer starts over on the friends tab.
        drawerRow(home, R.id.nav_leaderboard);
        assertEquals("1|Anna Berg|61250 Steps", rows(home, 0).get(0));
    }

    /**
     * Picks the tab fragment whose "type" argument matches and whose view sits directly in the
     * pager; returns null until one does.
     */
    static LeaderBoardFrag_FriendTab tab(NavigationDrawerActivity home, int type) {
        for (Fragment f : screen(home).getChildFragmentManager().getFragments()) {
            if (f instanceof LeaderBoardFrag_FriendTab && f.getArguments().getInt("type") == type && f.getView() != null
                    && f.getView().getParent() == home.findViewById(R.id.pager)) {
                return (LeaderBoardFrag_FriendTab) f;
            }
        }
        return null;
    }

    static ListView list(NavigationDrawerActivity home, int type) {
        // The tab's adapter field must be set before its list is read.
        waitFor("tab " + type, () -> tab(home, type) != null && tab(home, type).adapter != null);
        return (ListView) tab(home, type).getView().findViewById(R.id.lb_board_friend_list);
    }

    static List<String> rows(NavigationDrawerActivity home, int type) {
        return rows(list(home, type));
    }

    /** The user has scrolled to the last row and lifted the finger. */
    static void scrollStops(ListView list) throws Exception {
        // The list's own scroll listener is kept in a private field of the platform class, read by
        // reflection so it can be called directly.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        // The idle state is sent only once the last row is visible, so the call comes with the
        // list at its end.
        waitFor("the last row on screen", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
