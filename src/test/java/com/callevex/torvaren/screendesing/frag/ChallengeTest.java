package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.ChallangeComposeMessage;
import com.callevex.torvaren.screendesing.Challange.challangeAllTeam;
import com.callevex.torvaren.screendesing.Challange.challangeIndparticipent;
import com.callevex.torvaren.screendesing.Challange.challangeMyTeam;
import com.callevex.torvaren.screendesing.Challange.challangegraphTb;
import com.torvaren.apps.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The tabs list the user's challenges; a challenge's snapshot, graph, participants and teams; quit and
 * rejoin from the graph tab; its wall.
 */
public class ChallengeTest extends ChallengeTestBase {

    /** Anna's steps in Spring Step Sprint, from its start ten days ago to today. */
    static final float[] ANNA_STEPS = {0, 0, 0, 0, 8200, 10400, 7600, 11050, 9300, 11300, 3400};

    @Test
    public void bottomBarAndDrawerOpenTheTabsOfTheUsersChallenges() {
        NavigationDrawerActivity home = challenges("anna", "walk1234");

        // Scores come from the stored logs; Veggie Week (not joined) and Northwind Steps (another company) are left out.
        assertEquals(Arrays.asList("Spring Step Sprint 61,250 Steps (Anna Berg)",
                "Team Distance Relay 45.34 KM Distance (Trail Blazers)",
                "Healthy Weight 1.5 KG lost (Anna Berg )"),
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore));
        assertEquals(Arrays.asList("Water Wise " + day(3) + " " + day(17), "Summer Steps League " + day(5) + " " + day(35),
                "Weekend Walkers " + day(6) + " " + day(8), "Stair Climb Squads " + day(4) + " " + day(25),
                "Fit by Summer " + day(3) + " " + day(45), "Mindful Minutes " + day(2) + " " + day(16)),
                rows(tab(home, 1), R.id.active_challange_challangename, R.id.upcommingchallange_startdate, R.id.upcommingchallange_enddate));
        assertEquals(Arrays.asList("Autumn Calorie Burn 1,160 Calories (Anna Berg)"),
                rows(tab(home, 2), R.id.active_challange_challangename, R.id.active_challange_yourscore));

