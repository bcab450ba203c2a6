/*
 * Tests the apps-and-devices screens and the S Health sync. Partner switches are toggled in the
 * list, and partners that need a sign-in are driven through their web page; each result is checked
 * in the server's userApps table. S Health data goes into the phone's HealthDataStore and the
 * package is marked as installed. The test then checks what reaches the server's trackerDays and
 * foodLogs tables, and the sync dates, both when a switch is turned on and on later dashboard
 * visits.
 */
package com.callevex.torvaren.screen.fragment.appanddev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.torvaren.apps.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Partner apps and devices, S Health step and nutrition sync. */
public class AppsAndDevicesTest extends AppTestBase {

    /**
     * Taken once when the class loads; every daysAgo offset below counts back from this date.
     */
    static final LocalDate TODAY = LocalDate.now();

    @Before
    public void freshPhone() {
        // Each test is a fresh install on a new phone: an empty health store and no sync start yet
        // in the app's process-wide fields.
        HealthDataStore.reset();
        AppAndDevicesFragmentAT.syncStartDateTime = 0;
        AppAndDevicesFragmentNutrition.nutritionsyncStartDateTime = 0;
        DashBoardFragmentDateTab.syncStartDateTime = 0;
        DashBoardFragmentDateTab.nutritionsyncStartDateTime = 0;
    }

    @Test
    public void partnersConnectThroughTheirSignInPageAndDisconnect() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        ListView list = openAppsAndDevices(home);
        assertTrue(switchOf(list, "Fitbit").isChecked());
        assertFalse(switchOf(list, "Garmin Connect").isChecked());
        assertFalse(switchOf(list, "S Health").isChecked());

        // Turning Fitbit off removes its userApps row, app id 11.
        list = toggle(home, list, "Fitbit");
        assertFalse(switchOf(list, "Fitbit").isChecked());
        assertNull(link(11));

        // Garmin signs in on its own page; the app adds the token secret it was given.
        switchOf(list, "Garmin Connect").performClick();
        // Garmin's answer comes through signInAtPartner; an allowed sign-in adds app 12 to
        // userApps.
        list = signInAtPartner(home, "allow", AppAndDevicesFragmentAT.class);
        assertTrue(switchOf(list, "Garmin Connect").isChecked());
        assertNotNull(link(12));

        // The overflow menu switches to the wireless scales; a denied sign-in leaves Withings off.
        shadowOf(home).clickMenuItem(R.id.app_and_device_bwf);
        list = listOn(home, AppAndDevicesFragmentBWF.class, null);
        assertEquals(1, list.getAdapter().getCount());
        switchOf(list, "Withings Scale").performClick();
        // Deny first: the switch stays off and no row 18 is added. A second try with allow links
        // it.
        list = signInAtPartner(home, "deny", AppAndDevicesFragmentBWF.class);
        assertFalse(switchOf(list, "Withings Scale").isChecked());
        assertNull(link(18));
        switchOf(list, "Withings Scale").performClick();
        list = signInAtPartner(home, "allow", AppAndDevicesFragmentBWF.class);
        assertTrue(switchOf(list, "Withings Scale").isChecked());
        assertNotNull(link(18));

