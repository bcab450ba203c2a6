/*
 * Robolectric tests that sign a seeded user in against the test server, open the profile through
 * the drawer, and compare what the profile fragment shows with figures recomputed from the
 * server's store. openFromDrawer and shown drive the navigation and drain the main looper, so the
 * fragment in container_body is the one just opened. openProfile then waits until all five loaded
 * parts are filled before any test reads them. The tests cover the achievement figures, the
 * challenge lists, badges, the seven-day charts, miles display, the edit screen round trip and a
 * rejected login after a password change. They share the server store and the static toolbar and
 * CURRENT_SCREEN fields of NavigationDrawerActivity.
 */
package com.callevex.torvaren.screendesing.Challange;

import static com.callevex.torvaren.screendesing.frag.ChallengeTest.miles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.db.chart.model.ChartSet;
import com.db.chart.view.ChartView;
import com.github.mikephil.charting.charts.LineChart;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile from the drawer, editing it from the profile's edit menu. */
public class ProfileTest extends AppTestBase {

    /**
     * Store user ids, used to read the store directly, while the tests sign in by the names anna
     * and ben.
     */
    private static final long ANNA = 5, BEN = 6;

    /** Opens a drawer row the way a user does: the bottom bar's title icon, then the row. */
    static Fragment openFromDrawer(NavigationDrawerActivity home, int row) {
        home.findViewById(R.id.btm_title_icon).performClick();
        // The drawer is a dialog fragment tagged "dialog" that exists only once the click has been
        // handled, so reading it at once could give null.
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // The row is clicked inside the dialog's own view, and shown then lets the resulting
        // fragment transaction commit.
        home.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(row).performClick();
        return shown(home);
    }

