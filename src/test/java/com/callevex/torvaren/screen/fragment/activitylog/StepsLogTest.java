package com.callevex.torvaren.screen.fragment.activitylog;

import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.log;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.names;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.page;
import static com.callevex.torvaren.screen.fragment.activitylog.ActivityLogTest.tab;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.lists;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.openFromDrawer;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapDrawerRow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screendesing.frag.ActivityDayTest;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J16: log steps by hand (activity 823); they count in the day's steps. */
public class StepsLogTest extends AppTestBase {

    @Test
    public void logsStepsIntoTheDayAndTheDashboard() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        lists(openFromDrawer(home), "Walking (3 mph); 20 min, 70.4 kcal");
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);

        ExpandableListView search = tab(home, 0, Activity_log_search_frag.class);
        ((EditText) page(home, Activity_log_search_frag.class).getView().findViewById(R.id.searchBarId_et)).setText("step");
        waitFor("the search", () -> names(search).equals("steps; "));
        log(search, 0, "0");
        assertEquals("Please enter steps more than 0", ShadowToast.getTextOfLatestToast());
        log(search, 0, "4000");
        System.out.println("DIAG " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + server.store().where("activityLogs", "userId", 5));
        View day = ActivityDayTest.day(home);
        // 0.04 kcal a step; steps add no active minutes
        lists(day, "Walking (3 mph); steps; 20 min, 230.4 kcal");
        assertEquals("4000 Steps", ActivityDayTest.text(ActivityDayTest.tapGroup(ActivityDayTest.list(day), 1), R.id.ex_page_lv_child));

        log(tab(home, 2, Activity_log_rec_frag.class), 2, "1500");
        lists(ActivityDayTest.day(home), "Walking (3 mph); steps; steps; 20 min, 290.4 kcal");
        JSONObject logged = server.store().find("activityLogs", "steps", 1500);
        assertEquals("823 " + LocalDate.now() + " 1.05", logged.optLong("activityId") + " " + logged.optString("logDate") + " " + logged.optDouble("distance"));

        tapDrawerRow(home, R.id.nav_dashboard);
        waitFor("the dashboard", () -> ActivityDayTest.shown(home, DashBoardFragmentDateTab.class) != null);
        View d = ActivityDayTest.shown(home, DashBoardFragmentDateTab.class).getView();
        waitFor("the new steps", () -> ActivityDayTest.text(d, R.id.dbfrag_page_steps_tv).equals("8,900"));
    }
}