        shadowOf(home).clickMenuItem(R.id.app_and_device_a);
        // Healthkit links straight from its switch, with no partner page.
        list = toggle(home, listOn(home, AppAndDevicesFragmentA.class, null), "Healthkit");
        assertTrue(switchOf(list, "Healthkit").isChecked());
        assertNotNull(link(14));
    }

    @Test
    public void sHealthStepsAndFoodSyncEveryDaySinceTheLastSync() throws Exception {
        installSHealth();
        JSONObject anna = server.store().user("anna");
        // Steps last synced two days ago, so the rows from three days ago are skipped and days 2,
        // 1 and 0 are sent. Food last synced yesterday, so only yesterday's and today's food is
        // sent.
        anna.put("sHealthLastSyncDate", TODAY.minusDays(2).toString());
        anna.put("sHealthNutritionLastSyncDate", TODAY.minusDays(1).toString());
        steps(3, 0, 9999, 99, 9999); // synced before: not sent again
        steps(2, 0, 3000, 120.6f, 2400);
        steps(1, 0, 4000, 150, 3100);
        steps(0, 0, 1000, 40, 800);
        steps(0, 1, 500, 20.5f, 450);
        food(2, "Pancakes", 100001, "400"); // synced before
        food(1, "Oatmeal", 100001, "150");
        food(0, "Salad", 100002, "320.5");
        food(0, "Apple", 100005, "80");
        food(0, "Tea", 999999, "30"); // no meal the app knows: sent without meal or calories

        NavigationDrawerActivity home = signIn("anna", "walk1234");
        ListView list = openAppsAndDevices(home);
        list = toggle(home, list, "S Health");
        assertTrue(switchOf(list, "S Health").isChecked());
        // The sync counts as done once three days are on the server and the user's sync date is
        // today.
        waitFor("three synced days", () -> days().size() == 3 && TODAY.toString().equals(anna.optString("sHealthLastSyncDate")));
        // Calories lose their fraction (120.6 arrives as 120), and distance is divided by 1000
        // (2400 arrives as 2.4).
        assertDay(2, 3000, 120, 2.4);
        assertDay(1, 4000, 150, 3.1);
        // Today's two rows are summed: 1000 + 500 steps, 40 + 20.5 kcal shown as 60, and 800 + 450
        // = 1250 shown as 1.25.
        assertDay(0, 1500, 60, 1.25);
        assertNotNull(link(19));
        assertEquals(1, hits("app19"));

        shadowOf(home).clickMenuItem(R.id.app_and_device_nutrition);
        list = listOn(home, AppAndDevicesFragmentNutrition.class, null);
        list = toggle(home, list, "S Health Nutrition");
        assertTrue(switchOf(list, "S Health Nutrition").isChecked());
        waitFor("the synced food", () -> food().size() == 4 && TODAY.toString().equals(anna.optString("sHealthNutritionLastSyncDate")));
        // Pancakes, from two days ago, are not sent. Meal codes map to names: 100001 to Breakfast,
        // 100002 to Lunch and 100005 to Afternoon Snack.
        assertFood(0, 1, "Oatmeal", "Breakfast", 150);
        assertFood(1, 0, "Salad", "Lunch", 320.5);
        assertFood(2, 0, "Apple", "Afternoon Snack", 80);
        // Tea's unknown meal code reaches the server as Anytime, with 0 calories.
        assertFood(3, 0, "Tea", "Anytime", 0);
        assertEquals(1, hits("app21"));

        // Today's synced steps count on the dashboard.
        openDrawerRow(home, R.id.nav_dashboard);
        TextView stepsText = waitForDashboard(home);
        // The expected text is today's server step count, the first value of day(5, TODAY), with
        // thousands separators.
        String want = String.format("%,d", (long) server.store().day(5, TODAY)[0]);
        waitFor("today's steps " + want, () -> want.equals(stepsText.getText().toString()));
    }

    @Test
    public void sHealthStepsHandedOverLaterCountOnTheDayTheyWereTaken() throws Exception {
        installSHealth();
        server.store().user("anna").put("sHealthLastSyncDate", TODAY.minusDays(2).toString());
        // A watch hands the last two days to S Health only now: the store stamps them with today's create_time.
        for (int daysAgo = 2; daysAgo >= 1; daysAgo--) {
            HealthData d = new HealthData();
            // Only start_time is set here; create_time is left to the store.
            d.putLong("start_time", at(daysAgo, 0));
            d.putInt("count", 1000 * daysAgo);
            d.putFloat("calorie", 40 * daysAgo);
            d.putFloat("distance", 800 * daysAgo);
            HealthDataStore.insert(HealthConstants.StepCount.HEALTH_DATA_TYPE, d);
        }

        NavigationDrawerActivity home = signIn("anna", "walk1234");
        toggle(home, openAppsAndDevices(home), "S Health");
        // Both days are sent under their start_time dates, even though their create_time is today.
        waitFor("two synced days", () -> days().size() == 2);
        // Two days ago gives 2000 steps, 80 kcal and 1600 as 1.6; yesterday gives half of each.
        assertDay(2, 2000, 80, 1.6);
        assertDay(1, 1000, 40, 0.8);
    }

    @Test
    public void theDashboardSyncsOnEachVisitOnceSHealthIsOn() throws Exception {
        JSONObject anna = server.store().user("anna");
        // S Health is already on for anna on the server, so the dashboard syncs without the switch
        // being touched.
        anna.put("sHealthactiveApp", "ON");
        anna.put("sHealthLastSyncDate", TODAY.minusDays(1).toString());
        steps(1, 0, 2000, 80, 1500);
        steps(0, 0, 700, 30, 500);

        // Without S Health on the phone, nothing is read and the user is told to install it.
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        // Searches every dialog shown so far, not just the latest, for the install message.
        waitFor("the install notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && !(d instanceof ProgressDialog) && shadowOf((AlertDialog) d).getMessage().toString().contains("install Shealth")));
        assertTrue(days().isEmpty());

        installSHealth();
        openDrawerRow(home, R.id.nav_dashboard);
        // With the package now installed, the next dashboard visit sends yesterday and today.
        waitFor("two synced days", () -> days().size() == 2);
        assertDay(1, 2000, 80, 1.5);
        assertDay(0, 700, 30, 0.5);
        waitFor("the sync date", () -> TODAY.toString().equals(anna.optString("sHealthLastSyncDate")));

        // The next visit reads from the last sync day on: today is sent again, yesterday is not.
        server.store().table("trackerDays").remove(days().get(0));
        days().get(0).put("steps", 0);
        openDrawerRow(home, R.id.nav_dashboard);
        waitFor("today sent again", () -> days().get(0).optLong("steps") == 700);
        // Today is back at 700 and yesterday is still missing, so this sync started from the last
        // sync date, which was today.
        assertEquals(1, days().size());
    }

    @Test
    public void sHealthDaysTheServerRefusedAreSentAgainOnTheNextVisit() throws Exception {
        JSONObject anna = server.store().user("anna");
        anna.put("sHealthactiveApp", "ON");
        anna.put("sHealthNutritionactiveApp", "ON");
        String yesterday = TODAY.minusDays(1).toString();
        anna.put("sHealthLastSyncDate", yesterday);
        anna.put("sHealthNutritionLastSyncDate", yesterday);
        steps(1, 0, 2000, 80, 1500);
        steps(0, 0, 700, 30, 500);
        food(1, "Oatmeal", 100001, "150");
        food(0, "Salad", 100002, "320.5");
        NavigationDrawerActivity home = signIn("anna", "walk1234");

        // The password is changed elsewhere, so the server refuses the uploads: no sync date moves.
        anna.put("password", "changed99");
        installSHealth();
        openDrawerRow(home, R.id.nav_dashboard);
        waitForDashboard(home);
        // Lets the refused uploads and their callbacks finish before the test checks that nothing
        // moved.
        letRequestsFinish();
        shadowOf(getMainLooper()).idle();
        WellnessPrefrences prefs = new WellnessPrefrences(home);
        assertEquals(yesterday, prefs.getWellness_me_data_sHealthLastSyncDate());
        assertEquals(yesterday, prefs.getWellness_me_data_sHealthNutritionLastSyncDate());
        assertEquals(yesterday, anna.optString("sHealthLastSyncDate"));
        assertTrue(days().isEmpty() && food().isEmpty());

        // With the password back, the next visit sends yesterday again along with today.
        anna.put("password", "walk1234");
        openDrawerRow(home, R.id.nav_dashboard);
        waitFor("both days", () -> days().size() == 2 && food().size() == 2);
        assertDay(1, 2000, 80, 1.5);
        assertFood(0, 1, "Oatmeal", "Breakfast", 150);
    }

    // --- the app's screens

    static void openDrawerRow(NavigationDrawerActivity home, int row) {
        // The drawer is a DialogFragment tagged "dialog"; the row is clicked inside that
        // fragment's dialog.
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        drawer.getDialog().findViewById(row).performClick();
    }

    static ListView openAppsAndDevices(NavigationDrawerActivity home) {
        openDrawerRow(home, R.id.nav_device);
        // The apps-and-devices entry opens on the AppAndDevicesFragmentAT list.
        return listOn(home, AppAndDevicesFragmentAT.class, null);
    }

    /** The list of the given screen once it shows an answer newer than `before`. */
    static ListView listOn(NavigationDrawerActivity home, Class<? extends Fragment> screen, ListAdapter before) {
        // A one-element array lets the lambda hand the list it found back to the caller.
        ListView[] list = new ListView[1];
        waitFor("the list of " + screen.getSimpleName(), () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
            list[0] = screen.isInstance(f) && f.getView() != null ? (ListView) f.getView().findViewById(R.id.app_and_device_list_v) : null;
            // The list is ready when the fragment is of the requested type, its adapter is not the
            // before one (compared by identity), every item has a laid-out row and no progress
            // dialog shows. switchOf looks only at laid-out rows, so a partly built list would
            // miss apps.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter() != before
                    && list[0].getChildCount() == list[0].getAdapter().getCount() && !progressShowing();
        });
        return list[0];
    }

    static ListView toggle(NavigationDrawerActivity home, ListView list, String app) {
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Keeping the old adapter makes listOn wait for the list rebuilt from the server's answer
        // to the tap, not return the old one.
        ListAdapter before = list.getAdapter();
        switchOf(list, app).performClick();
        return listOn(home, screen.getClass(), before);
    }

    /**
     * Matches the name text of each laid-out row; throws AssertionError if no row has that name.
     */
    static SwitchCompat switchOf(ListView list, String app) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (app.equals(((TextView) row.findViewById(R.id.app_text_name)).getText().toString())) {
                return (SwitchCompat) row.findViewById(R.id.app_cn_dscn_img);
            }
        }
        throw new AssertionError(app + " is not listed");
    }

    /**
     * The web view opens the partner's page; the user follows its Allow or Deny link, which the web
     * view reports to the app as a page load; the app then returns to the list.
     */
    static ListView signInAtPartner(NavigationDrawerActivity home, String choice, Class<? extends Fragment> screen) throws Exception {
        WebView[] web = new WebView[1];
        waitFor("the partner's page", () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
            web[0] = f instanceof WebViewFragment && f.getView() != null ? (WebView) f.getView().findViewById(R.id.webview_wv) : null;
            return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        String page;
        // Opens the URL the web view last loaded and reads it; with "\A" as the delimiter, Scanner
        // returns the whole stream as one token.
        try (InputStream in = new URL(shadowOf(web[0]).getLastLoadedUrl()).openStream()) {
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Finds the link whose id is the choice ("allow" or "deny") and takes its href.
        Matcher m = Pattern.compile("id=\"" + choice + "\" href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        String next = m.group(1);
        WebViewClient client = shadowOf(web[0]).getWebViewClient();
        // Plays the web view's part: if the client does not take over the URL, the client is given
        // the start and finish of a page load for it.
        if (!client.shouldOverrideUrlLoading(web[0], next)) {
            client.onPageStarted(web[0], next, null);
            client.onPageFinished(web[0], next);
        }
        // With before set to null, any loaded list on that screen, with no progress dialog
        // showing, ends the wait.
        return listOn(home, screen, null);
    }

    static TextView waitForDashboard(NavigationDrawerActivity home) {
        waitFor("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof DashBoardFragmentDateTab
                && !progressShowing());
        // Returns the dashboard's steps text view, for callers that wait on its text.
        return (TextView) home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView().findViewById(R.id.dbfrag_page_steps_tv);
    }

    static boolean progressShowing() {
        // True only while the newest alert dialog is a ProgressDialog that is still showing.
        return ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    // --- the phone's S Health store

    static void installSHealth() {
        PackageInfo p = new PackageInfo();
        // Adding this package to Robolectric's package manager makes the phone report S Health as
        // installed.
        p.packageName = "com.sec.android.app.shealth";
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static long at(int daysAgo, int minute) {
        // Start of the given day in the device's zone, plus the minutes. For example, at(1, 30) is
        // yesterday's midnight plus 1,800,000 ms. The long literal keeps minute * 60000 in long
        // arithmetic.
        return TODAY.minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + minute * 60000L;
    }

    static void steps(int daysAgo, int minute, int count, float calorie, float distance) {
        HealthData d = new HealthData();
        d.putLong("start_time", at(daysAgo, minute));
        // create_time equals start_time here, unlike the data that is handed over later in the
        // other test.
        d.putLong("create_time", at(daysAgo, minute));
        d.putInt("count", count);
        d.putFloat("calorie", calorie);
        d.putFloat("distance", distance);
        HealthDataStore.insert(HealthConstants.StepCount.HEALTH_DATA_TYPE, d);
    }

    static void food(int daysAgo, String name, int mealType, String calorie) {
        HealthData d = new HealthData();
        d.putLong("start_time", at(daysAgo, 0));
        d.putLong("create_time", at(daysAgo, 0));
        d.putString("name", name);
        d.putInt("meal_type", mealType);
        // Food calories are stored as a string, while step calories are a float.
        d.putString("calorie", calorie);
        HealthDataStore.insert(HealthConstants.FoodIntake.HEALTH_DATA_TYPE, d);
    }

    // --- the server's state for anna (user 5)

    JSONObject link(long appId) {
        // Returns anna's userApps row for the app, or null when the app is not linked.
        for (JSONObject l : server.store().where("userApps", "userId", 5L)) {
            if (l.optLong("appId") == appId) {
                return l;
            }
        }
        return null;
    }

    List<JSONObject> days() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : server.store().where("trackerDays", "userId", 5L)) {
            // Keeps only the rows of app 19, the link S Health adds, sorted by date so that index
            // 0 is the oldest day.
            if (t.optLong("appId") == 19) {
                rows.add(t);
            }
        }
        rows.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
        return rows;
    }

    void assertDay(int daysAgo, long steps, double calories, double km) {
        for (JSONObject t : days()) {
            if (t.optString("date").equals(TODAY.minusDays(daysAgo).toString())) {
                assertEquals(steps, t.optLong("steps"));
                // Calories and distance are compared within 0.001; a missing day fails with the
                // list of synced days.
                assertEquals(calories, t.optDouble("calories"), 0.001);
                assertEquals(km, t.optDouble("distance"), 0.001);
                return;
            }
        }
        throw new AssertionError("no synced steps " + daysAgo + " days ago: " + days());
    }

    List<JSONObject> food() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : server.store().where("foodLogs", "userId", 5L)) {
            // Keeps only food whose source app is 21, the app whose hits are counted after S
            // Health Nutrition is turned on.
            if (f.optLong("sourceAppId") == 21) {
                rows.add(f);
            }
        }
        return rows;
    }

    void assertFood(int i, int daysAgo, String name, String meal, double calorie) {
        // i indexes the server's row order, not the dates.
        JSONObject f = food().get(i);
        assertEquals(TODAY.minusDays(daysAgo).toString(), f.optString("logDate"));
        assertEquals(name, f.optString("foodName"));
        assertEquals(meal, f.optString("mealType"));
        assertEquals(calorie, f.optDouble("calorie"), 0.001);
    }

    long hits(String kind) {
        // Returns the count stored for the kind, or 0 when no such row exists.
        for (JSONObject h : server.store().where("hitCounts", "userId", 5L)) {
            if (kind.equals(h.optString("kind"))) {
                return h.optLong("count");
            }
        }
        return 0;
    }
}