    static Fragment shown(NavigationDrawerActivity home) {
        // Running the main looper's pending tasks commits queued fragment transactions, so
        // findFragmentById returns the newly shown fragment, not the one before it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Each row is built through the adapter with no recycled view, so every row is read, including
     * rows the list has not laid out; id picks the TextView inside a row.
     */
    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(((TextView) a.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private ProfileFragment openProfile(NavigationDrawerActivity home) {
        Fragment f = openFromDrawer(home, R.id.nav_profile);
        assertTrue(f instanceof ProfileFragment);
        ProfileFragment p = (ProfileFragment) f;
        // The profile fills its parts from separate answers, so every part is awaited together to
        // avoid reading a half-loaded screen: line chart data, badge and active-challenge
        // adapters, lifetime steps text, and step chart sets.
        waitFor("the profile's five answers", () -> p.linechart_data.getData() != null
                && p.profilefrag_badges_gv.getAdapter() != null && p.profilefrag_active_challange_lv.getAdapter() != null
                && text(p, R.id.profile_lifttime_steps_tv).length() > 0 && !p.profc_step_chart.getData().isEmpty());
        return p;
    }

    @Test
    public void profileShowsAchievementsChallengesBadgesAndTheWeek() throws Exception {
        // Today is taken from the store, so the expected figures and the app use the same date.
        LocalDate today = server.store().today();
        // Today's walk, logged on the server, and the day's food show in the figures.
        server.store().insert("activityLogs", "activityLogId", new JSONObject(java.util.Map.of("userId", ANNA,
                "activityId", 823, "logDate", today.toString(), "steps", 23456, "distance", 17.5, "calories", 912, "durationMm", 0)));
        // Per-day totals in the order steps, distance, calories out, active minutes, sleep
        // minutes, the same order the badge loop indexes below.
        double[] day = server.store().day(ANNA, today);
        double caloriesIn = server.store().caloriesIn(ANNA, today);
        assertTrue(caloriesIn > 0);

        NavigationDrawerActivity home = signIn("anna", "walk1234");
        ProfileFragment p = openProfile(home);

        assertEquals("Anna Berg", text(p, R.id.profilefrag_user_name_tv));
        // Field 0 is steps, summed over five years up to today as the lifetime figure; the miles
        // test passes 1 for distance.
        double lifetime = server.store().total(ANNA, 0, today.minusYears(5), today);
        // Both the achievements panel and the user panel show the lifetime steps cut to a whole
        // number.
        assertEquals(String.valueOf((long) lifetime), text(p, R.id.profile_lifttime_steps_tv));
        assertEquals(String.valueOf((long) lifetime), text(p, R.id.profilefrag_user_lifetimesteps_tv));
        // Today is the best day now; a distance with a fraction keeps it, a whole one loses ".0".
        assertEquals(String.valueOf((long) day[0]), text(p, R.id.profile_best_steps_tv));
        // Rounds to two places; for example a day total of 17.5 gives 1750 / 100.0 = 17.5 and
        // shows "17.5", while 18.0 has no fraction and shows "18".
        double km = Math.round(day[1] * 100) / 100.0;
        assertEquals(km % 1 == 0 ? String.valueOf((long) km) : String.valueOf(km), text(p, R.id.profile_best_distance_tv));

        // Current: the step sprint, the team relay (score and team name) and the weight challenge; finished: the calorie burn.
        List<String> current = rows(p.profilefrag_active_challange_lv, R.id.active_challange_challangename);
        assertEquals(3, current.size());
        assertTrue(current.contains("Spring Step Sprint") && current.contains("Team Distance Relay"));
        // Score rows are in the same order as name rows, so the relay's name index also picks its
        // score.
        int relay = current.indexOf("Team Distance Relay");
        assertTrue(rows(p.profilefrag_active_challange_lv, R.id.active_challange_yourscore).get(relay).endsWith("(Trail Blazers)"));
        assertEquals(List.of("Autumn Calorie Burn"), rows(p.profilefrag_completed_challenges_lv, R.id.active_challange_challangename));

        // Recomputes earned badges: a badge counts when any day from 365 days back through today,
        // inclusive, reaches its threshold on the badge's metric.
        int earned = 0;
        for (JSONObject badge : server.store().table("badges")) {
            String[] metrics = {"steps", "distance", "calories", "actmin", "sleepmin"};
            // The metric's position in this list is the index into the per-day totals; a metric
            // outside the list gives -1.
            int field = java.util.Arrays.asList(metrics).indexOf(badge.optString("metric"));
            boolean reached = false;
            for (LocalDate d = today.minusDays(365); !d.isAfter(today); d = d.plusDays(1)) {
                reached |= server.store().day(ANNA, d)[field] >= badge.optDouble("threshold");
            }
            earned += reached ? 1 : 0;
        }
        // More than one earned badge, so the adapter count check below cannot pass with an empty
        // or single-item grid.
        assertTrue(earned > 1);
        assertEquals(earned, p.profilefrag_badges_gv.getAdapter().getCount());

        // The last seven days, today last: steps, distance, active and sleep minutes, calories in and out.
        String label = today.format(DateTimeFormatter.ofPattern("dd-MMM", Locale.getDefault()));
        ChartSet steps = p.profc_step_chart.getData().get(0);
        assertEquals(7, steps.size());
        assertEquals(label, steps.getLabel(6));
        // Chart values are floats, so each comparison allows a small tolerance.
        assertEquals((float) day[0], steps.getValue(6), 0.5f);
        assertEquals((float) day[1], p.profc_distance_chart.getData().get(0).getValue(6), 0.01f);
        // In this chart set 0 is calories burned and set 1 is calories eaten.
        ChartView calories = p.profc_caninout_chart;
        assertEquals((float) day[2], calories.getData().get(0).getValue(6), 0.1f);
        assertEquals((float) caloriesIn, calories.getData().get(1).getValue(6), 0.1f);
        LineChart line = p.linechart_data;
        // The line chart's second data set, point 6, also carries today's calories eaten.
        assertEquals((float) caloriesIn, line.getData().getDataSets().get(1).getYVals().get(6).getVal(), 0.1f);
    }

    @Test
    public void aCompletedChallengeOpensFinishedAndBackReturnsToTheProfile() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        ListView completed = openProfile(home).profilefrag_completed_challenges_lv;
        // Clicks the first row, position 0, which is the only completed challenge.
        completed.performItemClick(completed.getAdapter().getView(0, null, completed), 0, 0);
        Fragment challenge = shown(home);
        assertTrue(challenge instanceof ChallangeActivityFragment);
        assertEquals("Autumn Calorie Burn", text(challenge, R.id.challange_header_name));
        // A finished challenge's graph page offers no logging.
        Fragment graph = challenge.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof challangegraphTb).findFirst().get();
        assertEquals(View.INVISIBLE, graph.getView().findViewById(R.id.log_data).getVisibility());

        home.onBackPressed();
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void aMilesUserReadsHisLifetimeAndBestDistancesInMiles() throws Exception {
        LocalDate today = server.store().today();
        // Best single-day distance over the same five-year window as the lifetime figure,
        // converted with the miles helper of the challenge tests.
        double best = 0;
        for (LocalDate d = today.minusYears(5); !d.isAfter(today); d = d.plusDays(1)) {
            best = Math.max(best, server.store().day(BEN, d)[1]);
        }
        ProfileFragment p = openProfile(signIn("ben", "run12345"));
        assertEquals(String.valueOf(miles(server.store().total(BEN, 1, today.minusYears(5), today))),
                text(p, R.id.profilefrag_user_lifetimedistance_tv));
        assertEquals(String.valueOf(miles(best)), text(p, R.id.profile_best_distance_tv));
    }

    @Test
    public void editMenuOpensTheEditorWhichSavesAndBackReturnsToTheProfile() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        openProfile(home);
        // Fires the toolbar's edit item directly; the call returns true only when the item was
        // handled.
        assertTrue(NavigationDrawerActivity.mToolbar.getMenu().performIdentifierAction(R.id.action_editnewsfeed, 0));
        Fragment editor = shown(home);
        assertTrue(editor instanceof EditProfileFragment);
        // CURRENT_SCREEN is a static marker for the screen in front, reset to PROFILE_SCREEN_MAIN
        // by going back.
        assertEquals("PROFILE_EDIT_SCREEN", NavigationDrawerActivity.CURRENT_SCREEN);
        assertEquals("Morning runner", text(editor, R.id.set_per_about_me_et));

        ((EditText) editor.getView().findViewById(R.id.set_per_city_et)).setText("Bristol");
        ((EditText) editor.getView().findViewById(R.id.set_per_about_me_et)).setText("Evening cyclist");
        EditText email = editor.getView().findViewById(R.id.set_per_email_et);
        // An address with no dot after the @ is rejected: saving sets the field's error and, after
        // the looper runs, the stored email is unchanged.
        email.setText("anna@torvaren");
        editor.getView().findViewById(R.id.set_per_save_btnfirst).performClick();
        assertEquals("Invalid email", String.valueOf(email.getError()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("anna@torvaren.test", server.store().userById(ANNA).getString("emailId"));

        // With a valid address the same save sends the city, about-me text and email together.
        email.setText("anna.berg@torvaren.test");
        editor.getView().findViewById(R.id.set_per_save_btnfirst).performClick();
        JSONObject anna = server.store().userById(ANNA);
        waitFor("the saved profile", () -> "anna.berg@torvaren.test".equals(anna.optString("emailId")));
        assertEquals("Bristol", anna.getJSONObject("personal").getString("city"));
        assertEquals("Evening cyclist", anna.getJSONObject("personal").getString("aboutMe"));
        // After saving, the app reloads the user into its preferences; the city there shows the
        // reload finished.
        waitFor("the reloaded user", () -> "Bristol".equals(new WellnessPrefrences(home).getWellness_me_data_upi_city()));

        home.onBackPressed();
        assertTrue(shown(home) instanceof ProfileFragment);
        assertEquals("PROFILE_SCREEN_MAIN", NavigationDrawerActivity.CURRENT_SCREEN);
    }

    @Test
    public void passwordChangedElsewhereGetsThe401Message() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        // The password changes behind the signed-in session, so opening the profile is expected to
        // bring the 401 message.
        server.store().user("anna").put("password", "changed99");
        openFromDrawer(home, R.id.nav_profile);
        // A ProgressDialog is also an AlertDialog, so the wait skips the loading spinner and holds
        // out for the message dialog.
        waitFor("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(DialogBoxUtil.DIALOG_NETWORK_MESSAG2,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
