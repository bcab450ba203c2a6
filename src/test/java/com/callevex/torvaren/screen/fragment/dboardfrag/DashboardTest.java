/*
 * Robolectric tests for the dashboard's day page: after signing in, they read the step, calorie,
 * active-time and sleep tiles and compare them with what the test server stores, while swipes, the
 * previous and next buttons and the date label move between days. The static helpers are reused by
 * the other dashboard tests. `page` finds a fragment that is on screen, even when it is nested in
 * pagers. `dashboard` waits until the day's figures have loaded. `shows` polls `tiles` until it
 * reads the expected summary. `fling` sends a synthetic swipe.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The day's dashboard, moved by previous/next/today and by swipes. */
public class DashboardTest extends AppTestBase {

    /**
     * Reads a TextView's text with surrounding whitespace trimmed, so an empty label gives "" and
     * padding does not break comparisons.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /** The dashboard's view, once its day has been filled. */
    public static View dashboard(NavigationDrawerActivity home) {
        // Two waits are needed: the fragment may attach before its data arrives, so the view is
        // only returned once the steps tile is non-empty.
        waitFor("the dashboard", () -> page(home, DashBoardFragmentDateTab.class) != null);
        View d = page(home, DashBoardFragmentDateTab.class).getView();
        waitFor("the day's figures", () -> !text(d, R.id.dbfrag_page_steps_tv).isEmpty());
        return d;
    }

    /** Steps, calories, active h:min and sleep h:min as the tiles show them. */
    static String tiles(View d) {
        // Hours and minutes are joined without padding, so 6 h 40 min reads "6h40" and 8 h 5 min
        // reads "8h5".
        return text(d, R.id.dbfrag_page_steps_tv) + " steps, " + text(d, R.id.dbfrag_page_calories_tv) + " kcal, "
                + text(d, R.id.dbfrag_page_activemin_hr_tv) + "h" + text(d, R.id.dbfrag_page_activemin_min_tv) + " active, "
                + text(d, R.id.dbfrag_page_sleep_hr_tv) + "h" + text(d, R.id.dbfrag_page_sleep_min_tv) + " sleep";
    }

    /** Waits until the tiles read the expected text. */
    public static void shows(View d, String expected) {
        // Polls first, because the tiles fill asynchronously after a load.
        try {
            waitFor(expected, () -> tiles(d).equals(expected));
        } catch (AssertionError e) {
            // If waiting fails with an AssertionError, this re-asserts so the failure message
            // shows the expected text next to the text actually on screen.
            assertEquals(expected, tiles(d));
        }
    }

