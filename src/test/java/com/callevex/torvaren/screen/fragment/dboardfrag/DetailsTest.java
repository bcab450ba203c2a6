/*
 * Robolectric tests for the calorie, active-minute, sleep and step detail screens opened from the
 * dashboard tiles. `day` reads a day page's value, goal and percentage as one string. `tab`
 * switches to the week or month tab and waits for its bar chart. `drawsDays` then checks every
 * charted day against the test server's stored day, along with the row count of the page's list. A
 * further test checks which top-level fragments remain after switching to the challenges screen
 * and after the activity is recreated.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.dashboard;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.page;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.testsupport.SharedServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Calorie, active-minute and sleep details by day, week and month. */
public class DetailsTest extends AppTestBase {

    /** Taps the detail tab (0 day, 1 week, 2 month) and waits for its page of that type to draw its chart. */
    static View tab(NavigationDrawerActivity home, int index, Class<? extends Fragment> type) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
        // The chart's data is set only once the page has loaded, so waiting for non-null data
        // means the page has finished drawing its chart.
        waitFor(type.getSimpleName(), () -> page(home, type) != null
                && ((BarChart) page(home, type).getView().findViewById(R.id.chart1)).getData() != null);
        return page(home, type).getView();
    }

    /** The chart holds, for each day from the first on, that day's value (day() field) as the server stores it; the list has a row a day. */
    static void drawsDays(View page, int listId, int field, LocalDate first, int days) {
        // The x labels are ISO dates (yyyy-MM-dd), so each is compared with LocalDate.toString for
        // the same day.
        ChartData<?> data = ((BarChart) page.findViewById(R.id.chart1)).getData();
        assertEquals(days, data.getXVals().size());
        for (int i = 0; i < days; i++) {
            assertEquals(first.plusDays(i).toString(), data.getXVals().get(i));
            Entry e = data.getDataSets().get(0).getYVals().get(i);
            // `field` indexes the server's per-day array; the callers pass 2 for calories, 3 for
            // active minutes and 4 for sleep. A tolerance of 0.05 allows for the float values in
            // the chart entries.
            assertEquals(first.plusDays(i).toString(), SharedServer.get().store().day(5, first.plusDays(i))[field], e.getVal(), 0.05);
        }
        assertEquals(days, ((ListView) page.findViewById(listId)).getAdapter().getCount());
    }

    static void weekAndMonth(NavigationDrawerActivity home, Class<? extends Fragment> week, Class<? extends Fragment> month, int weekList, int monthList, int field) {
        // The week covers the six days before today plus today, 7 bars in all. The month runs from
        // the 1st to the month's last day, so a 30-day month gives 30 bars, including days after
        // today.
        LocalDate today = LocalDate.now();
        drawsDays(tab(home, 1, week), weekList, field, today.minusDays(6), 7);
        drawsDays(tab(home, 2, month), monthList, field, today.withDayOfMonth(1), today.lengthOfMonth());
    }

    static String day(NavigationDrawerActivity home, Class<? extends Fragment> type, int value, int percent, int goal) {
        // Waits until the value label is non-empty, since the page fills after its data loads.
        waitFor(type.getSimpleName(), () -> page(home, type) != null && !text(page(home, type).getView(), value).isEmpty());
        View v = page(home, type).getView();
        // Produces "value of goal = percent" in the form the tests assert.
        return text(v, value) + " of " + text(v, goal) + " = " + text(v, percent);
    }

    /** A day page opens on today, and "next" leaves it there. */
    public static void staysOnToday(View page) {
        // Checks the starting label before tapping next, so the second check proves that next did
        // not move past today.
        assertEquals("Today", text(page, R.id.dbrd_today_date));
        page.findViewById(R.id.dbrd_next_date).performClick();
        assertEquals("Today", text(page, R.id.dbrd_today_date));
    }

    @Test
    public void showsEachDayAgainstTheGoalAndTheWeekAndMonthDayByDay() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home).findViewById(R.id.dbfrag_page_calorie_detail_ll).performClick();
        // The expected percentages are truncated rather than rounded: 206 / 500 is 41.2, shown as
        // 41%, 32 / 30 is 106.7, shown as 106%, and 400 / 450 sleep minutes is 88.9, shown as 88%.
        assertEquals("206 of 500 = 41%", day(home, CalorieDetailDayFragment.class, R.id.caloridetial_page_completedcalories,
                R.id.caloriedetial_page_cal_percent, R.id.caloridetial_page_calories_goal));
        staysOnToday(page(home, CalorieDetailDayFragment.class).getView());
        weekAndMonth(home, CalorieDetaitWeekFragment.class, CaloireDetailMonthFragment.class, R.id.calorie_detail_monht_lv, R.id.calorie_detail_monht_lv, 2);

        home.findViewById(R.id.tab_am_detail).performClick();
        assertEquals("32 of 30 = 106%", day(home, ActiveMinDetailDayFragment.class, R.id.actmindetial_page_completedactmin,
                R.id.actmindetial_page_actmin_percent, R.id.actmindetial_page_actmin_goal));
        staysOnToday(page(home, ActiveMinDetailDayFragment.class).getView());
        weekAndMonth(home, ActiveMinWeekFragment.class, ActiveMinDetailMonthFragment.class, R.id.actmin_detail_monht_lv, R.id.activemin_detail_monht_lv, 3);

        home.findViewById(R.id.tab_sl_detail).performClick();
        assertEquals("6 Hrs 40 Mins of 7 Hrs 30 Mins = 88%", day(home, SleepDetailDayFragment.class, R.id.sleepdetial_page_sleepdetail,
                R.id.sleepdetial_page_step_percent, R.id.sleepdetial_page_step_goal));
        staysOnToday(page(home, SleepDetailDayFragment.class).getView());
        weekAndMonth(home, SleepMinWeekFragment.class, SleepDetailMonthFragment.class, R.id.sleep_detail_monht_lv, R.id.sleepmin_detail_monht_lv, 4);
    }

    @Test
    public void aDetailPageGoesWithItsScreenWhenTheChallengesOpenOrTheDeviceIsTurned() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home).findViewById(R.id.dbfrag_page_calorie_detail_ll).performClick();
        waitFor("the calorie details", () -> page(home, CalorieDetailDayFragment.class) != null);
        home.findViewById(R.id.btm_chall_icon).performClick();
        // Runs the pending main-looper work so the fragment transaction has finished before the
        // manager's list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ChallangeFragment.class), types(home.getSupportFragmentManager().getFragments()));

        // Turned on the details, the new screen starts on the dashboard (as it always does) without a crash.
        home.findViewById(R.id.btm_dbrd_icon).performClick();
        dashboard(home).findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        waitFor("the step details", () -> page(home, StepsDetailDayFragment.class) != null);
        // recreate makes a new activity instance, so the fragments are then read through the
        // static NavigationDrawerActivity_Object rather than through `home`.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(DashBoardFragmentDateTab.class),
                types(NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager().getFragments()));
    }

    /**
     * Maps fragments to their classes in order, so a list comparison checks both which screens
     * remain and how many.
     */
    static List<Class<?>> types(List<Fragment> fragments) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : fragments) {
            out.add(f.getClass());
        }
        return out;
    }
}
