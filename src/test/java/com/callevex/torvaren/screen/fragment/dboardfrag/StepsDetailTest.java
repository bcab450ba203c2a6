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

/** J7: step details. */
public class StepsDetailTest extends AppTestBase {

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
        StringBuilder b = new StringBuilder(c.getData().getXVals().toString());
        for (Object e : c.getData().getDataSets().get(0).getYVals()) b.append(" ").append(((Entry) e).getVal());
        return b.toString();
    }

    @Test
    public void probe() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View d = home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
        d.findViewById(R.id.dbfrag_page_steps_detail_ll).performClick();
        waitFor("day", () -> page(home, StepsDetailDayFragment.class) != null
                && !text(page(home, StepsDetailDayFragment.class).getView(), R.id.stepdetial_page_completedstep).isEmpty());
        View day = page(home, StepsDetailDayFragment.class).getView();
        System.out.println("PROBE day " + text(day, R.id.stepdetial_page_completedstep) + " " + text(day, R.id.stepdetial_page_step_percent)
                + " " + text(day, R.id.stepdetial_page_step_goal) + " " + text(day, R.id.dbrd_today_date));
        View strip = home.findViewById(R.id.tabs);
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(1).performClick();
        waitFor("week", () -> page(home, StepDetaitWeekFragment.class) != null
                && ((BarChart) page(home, StepDetaitWeekFragment.class).getView().findViewById(R.id.chart1)).getData() != null);
        View week = page(home, StepDetaitWeekFragment.class).getView();
        System.out.println("PROBE week " + chart(week) + " " + text(week, R.id.step_week_tab_completed_step_tv) + " "
                + text(week, R.id.step_week_tab_per_step_tv) + " rows=" + ((ListView) week.findViewById(R.id.stpe_detail_monht_lv)).getAdapter().getCount());
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(2).performClick();
        waitFor("month", () -> page(home, StepDetailMonthFragment.class) != null
                && ((BarChart) page(home, StepDetailMonthFragment.class).getView().findViewById(R.id.chart1)).getData() != null);
        View month = page(home, StepDetailMonthFragment.class).getView();
        System.out.println("PROBE month " + chart(month) + " " + text(month, R.id.step_month_tab_completed_step_tv) + " "
                + text(month, R.id.step_month_tab_percent_step_tv) + " " + text(month, R.id.dbrd_today_date));
    }
}
