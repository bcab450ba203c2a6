package com.callevex.torvaren.screen.fragment.dboardfrag;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.torvaren.apps.R;

import org.junit.Test;

/** J6. */
public class DetailsTest extends AppTestBase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T page(NavigationDrawerActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String chart(View v) {
        BarChart c = v.findViewById(R.id.chart1);
        if (c.getData() == null) return "nodata";
        StringBuilder b = new StringBuilder(c.getData().getXVals().size() + ":");
        for (Object e : c.getData().getDataSets().get(0).getYVals()) b.append(" ").append(((Entry) e).getVal());
        return b.toString();
    }

    void three(NavigationDrawerActivity home, String name, Class<? extends Fragment> dayC, int dayId, Class<? extends Fragment> weekC, int[] weekIds,
            Class<? extends Fragment> monthC, int[] monthIds) {
        waitFor(name + " day", () -> page(home, dayC) != null && !text(page(home, dayC).getView(), dayId).isEmpty());
        System.out.println("PROBE " + name + " day " + text(page(home, dayC).getView(), dayId));
        View strip = home.findViewById(R.id.tabs);
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(1).performClick();
        waitFor(name + " week", () -> page(home, weekC) != null
                && ((BarChart) page(home, weekC).getView().findViewById(R.id.chart1)).getData() != null);
        View week = page(home, weekC).getView();
        System.out.println("PROBE " + name + " week " + chart(week) + " " + text(week, weekIds[0]) + " " + text(week, weekIds[1])
                + " rows=" + ((ListView) week.findViewById(weekIds[2])).getAdapter().getCount());
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(2).performClick();
        waitFor(name + " month", () -> page(home, monthC) != null
                && ((BarChart) page(home, monthC).getView().findViewById(R.id.chart1)).getData() != null);
        View month = page(home, monthC).getView();
        System.out.println("PROBE " + name + " month " + chart(month) + " " + text(month, monthIds[0]) + " " + text(month, monthIds[1])
                + " rows=" + ((ListView) month.findViewById(monthIds[2])).getAdapter().getCount());
    }

    @Test
    public void probe() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View d = home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        d.findViewById(R.id.dbfrag_page_calorie_detail_ll).performClick();
        three(home, "cal", CalorieDetailDayFragment.class, R.id.caloridetial_page_completedcalories, CalorieDetaitWeekFragment.class,
                new int[] {R.id.calorie_week_tab_completed_calorie_tv, R.id.calorie_week_tab_per_calorie_tv, R.id.calorie_detail_monht_lv},
                CaloireDetailMonthFragment.class, new int[] {R.id.calorie_month_tab_completed_calorie_tv, R.id.calorie_month_tab_percent_calorie_tv, R.id.calorie_detail_monht_lv});
        home.findViewById(R.id.tab_am_detail).performClick();
        three(home, "am", ActiveMinDetailDayFragment.class, R.id.actmindetial_page_completedactmin, ActiveMinWeekFragment.class,
                new int[] {R.id.actmin_week_tab_completed_actmin_tv, R.id.actmin_week_tab_per_actmin_tv, R.id.actmin_detail_monht_lv},
                ActiveMinDetailMonthFragment.class, new int[] {R.id.activemin_month_tab_completed_activemin_tv, R.id.activemin_month_tab_percent_activemin_tv, R.id.activemin_detail_monht_lv});
        home.findViewById(R.id.tab_sl_detail).performClick();
        three(home, "sl", SleepDetailDayFragment.class, R.id.sleepdetial_page_sleepdetail, SleepMinWeekFragment.class,
                new int[] {R.id.sleep_week_tab_completed_sleep_tv, R.id.sleep_week_tab_per_sleep_tv, R.id.sleep_detail_monht_lv},
                SleepDetailMonthFragment.class, new int[] {R.id.sleepmin_month_tab_completed_sleepmin_tv, R.id.sleepmin_month_tab_percent_sleepmin_tv, R.id.sleepmin_detail_monht_lv});
    }
}
