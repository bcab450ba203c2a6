package com.callevex.torvaren.screen.fragment.activitylog;

import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.lists;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.openFromDrawer;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapDrawerRow;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapGroup;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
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

/** J15: log an activity from the search, favourite, recent and most-logged tabs; it shows in the day and on the dashboard. */
public class ActivityLogTest extends AppTestBase {

    /** Taps "+ Exercise" on the day's activities and then the tab (0 search, 1 favourite, 2 recent, 3 most logged); returns its list once filled. */
    static ExpandableListView tab(NavigationDrawerActivity home, int index, Class<? extends Fragment> type) {
        home.findViewById(R.id.plus_excercies).performClick();
        waitFor("the tabs", () -> ActivityDayTest.shown(home, ActivityLogMainTab.class) != null);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        waitFor(type.getSimpleName(), () -> page(home, type) != null && list(page(home, type)).getExpandableListAdapter() != null
                && list(page(home, type)).getExpandableListAdapter().getGroupCount() > 0);
        return list(page(home, type));
    }

    /** The page of that type shown now (pages of tabs left earlier stay in the activity, detached). */
    static Fragment page(NavigationDrawerActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) {
                return f;
            }
        }
        return null;
    }

    static ExpandableListView list(Fragment page) {
        return page.getView().findViewById(R.id.search_activity_listv);
    }

    static String names(ExpandableListView l) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < l.getExpandableListAdapter().getGroupCount(); i++) {
            b.append(l.getExpandableListAdapter().getGroup(i)).append("; ");
        }
        return b.toString();
    }

    /** Opens the group, types the amount and taps Log. */
    static void log(ExpandableListView l, int group, String amount) {
        View row = tapGroup(l, group);
        ((EditText) row.findViewById(R.id.activity_log_duratin_et)).setText(amount);
        row.findViewById(R.id.activity_log_lgbtn).performClick();
    }

    /** The user's logs of today, as "activityId:minutes:calories" */
    String todays() {
        StringBuilder b = new StringBuilder();
        for (JSONObject l : server.store().where("activityLogs", "logDate", LocalDate.now().toString())) {
            if (l.optLong("userId") == 5) {
                b.append(l.optLong("activityId")).append(':').append(l.optLong("durationMm")).append(':').append(l.optDouble("calories")).append(' ');
            }
        }
        return b.toString().trim();
    }

    @Test
    public void logsFromEachTabIntoTheDayAndTheDashboard() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        lists(openFromDrawer(home), "Walking (3 mph); 20 min, 70.4 kcal");
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);

        ExpandableListView search = tab(home, 0, Activity_log_search_frag.class);
        assertEquals(server.store().table("activities").size(), search.getExpandableListAdapter().getGroupCount());
        ((EditText) page(home, Activity_log_search_frag.class).getView().findViewById(R.id.searchBarId_et)).setText("run");
        waitFor("the search", () -> names(search).equals("Running (6 mph); "));
        log(search, 0, "1500");
        assertEquals("Please enter minute less than 24 hours", ShadowToast.getTextOfLatestToast());
        log(search, 0, "30");
        // MET 9.8 x 64 kg x 0.5 h
        lists(ActivityDayTest.day(home), "Walking (3 mph); Running (6 mph); 50 min, 384.0 kcal");

        ExpandableListView fav = tab(home, 1, Activity_log_fav_frag.class);
        assertEquals("Running (6 mph); Yoga; ", names(fav));
        log(fav, 1, "15");
        lists(ActivityDayTest.day(home), "Walking (3 mph); Running (6 mph); Yoga; 65 min, 424.0 kcal");

        ExpandableListView recent = tab(home, 2, Activity_log_rec_frag.class);
        assertEquals("Yoga; Running (6 mph); Walking (3 mph); steps; ", names(recent));
        log(recent, 2, "10");
        lists(ActivityDayTest.day(home), "Walking (3 mph); Running (6 mph); Yoga; Walking (3 mph); 75 min, 459.2 kcal");

        ExpandableListView most = tab(home, 3, Activity_log_most_frag.class);
        assertEquals("Running (6 mph); Yoga; Walking (3 mph); steps; ", names(most));
        log(most, 0, "5");
        lists(ActivityDayTest.day(home), "Walking (3 mph); Running (6 mph); Yoga; Walking (3 mph); Running (6 mph); 80 min, 511.5 kcal");
        assertEquals("91:20:70.4 90:30:313.6 94:15:40.0 91:10:35.2 90:5:52.3", todays());

        tapDrawerRow(home, R.id.nav_dashboard);
        waitFor("the dashboard", () -> ActivityDayTest.shown(home, DashBoardFragmentDateTab.class) != null);
        View d = ActivityDayTest.shown(home, DashBoardFragmentDateTab.class).getView();
        // the tracker's 12 active minutes and 136 kcal with the 80 logged
        waitFor("the new totals", () -> ActivityDayTest.text(d, R.id.dbfrag_page_activemin_hr_tv).equals("1")
                && ActivityDayTest.text(d, R.id.dbfrag_page_activemin_min_tv).equals("32")
                && ActivityDayTest.text(d, R.id.dbfrag_page_calories_tv).equals("647"));
    }
}
