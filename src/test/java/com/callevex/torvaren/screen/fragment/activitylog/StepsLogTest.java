/*
 * Logs steps by hand through the search and recent tabs, then checks the day's totals, the stored
 * log row and the dashboard. Steps are entered as a count rather than minutes, so a count of 0 is
 * refused and the day's minute total does not change.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.log;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.search;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.tab;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.dashboard;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.shows;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.text;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.day;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.list;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.lists;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.names;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapDrawerRow;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapGroup;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log steps by hand (activity 823); they count in the day's steps. */
public class StepsLogTest extends AppTestBase {

    @Test
    public void logsStepsIntoTheDayAndTheDashboard() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);
        // Searching "step" leaves a single row, the steps activity.
        ExpandableListView found = search(home, "step", "steps; ");
        log(found, 0, "0");
        assertEquals("Please enter steps more than 0", ShadowToast.getTextOfLatestToast());
        // 4000 steps at 0.04 kcal each add 160 kcal to the walk's 70.4, giving 230.4, while the
        // minutes stay at 20.
        log(found, 0, "4000");
        // 0.04 kcal a step; steps add no active minutes
        lists(day(home), "Walking (3 mph); steps; 20 min, 230.4 kcal");
        // The steps group sits at index 1, after the walk; expanded, it shows the count as "4000
        // Steps".
        assertEquals("4000 Steps", text(tapGroup(list(day(home), R.id.listView1), 1), R.id.ex_page_lv_child));

        ExpandableListView recent = tab(home, 2, Activity_log_rec_frag.class);
        assertEquals("steps; Walking (3 mph); Running (6 mph); Yoga; ", names(recent));
        // The steps log is now the most recent, at index 0. Logging 1500 more adds 60 kcal, for
        // 290.4 in all.
        log(recent, 0, "1500");
        lists(day(home), "Walking (3 mph); steps; steps; 20 min, 290.4 kcal");
        // Finds the log row by its step count and checks its activity id, today's date and a
        // distance of 1.05 for 1500 steps.
        JSONObject logged = server.store().find("activityLogs", "steps", 1500);
        assertEquals("823 " + LocalDate.now() + " 1.05", logged.optLong("activityId") + " " + logged.optString("logDate") + " " + logged.optDouble("distance"));

        tapDrawerRow(home, R.id.nav_dashboard);
        // The tracker's 3,400 steps plus 4000 and 1500 make 8,900. Its 12 active minutes plus the
        // 20 walking minutes make 0h32.
        shows(dashboard(home), "8,900 steps, 426 kcal, 0h32 active, 6h40 sleep");
    }
}