    /** A fast horizontal fling by dx pixels across the view, over its child "over" (which takes no touches). */
    static void fling(View v, View over, float dx) {
        long t = SystemClock.uptimeMillis();
        // The start is chosen so the gesture stays on screen. With dx = 300 it goes from x 10 to
        // 310, and with dx = -300 it goes from 310 back to 10. y is the vertical middle of "over",
        // so the touches fall on that child rather than on a list that would take them.
        float x = dx > 0 ? 10 : 10 - dx, y = over.getTop() + over.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 10 ms apart, then the release at 50 ms, make the swipe short and fast enough
        // to count as a fling.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** The fragment of that type on screen, in the activity or nested in one of its fragments (pages of pagers). */
    public static <T extends Fragment> T page(NavigationDrawerActivity home, Class<T> type) {
        return page(home.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first search in the order of the manager's fragment list, returning the first match.
     */
    static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A match counts only if its view is attached to the window, so fragments that are off
            // screen or detached but still held by the manager are skipped.
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) {
                return type.cast(f);
            }
            // Only added fragments have their child managers searched.
            T nested = f.isAdded() ? page(f.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    @Test
    public void showsTheDayAndMovesBetweenDays() throws Exception {
        View d = dashboard(signIn("anna", "walk1234"));
        // today: a synced tracker day plus a logged walk
        shows(d, "3,400 steps, 206 kcal, 0h32 active, 6h40 sleep");
        assertEquals("Today", text(d, R.id.dbrd_today_date));
        JSONArray tips = server.store().config().getJSONArray("tips");
        // The tip shown is chosen by the day of the year modulo the number of tips. For example,
        // day 45 with 10 tips shows tips[5].
        assertEquals(tips.getString(LocalDate.now().getDayOfYear() % tips.length()), text(d, R.id.health_tips));
        JSONObject campaign = server.store().activeCampaign(server.store().user("anna").optLong("companyId"));
        // Points are formatted with grouping separators to match the label, for user id 5, the
        // same id the tracker row below uses.
        assertEquals(String.format("%,d", (long) server.store().points(5, campaign.opt("incentiveCampaignId"))[0]), text(d, R.id.earned_points));
        assertEquals(String.format("%,d", campaign.optLong("maximum_point")), text(d, R.id.maxpoint));
        waitFor("the challenges and the news", () -> ((ListView) d.findViewById(R.id.challange_fragment_xml_lv)).getAdapter() != null
                && ((ListView) d.findViewById(R.id.newsfeed_listView)).getAdapter() != null);
        assertTrue(((ListView) d.findViewById(R.id.challange_fragment_xml_lv)).getAdapter().getCount() > 1);
        assertTrue(((ListView) d.findViewById(R.id.newsfeed_listView)).getAdapter().getCount() > 1);

        // a swipe to the right shows the day before: tracker, a run and logged steps
        fling(d.findViewById(R.id.bst), d.findViewById(R.id.Db_HealthTip_LL), 300);
        // A right swipe (positive dx) moves back one day.
        shows(d, "11,300 steps, 713 kcal, 0h43 active, 8h5 sleep");
        assertEquals("Yesterday", text(d, R.id.dbrd_today_date));
        d.findViewById(R.id.dbrd_pre_date).performClick();
        shows(d, "9,300 steps, 492 kcal, 1h25 active, 7h10 sleep");
        // Days older than yesterday are labelled with the date as dd-MMM-yyyy rather than a word.
        assertEquals(DateTimeFormatter.ofPattern("dd-MMM-yyyy").format(LocalDate.now().minusDays(2)), text(d, R.id.dbrd_today_date));
        d.findViewById(R.id.dbrd_next_date).performClick();
        shows(d, "11,300 steps, 713 kcal, 0h43 active, 8h5 sleep");
        // A left swipe moves forward one day, back to today.
        fling(d.findViewById(R.id.bst), d.findViewById(R.id.Db_HealthTip_LL), -300);
        shows(d, "3,400 steps, 206 kcal, 0h32 active, 6h40 sleep");

        // no day after today
        d.findViewById(R.id.dbrd_next_date).performClick();
        assertEquals("Today", text(d, R.id.dbrd_today_date));

        // a device sync lands on the server; tapping the date reloads the day
        server.store().table("trackerDays").add(new JSONObject().put("userId", 5).put("date", LocalDate.now().toString())
                .put("steps", 2000).put("calories", 80).put("actmin", 40).put("sleepmin", 0));
        d.findViewById(R.id.dbrd_today_date).performClick();
        // The added row sums with today's existing figures: 3,400 + 2,000 steps, 206 + 80 kcal,
        // and 32 + 40 = 72 active minutes, shown as 1h12. Sleep stays at 6h40 because the row adds
        // 0.
        shows(d, "5,400 steps, 286 kcal, 1h12 active, 6h40 sleep");
    }

    @Test
    public void aChangedPasswordIsReported() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View d = dashboard(home);
        // With the stored password gone, the next request, made by the previous-day tap, is
        // expected to end in the dialog whose message is DialogBoxUtil.DIALOG_NETWORK_MESSAG2.
        server.store().user("anna").remove("password");
        d.findViewById(R.id.dbrd_pre_date).performClick();
        waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && DialogBoxUtil.DIALOG_NETWORK_MESSAG2.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim()));
    }
}
