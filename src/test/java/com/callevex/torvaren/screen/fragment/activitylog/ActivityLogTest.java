/*
 * Logs activities through the four tabs of ActivityLogMainTab and checks the result in the day's
 * list, in the server's activityLogs table and on the dashboard. The static helpers open a tab
 * from the day view, search the stored activities and fill a row's amount field; StepsLogTest
 * reuses them. Each log adds its minutes and calories to the day's totals. A log that would bring
 * the day's minutes to 24 hours is refused with a toast.
 */
package com.callevex.torvaren.screen.fragment.activitylog;

import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.dashboard;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.page;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.shows;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.day;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.lists;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.names;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapDrawerRow;
import static com.callevex.torvaren.screendesing.frag.ActivityDayTest.tapGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.testsupport.SharedServer;
import com.torvaren.apps.R;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log an activity from the search, favourite, recent and most-logged tabs; it shows in the day and on the dashboard. */
public class ActivityLogTest extends AppTestBase {

    /** From the day's activities, taps "+ Exercise" and the tab (0 search, 1 favourite, 2 recent, 3 most logged); returns its list. */
    static ExpandableListView tab(NavigationDrawerActivity home, int index, Class<? extends Fragment> type) {
        // Each call goes back to the day view first, so the tab is always opened fresh from "+
        // Exercise".
        day(home);
        home.findViewById(R.id.plus_excercies).performClick();
        // After the tab host appears, the tab strip's first child holds one view per tab, in the
        // order the index uses.
        waitFor("the tabs", () -> page(home, ActivityLogMainTab.class) != null);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        // Waits until the chosen page exists and its list adapter has at least one group, so
        // callers get loaded rows.
        waitFor(type.getSimpleName(), () -> page(home, type) != null && list(home, type).getExpandableListAdapter() != null
                && list(home, type).getExpandableListAdapter().getGroupCount() > 0);
        return list(home, type);
    }

    static ExpandableListView list(NavigationDrawerActivity home, Class<? extends Fragment> type) {
        return page(home, type).getView().findViewById(R.id.search_activity_listv);
    }

    /** Types into the search box over all activities stored at sign-in, and waits for the list to show those names. */
    public static ExpandableListView search(NavigationDrawerActivity home, String text, String found) {
        ExpandableListView l = tab(home, 0, Activity_log_search_frag.class);
        // Before any text is typed, the search tab lists every activity in the server's activities
        // table.
        assertEquals(SharedServer.get().store().table("activities").size(), l.getExpandableListAdapter().getGroupCount());
        ((EditText) page(home, Activity_log_search_frag.class).getView().findViewById(R.id.searchBarId_et)).setText(text);
        waitFor(found, () -> names(l).equals(found));
        return l;
    }

    /** Opens the group, types the amount and taps Log. */
    public static void log(ExpandableListView l, int group, String amount) {
        // Expands the group to reach its child row, which holds the amount field and the Log
        // button.
        View row = tapGroup(l, group);
        ((EditText) row.findViewById(R.id.activity_log_duratin_et)).setText(amount);
        row.findViewById(R.id.activity_log_lgbtn).performClick();
    }

    @Test
    public void logsFromEachTabIntoTheDayAndTheDashboard() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);

        ExpandableListView found = search(home, "run", "Running (6 mph); ");
        log(found, 0, "1500");
        // 1500 minutes on top of the 20 already logged today would pass 24 hours, so this log is
        // refused.
        assertEquals("Please enter minute less than 24 hours", ShadowToast.getTextOfLatestToast());
        log(found, 0, "30");
        // MET 9.8 x 64 kg x 0.5 h
        lists(day(home), "Walking (3 mph); Running (6 mph); 50 min, 384 kcal");

        ExpandableListView fav = tab(home, 1, Activity_log_fav_frag.class);
        // Running and Yoga are the favourites. Yoga at index 1, logged for 15 minutes, adds 40
        // kcal: 384 + 40 = 424.
        assertEquals("Running (6 mph); Yoga; ", names(fav));
        log(fav, 1, "15");
        lists(day(home), "Walking (3 mph); Running (6 mph); Yoga; 65 min, 424 kcal");

        ExpandableListView recent = tab(home, 2, Activity_log_rec_frag.class);
        // The recent tab lists the newest first. Index 2 is Walking, logged for 10 minutes at 35.2
        // kcal, half of the 20-minute walk's 70.4.
        assertEquals("Yoga; Running (6 mph); Walking (3 mph); steps; ", names(recent));
        log(recent, 2, "10");
        lists(day(home), "Walking (3 mph); Running (6 mph); Yoga; Walking (3 mph); 75 min, 459.2 kcal");

        ExpandableListView most = tab(home, 3, Activity_log_most_frag.class);
        assertEquals("Running (6 mph); Yoga; Walking (3 mph); steps; ", names(most));
        // Running at index 0 for 5 minutes adds 52.3 kcal (9.8 x 64 x 5/60 = 52.27), which brings
        // the day to 511.5.
        log(most, 0, "5");
        lists(day(home), "Walking (3 mph); Running (6 mph); Yoga; Walking (3 mph); Running (6 mph); 80 min, 511.5 kcal");
        StringBuilder stored = new StringBuilder();
        // Collects user 5's rows for today as activityId:minutes:calories. The first is the
        // 20-minute walk that was already stored, followed by the four logs in order.
        for (JSONObject l : server.store().where("activityLogs", "logDate", LocalDate.now().toString())) {
            stored.append(l.optLong("userId") == 5 ? l.optLong("activityId") + ":" + l.optLong("durationMm") + ":" + l.optDouble("calories") + " " : "");
        }
        assertEquals("91:20:70.4 90:30:313.6 94:15:40.0 91:10:35.2 90:5:52.3 ", stored.toString());

        // the tracker's 12 active minutes and 136 kcal with the 80 minutes logged
        tapDrawerRow(home, R.id.nav_dashboard);
        // The 12 tracker minutes plus the 80 logged make 92 minutes, shown as 1h32.
        shows(dashboard(home), "3,400 steps, 647 kcal, 1h32 active, 6h40 sleep");
    }

    @Test
    public void theMostLoggedTabKeepsTheDayUnder24Hours() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);

        // 20 minutes are logged today, so 1420 more would make 24 hours.
        ExpandableListView most = tab(home, 3, Activity_log_most_frag.class);
        // 1420 + 20 = 1440 minutes, exactly 24 hours, is refused as well.
        log(most, 0, "1420");
        assertEquals("Please enter minute less than 24 hours", ShadowToast.getTextOfLatestToast());
        log(most, 0, "5");
        // Five minutes of running add 52.3 kcal to the walk's 70.4, giving 25 min and 122.7 kcal.
        lists(day(home), "Walking (3 mph); Running (6 mph); 25 min, 122.7 kcal");
    }

    @Test
    public void aRefusedLogDoesNotLeaveTheRecentTabLoading() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        waitFor("the stored activities", () -> ExcerciesFragment.temp_normal_activity_array != null);

        ExpandableListView recent = tab(home, 2, Activity_log_rec_frag.class);
        // The password is changed elsewhere, so the server answers the log with 401.
        server.store().user("anna").put("password", "changed99");
        log(recent, 2, "10");
        // The static progress dialog is up while the log request runs; the test then waits for the
        // 401 answer to dismiss it.
        assertTrue(Activity_log_rec_frag.progressDialog.isShowing());
        waitFor("the refused log to let go of the dialog", () -> !Activity_log_rec_frag.progressDialog.isShowing());
    }
}
