package com.callevex.torvaren.screen.fragment.activitylog;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivityLogTest extends AppTestBase {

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

    static String groups(ExpandableListView l) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < l.getExpandableListAdapter().getGroupCount(); i++) b.append(l.getExpandableListAdapter().getGroup(i)).append("; ");
        return b.toString();
    }

    @Test
    public void probe() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor("the drawer view", () -> drawer.getDialog() != null);
        drawer.getDialog().findViewById(R.id.nav_excercies_fragment).performClick();
        waitFor("exercise", () -> page(home, ExcerciesFragment.class) != null
                && ((ExpandableListView) page(home, ExcerciesFragment.class).getView().findViewById(R.id.listView1)).getExpandableListAdapter() != null);
        View ex = page(home, ExcerciesFragment.class).getView();
        com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableListView list = ex.findViewById(R.id.listView1);
        System.out.println("PROBE today " + groups(list) + text(ex, R.id.ex_am_day) + " " + text(ex, R.id.ex_calorie_day));
        ex.findViewById(R.id.dbrd_pre_date).performClick();
        waitFor("yesterday", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        System.out.println("PROBE yday " + groups(list) + text(ex, R.id.ex_am_day) + " " + text(ex, R.id.ex_calorie_day));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE expanded " + list.isGroupExpanded(1) + " children=" + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("PROBE child " + i + " " + list.getChildAt(i).getClass().getSimpleName());
        list.openMenu(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getChildAt(2);
        View btn = ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
        btn.performClick();
        waitFor("deleted", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        System.out.println("PROBE after delete " + groups(list) + text(ex, R.id.ex_am_day) + " " + text(ex, R.id.ex_calorie_day) + " " + server.store().where("activityLogs", "userId", 5L).size());

        View plus = home.findViewById(R.id.plus_excercies);
        System.out.println("PROBE plus " + plus);
        plus.performClick();
        waitFor("search", () -> page(home, Activity_log_search_frag.class) != null && ExcerciesFragment.temp_normal_activity_array != null);
        View s = page(home, Activity_log_search_frag.class).getView();
        ExpandableListView sl = s.findViewById(R.id.search_activity_listv);
        System.out.println("PROBE search all " + groups(sl));
        ((EditText) s.findViewById(R.id.searchBarId_et)).setText("in");
        waitFor("filter", () -> sl.getExpandableListAdapter().getGroupCount() < 11);
        System.out.println("PROBE search in " + groups(sl));
    }
}