        // The drawer's row opens the same screen on the active tab.
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Fragment drawer = home.getSupportFragmentManager().findFragmentByTag("dialog");
        click(drawer, R.id.nav_challange);
        assertEquals(3, tab(home, 0).getAdapter().getCount());
        assertEquals("Challenges", NavigationDrawerActivity.tool_bar_text_view.getText().toString());
    }

    @Test
    public void turningTheDeviceOnTheTabsRestoresThemWithoutACrash() {
        NavigationDrawerActivity home = challenges("anna", "walk1234");
        // On the middle tab all three tabs' pages are kept, and the new screen makes each again from its saved state.
        tab(home, 1);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationDrawerActivity again = NavigationDrawerActivity.NavigationDrawerActivity_Object;
        again.findViewById(R.id.btm_chall_icon).performClick();
        assertEquals(3, tab(again, 0).getAdapter().getCount());
        assertEquals(1, tab(again, 2).getAdapter().getCount());
    }

    @Test
    public void snapshotGraphByDayWeekAndMonthParticipantsAndTeams() {
        NavigationDrawerActivity home = open("Spring Step Sprint");
        ChallangeSnapShot snap = page(home, ChallangeSnapShot.class, s -> text(s, R.id.chlng_snpshot_challenge_indpartic).equals("3"));
        assertEquals("70,000 Steps", text(snap, R.id.chlng_snpshot_challenge_goal));

        turnTo(home, 1);
        assertEquals(steps(DateTimeFormatter.ISO_LOCAL_DATE), bars(home, LocalDate.now().minusDays(10).toString()));
        View graph = find(home, challangegraphTb.class).getView();
        graph.findViewById(R.id.challange_graph_weekly).performClick();
        assertEquals("{Week 1=26200.0, Week 2=35050.0}", bars(home, "Week 1"));
        graph.findViewById(R.id.challange_graph_monthly).performClick();
        DateTimeFormatter month = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
        assertEquals(steps(month), bars(home, LocalDate.now().minusDays(10).format(month)));

        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Anna Berg 61,250 Steps", "2 Ben Okafor 18,100 Steps", "3 Carla Reyes 11,500 Steps"),
                people(home, challangeIndparticipent.class, 3));

        // A team challenge: each team's average per member, then the user's own team.
        home.onBackPressed();
        open(home, 0, "Team Distance Relay");
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Trail Blazers 22.67KM(Average Team Distance), 2", "2 Road Runners 10.86KM(Average Team Distance), 2"),
                people(home, challangeAllTeam.class, 2));
        turnTo(home, 3);
        assertEquals(Arrays.asList("1 Anna Berg 42.88 KM Distance", "2 Finn Larsen 2.46 KM Distance"), people(home, challangeMyTeam.class, 2));
    }

    @Test
    public void anotherTeamChallengeShowsNoTeamsOfTheOneOpenedBefore() throws Exception {
        // Autumn Calorie Burn as a team challenge that has no teams.
        server.store().find("challenges", "challengeId", 6).put("userType", "Team");
        NavigationDrawerActivity home = open("Team Distance Relay");
        turnTo(home, 3);
        people(home, challangeMyTeam.class, 2);
        home.onBackPressed();

        // While its answers are on their way, its team pages show their progress bars, not Team Distance Relay's teams.
        ListView finished = tab(home, 2);
        List<Runnable> held = hold();
        finished.performItemClick(finished.getAdapter().getView(0, null, finished), 0, 0);
        turnTo(home, 3);
        for (Fragment f : Arrays.asList(page(home, challangeAllTeam.class, p -> true), page(home, challangeMyTeam.class, p -> true))) {
            assertEquals(View.VISIBLE, shown(f, R.id.challange_parti_progress_bar_ll));
            assertEquals(0, list(f, R.id.challange_list).getCount());
        }
        release(held);
        turnTo(home, 3);
        page(home, challangeMyTeam.class, p -> shown(p, R.id.challange_parti_progress_bar_ll) == View.GONE);
        assertEquals(Arrays.asList(), people(home, challangeMyTeam.class, 0));
    }

    @Test
    public void aChallengeTheServerNoLongerHasShowsNoTeamsOfTheOneOpenedBefore() throws Exception {
        NavigationDrawerActivity home = open("Team Distance Relay");
        turnTo(home, 3);
        people(home, challangeMyTeam.class, 2);
        home.onBackPressed();

        // Autumn Calorie Burn, a team challenge here, is gone from the server when opened: its answers carry no data.
        server.store().find("challenges", "challengeId", 6).put("userType", "Team");
        ListView finished = tab(home, 2);
        server.store().find("challenges", "challengeId", 6).put("companyId", 2);
        finished.performItemClick(finished.getAdapter().getView(0, null, finished), 0, 0);
        turnTo(home, 3);
        page(home, challangeMyTeam.class, p -> shown(p, R.id.challange_parti_progress_bar_ll) == View.GONE);
        assertEquals(Arrays.asList(), people(home, challangeAllTeam.class, 0));
        assertEquals(Arrays.asList(), people(home, challangeMyTeam.class, 0));
    }

    @Test
    public void aMilesUserReadsTheTeamDistancesInMiles() {
        // Ben's unit is MILES: his team's 21.71 km, the goal of 100 km, the teams' averages and his team's 14.11 and 7.6 km read in miles.
        NavigationDrawerActivity home = challenges("ben", "run12345");
        assertEquals("Team Distance Relay " + miles(21.71) + " MILES Distance (Road Runners)",
                rows(tab(home, 0), R.id.active_challange_challangename, R.id.active_challange_yourscore).get(1));
        open(home, 0, "Team Distance Relay");
        ChallangeSnapShot snap = page(home, ChallangeSnapShot.class, s -> !text(s, R.id.chlng_snpshot_challenge_goal).isEmpty());
        assertEquals(miles(100) + " MILES Distance", text(snap, R.id.chlng_snpshot_challenge_goal));
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Trail Blazers " + miles(22.67) + "MILES(Average Team Distance), 2",
                "2 Road Runners " + miles(10.86) + "MILES(Average Team Distance), 2"), people(home, challangeAllTeam.class, 2));
        turnTo(home, 3);
        assertEquals(Arrays.asList("1 Ben Okafor " + miles(14.11) + " MILES Distance", "2 Carla Reyes " + miles(7.6) + " MILES Distance"),
                people(home, challangeMyTeam.class, 2));
    }

    /** Kilometres in miles as the app converts them (KmToMilesVV, x 0.621371192), to two places. */
    public static double miles(double km) {
        return Math.round(km * 62.1371192) / 100.0;
    }

    @Test
    public void quitAndRejoinFromTheGraphTab() {
        NavigationDrawerActivity home = open("Spring Step Sprint");
        turnTo(home, 1);
        challangegraphTb graph = page(home, challangegraphTb.class, g -> chart(g) != null);
        assertEquals("Quit Challenge", text(graph, R.id.challange_graph_quite_rejoin_btn));
        click(graph, R.id.challange_graph_quite_rejoin_btn);
        screen(home, ChallangeFragment.class);
        assertEquals("INACTIVE", signup(5, 1).optString("status"));

        // Still listed; its graph tab offers to rejoin and neither logs nor graphs, and Anna has left the ranking.
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        graph = page(home, challangegraphTb.class, g -> text(g, R.id.challange_graph_quite_rejoin_btn).equals("Re-join Challenge"));
        assertEquals(View.INVISIBLE, shown(graph, R.id.log_data));
        assertEquals(View.INVISIBLE, shown(graph, R.id.challange_graph_daily));
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Ben Okafor 18,100 Steps", "2 Carla Reyes 11,500 Steps"), people(home, challangeIndparticipent.class, 2));

        turnTo(home, 1);
        click(find(home, challangegraphTb.class), R.id.challange_graph_quite_rejoin_btn);
        screen(home, ChallangeFragment.class);
        assertEquals("ACTIVE", signup(5, 1).optString("status"));
    }

    @Test
    public void readsTheWallPageByPageAndPostsAMessage() throws Exception {
        NavigationDrawerActivity home = open("Spring Step Sprint");
        turnTo(home, 3);

        // Newest first, five to a page; the end of the list asks for the next page.
        ListView wall = wall(home);
        assertEquals(Arrays.asList("Ben Okafor New personal best!", "Carla Reyes Halfway there already",
                "Carla Reyes Lunch loop around the park?", "Anna Berg Rainy day, treadmill it is", "Ben Okafor 8k before work"), messages(wall));
        wall.setSelection(4);
        waitFor("the last row on screen", () -> wall.getLastVisiblePosition() == 4);
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(wall)).onScrollStateChanged(wall, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("page 2", () -> wall.getAdapter().getCount() == 7);
        assertEquals(Arrays.asList("Anna Berg Count me in!", "Ben Okafor Who is in for a lunchtime walk?"), messages(wall).subList(5, 7));

        // Tapping the wall opens the compose screen; back returns to the wall.
        wall.performItemClick(wall.getAdapter().getView(0, null, wall), 0, 0);
        screen(home, ChallangeComposeMessage.class);
        home.onBackPressed();
        ListView shown = onTheWall(home);
        assertEquals(messages(wall).subList(0, 5), messages(shown));

        // The compose screen's send item posts the message, unless it is empty, and returns to the wall.
        shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
        ChallangeComposeMessage compose = screen(home, ChallangeComposeMessage.class);
        shadowOf(home).clickMenuItem(R.id.send_icon);
        assertEquals(7, server.store().where("challengeComments", "challengeId", 1).size());
        ((EditText) compose.getView().findViewById(R.id.challngcompos_compostmessage)).setText("Finished 70k today!");
        shadowOf(home).clickMenuItem(R.id.send_icon);
        waitFor("the message stored", () -> server.store().where("challengeComments", "challengeId", 1).size() == 8);
        JSONObject posted = server.store().find("challengeComments", "challengeCommentId", 8);
        assertEquals("5 Finished 70k today!", posted.optLong("userId") + " " + posted.optString("message"));
        ListView after = onTheWall(home);
        waitFor("the new message", () -> messages(after).get(0).equals("Anna Berg Finished 70k today!"));
    }

    static NavigationDrawerActivity open(String challenge) {
        NavigationDrawerActivity home = challenges("anna", "walk1234");
        open(home, 0, challenge);
        return home;
    }

    /** Anna's steps by day or by calendar month, as bars. */
    static String steps(DateTimeFormatter by) {
        Map<String, Float> m = new LinkedHashMap<>();
        for (int i = 0; i < ANNA_STEPS.length; i++) {
            m.merge(LocalDate.now().minusDays(10 - i).format(by), ANNA_STEPS[i], Float::sum);
        }
        return m.toString();
    }

    /** The challenge screen that comes back turns to its last page, the wall, two seconds later (once its answers are in). */
    static ListView onTheWall(NavigationDrawerActivity home) {
        screen(home, ChallangeActivityFragment.class);
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ChallangeActivityFragment.pager.getCurrentItem());
        return wall(home);
    }

    static ListView wall(NavigationDrawerActivity home) {
        return list(page(home, ChallangeLogTab.class, t -> list(t, R.id.challange_list).getCount() == 5), R.id.challange_list);
    }

    static List<String> messages(ListView wall) {
        return rows(wall, R.id.chlng_lg_username, R.id.chlng_lg_messag);
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy"));
    }
}
