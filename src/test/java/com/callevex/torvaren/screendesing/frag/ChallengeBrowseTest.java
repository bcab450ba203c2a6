package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Test;

/** J24: the active, upcoming and completed tabs list the user's challenges by their dates. */
public class ChallengeBrowseTest extends ChallengeTestBase {

    @Test
    public void bottomBarAndDrawerOpenTheTabsOfTheUsersChallenges() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();

        // Scores come from the stored logs; a team challenge shows the team's total and name.
        // Veggie Week (running, not joined) and Northwind Steps (another company) are not listed.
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
        drawer.getView().findViewById(R.id.nav_challange).performClick();
        assertEquals(3, tab(home, 0).getAdapter().getCount());
        assertEquals("Challenges", NavigationDrawerActivity.tool_bar_text_view.getText().toString());
    }

    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy"));
    }
}
