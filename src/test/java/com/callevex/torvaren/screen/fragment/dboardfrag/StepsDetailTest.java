/*
 * Drives the step detail screen from the dashboard through its day, week and month tabs against
 * the test server's stored steps. Helpers shared with DashboardTest and DetailsTest find the pages
 * and read their texts. Each test signs in, taps the dashboard's steps panel, then pages with the
 * previous and next arrows, waiting for new data before reading. The tests cover a goal of 10,000,
 * month paging from the 31st of a month, and a goal of zero.
 */
package com.callevex.torvaren.screen.fragment.dboardfrag;

import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.dashboard;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.page;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.text;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.day;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.drawsDays;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.staysOnToday;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.tab;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.weekAndMonth;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.torvaren.apps.R;

import java.time.LocalDate;

import org.junit.Test;

/** Step details by day, week and month. */
public class StepsDetailTest extends AppTestBase {

    @Test
    public void showsStepsByDayWeekAndMonth() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home).findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        // 3,400 steps against a 10,000 goal: 3400 * 100 / 10000 gives 34%.
        assertEquals("3,400 of 10,000 = 34%", day(home, StepsDetailDayFragment.class, R.id.stepdetial_page_completedstep,
                R.id.stepdetial_page_step_percent, R.id.stepdetial_page_step_goal));
        View dayPage = page(home, StepsDetailDayFragment.class).getView();
        staysOnToday(dayPage);
        // The previous arrow moves the day page back one day; the new figures are awaited rather
        // than read at once.
        dayPage.findViewById(R.id.dbrd_pre_date).performClick();
        waitFor("the day before", () -> text(dayPage, R.id.stepdetial_page_completedstep).equals("11,300"));
        // 11,300 against the same 10,000 goal gives 113%, so the percentage is not held at 100.
        assertEquals("113%", text(dayPage, R.id.stepdetial_page_step_percent));
        assertEquals("Yesterday", text(dayPage, R.id.dbrd_today_date));

        weekAndMonth(home, StepDetaitWeekFragment.class, StepDetailMonthFragment.class, R.id.stpe_detail_monht_lv, R.id.stpe_detail_monht_lv, 0);
        LocalDate today = LocalDate.now();
        // The expected week total is summed straight from the store over the seven days from six
        // days ago through today.
        long week = (long) server.store().total(5, 0, today.minusDays(6), today);
        View weekPage = tab(home, 1, StepDetaitWeekFragment.class);
        assertEquals(String.format("%,d", week), text(weekPage, R.id.step_week_tab_completed_step_tv));
        // The week's goal is seven daily goals of 10,000, and the division is on whole numbers:
        // 49,999 steps would read 71%.
        assertEquals(week * 100 / 70000 + "%", text(weekPage, R.id.step_week_tab_per_step_tv));

        // the week before
        BarChart chart = weekPage.findViewById(R.id.chart1);
        // Keeps the chart's current data object so the wait below can tell, by identity, when the
        // previous week's data has replaced it.
        Object shown = chart.getData();
        weekPage.findViewById(R.id.dbrd_pre_date).performClick();
        waitFor("the week before", () -> chart.getData() != shown);
        // The week before runs from 13 days ago to 7 days ago, seven days in all.
        drawsDays(weekPage, R.id.stpe_detail_monht_lv, 0, today.minusDays(13), 7);
    }

    @Test
    public void theMonthsStopAtTheServersMonthAfterAShorterOne() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        // the server's day is the 31st, and April has 30 days
        new WellnessPrefrences(home).setWellness_ServerDate("2025-05-31 10:00:00");
        dashboard(home).findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        waitFor("the step details", () -> page(home, StepsDetailDayFragment.class) != null);
        View monthPage = tab(home, 2, StepDetailMonthFragment.class);
        // The month shown comes from the server date stored above, May 2025.
        assertEquals("May 2025", text(monthPage, R.id.dbrd_today_date));
        BarChart chart = monthPage.findViewById(R.id.chart1);
        Object may = chart.getData();
        // Stepping back from the 31st must land on April although April has no 31st.
        monthPage.findViewById(R.id.dbrd_pre_date).performClick();
        assertEquals("April 2025", text(monthPage, R.id.dbrd_today_date));
        waitFor("April", () -> chart.getData() != may);
        Object april = chart.getData();
        // The first next click returns to May; the second one below must leave the label on May,
        // since no month after the server's one is offered.
        monthPage.findViewById(R.id.dbrd_next_date).performClick();
        waitFor("May", () -> chart.getData() != april);
        // The label is checked at once, with no wait, because no reload is expected here.
        monthPage.findViewById(R.id.dbrd_next_date).performClick();
        assertEquals("May 2025", text(monthPage, R.id.dbrd_today_date));
    }

    @Test
    public void aDayWithoutAGoalShowsNoPercentage() throws Exception {
        // the server answers "Infinity" for a goal of 0
        server.store().user("anna").getJSONObject("goal").put("steps", 0);
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        dashboard(home).findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        // With a goal of 0 the day page shows 0% rather than a value drawn from the server's
        // "Infinity".
        assertEquals("3,400 of 0 = 0%", day(home, StepsDetailDayFragment.class, R.id.stepdetial_page_completedstep,
                R.id.stepdetial_page_step_percent, R.id.stepdetial_page_step_goal));
        // The week tab's percentage falls to 0% as well.
        assertEquals("0%", text(tab(home, 1, StepDetaitWeekFragment.class), R.id.step_week_tab_per_step_tv));
    }
}
