package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.challangeAllTeam;
import com.callevex.torvaren.screendesing.Challange.challangeIndparticipent;
import com.callevex.torvaren.screendesing.Challange.challangeMyTeam;
import com.callevex.torvaren.screendesing.Challange.challangegraphTb;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/** J26: a challenge's snapshot, graph, participants and teams; J27: quit it and rejoin it from the graph tab. */
public class ChallengeDetailsTest extends ChallengeTestBase {

    /** Anna's steps in Spring Step Sprint, from its start ten days ago to today (trackers and a logged walk). */
    static final float[] ANNA_STEPS = {0, 0, 0, 0, 8200, 10400, 7600, 11050, 9300, 11300, 3400};
    static final String FIRST_DAY = LocalDate.now().minusDays(10).toString();

    @Test
    public void snapshotGraphByDayWeekAndMonthParticipantsAndTeams() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Spring Step Sprint");

        ChallangeSnapShot snap = page(home, ChallangeSnapShot.class, s -> text(s, R.id.chlng_snpshot_challenge_indpartic).equals("3"));
        assertEquals("70,000 Steps", text(snap, R.id.chlng_snpshot_challenge_goal));
        assertEquals(ChallengeBrowseTest.day(-10) + " to " + ChallengeBrowseTest.day(10), text(snap, R.id.chlng_snpshot_challenge_duration));

        turnTo(home, 1);
        assertEquals(daily(), bars(home, FIRST_DAY));
        challangegraphTb graph = find(home, challangegraphTb.class);
        graph.getView().findViewById(R.id.challange_graph_weekly).performClick();
        assertEquals(Arrays.asList("Week 1=26200.0", "Week 2=35050.0"), bars(home, "Week 1"));
        Map<String, Float> monthly = new LinkedHashMap<>();
        for (int i = 0; i < ANNA_STEPS.length; i++) {
            monthly.merge(LocalDate.now().minusDays(10 - i).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)), ANNA_STEPS[i], Float::sum);
        }
        List<String> months = new ArrayList<>();
        monthly.forEach((m, v) -> months.add(m + "=" + v));
        graph.getView().findViewById(R.id.challange_graph_monthly).performClick();
        assertEquals(months, bars(home, monthly.keySet().iterator().next()));

        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Anna Berg 61,250 Steps", "2 Ben Okafor 18,100 Steps", "3 Carla Reyes 11,500 Steps"),
                people(home, challangeIndparticipent.class, 3));

        // A team challenge: each team's average per member, then the user's own team.
        home.onBackPressed();
        open(home, 0, "Team Distance Relay");
        snap = page(home, ChallangeSnapShot.class, s -> text(s, R.id.chlng_snpshot_challenge_team_count).equals("2"));
        assertEquals("2", text(snap, R.id.chlng_snpshot_challenge_tm_m_c));
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Trail Blazers 22.67KM(Average Team Distance), 2", "2 Road Runners 10.86KM(Average Team Distance), 2"),
                people(home, challangeAllTeam.class, 2));
        turnTo(home, 3);
        assertEquals(Arrays.asList("1 Anna Berg 42.88 KM Distance", "2 Finn Larsen 2.46 KM Distance"), people(home, challangeMyTeam.class, 2));
    }

    @Test
    public void quitAndRejoinFromTheGraphTab() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        challangegraphTb graph = page(home, challangegraphTb.class, g -> chart(g) != null);
        assertEquals("Quit Challenge", text(graph, R.id.challange_graph_quite_rejoin_btn));
        graph.getView().findViewById(R.id.challange_graph_quite_rejoin_btn).performClick();
        screen(home, ChallangeFragment.class);
        assertEquals("INACTIVE", signup(5, 1).optString("status"));

        // Still listed; its graph tab offers to rejoin and neither logs nor graphs, and Anna has left the ranking.
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        graph = page(home, challangegraphTb.class, g -> text(g, R.id.challange_graph_quite_rejoin_btn).equals("Re-join Challenge"));
        assertEquals(View.INVISIBLE, graph.getView().findViewById(R.id.log_data).getVisibility());
        assertEquals(View.INVISIBLE, graph.getView().findViewById(R.id.challange_graph_daily).getVisibility());
        turnTo(home, 2);
        assertEquals(Arrays.asList("1 Ben Okafor 18,100 Steps", "2 Carla Reyes 11,500 Steps"), people(home, challangeIndparticipent.class, 2));

        turnTo(home, 1);
        find(home, challangegraphTb.class).getView().findViewById(R.id.challange_graph_quite_rejoin_btn).performClick();
        screen(home, ChallangeFragment.class);
        assertEquals("ACTIVE", signup(5, 1).optString("status"));
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 1);
        assertEquals(daily(), bars(home, FIRST_DAY));
    }

    static List<String> daily() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ANNA_STEPS.length; i++) {
            out.add(LocalDate.now().minusDays(10 - i) + "=" + ANNA_STEPS[i]);
        }
        return out;
    }
}
