package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.torvaren.allen.expandablelistview.SwipeMenuExpandableListView;
import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuLayout;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.R;

import java.util.function.Predicate;

import org.junit.Test;

/** J14: the day's activities, opened from the drawer and the floating menu; swiping one to delete it. */
public class ActivityDayTest extends AppTestBase {

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    public static <T extends Fragment> T shown(NavigationDrawerActivity home, Class<T> type) {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    /** Waits for the day's activities to be listed; returns the screen's view. */
    public static View day(NavigationDrawerActivity home) {
        waitFor("the day's activities", () -> shown(home, ExcerciesFragment.class) != null
                && list(shown(home, ExcerciesFragment.class).getView()).getExpandableListAdapter() != null);
        return shown(home, ExcerciesFragment.class).getView();
    }

    public static SwipeMenuExpandableListView list(View day) {
        return day.findViewById(R.id.listView1);
    }

    /** The activities listed, then the day's minutes and calories. */
    public static String listed(View day) {
        StringBuilder b = new StringBuilder();
        ExpandableListView l = list(day);
        for (int i = 0; i < l.getExpandableListAdapter().getGroupCount(); i++) {
            b.append(l.getExpandableListAdapter().getGroup(i)).append("; ");
        }
        return b + text(day, R.id.ex_am_day) + " min, " + text(day, R.id.ex_calorie_day) + " kcal";
    }

    /** Waits until the day reads as expected. */
    public static void lists(View day, String expected) {
        try {
            waitFor(expected, () -> listed(day).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, listed(day));
        }
    }

    public static View openFromDrawer(NavigationDrawerActivity home) {
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        return day(home);
    }

    public static void tapDrawerRow(NavigationDrawerActivity home, int row) {
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor("the drawer view", () -> drawer.getDialog() != null);
        drawer.getDialog().findViewById(row).performClick();
    }

    static View openFromFloatingMenu(NavigationDrawerActivity home) {
        View content = home.findViewById(android.R.id.content);
        find(content, FloatingActionButton.class, b -> true).performClick();
        Predicate<SubActionButton> exercise = b -> shadowOf(((ImageView) b.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.btn_logexercise;
        waitFor("the floating menu", () -> find(content, SubActionButton.class, exercise) != null);
        find(content, SubActionButton.class, exercise).performClick();
        return day(home);
    }

    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the group by tapping its row unless it is open; returns the row under it. */
    public static View tapGroup(ExpandableListView l, int group) {
        int flat = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        if (!l.isGroupExpanded(group)) l.performItemClick(l.getChildAt(flat - l.getFirstVisiblePosition()), flat, l.getItemIdAtPosition(flat));
        int child = l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        waitFor("the row", () -> l.isGroupExpanded(group) && l.getChildAt(child - l.getFirstVisiblePosition()) != null);
        return l.getChildAt(child - l.getFirstVisiblePosition());
    }

    /** Drags the row at the flat position to the left, through the list. */
    static SwipeMenuLayout swipeLeft(ExpandableListView l, int flat) {
        SwipeMenuLayout row = (SwipeMenuLayout) l.getChildAt(flat - l.getFirstVisiblePosition());
        float x = l.getWidth() - 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - 200 * step / 4f, y, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - 200, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void listsTheDayAndDeletesASwipedActivity() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        lists(openFromFloatingMenu(home), "Walking (3 mph); 20 min, 70.4 kcal");
        View day = openFromDrawer(home);
        lists(day, "Walking (3 mph); 20 min, 70.4 kcal");

        day.findViewById(R.id.dbrd_pre_date).performClick();
        lists(day, "Running (6 mph); steps; 25 min, 509.3 kcal");
        assertEquals("Yesterday", text(day, R.id.dbrd_today_date));
        ExpandableListView l = list(day);
        assertEquals("25 Mins", text(tapGroup(l, 0), R.id.ex_page_lv_child));
        assertEquals("6200 Steps", text(tapGroup(l, 1), R.id.ex_page_lv_child));

        // a group row has no menu
        assertEquals(0, swipeLeft(l, 1).getOffset());
        SwipeMenuLayout row = swipeLeft(l, 2);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        lists(day, "Running (6 mph); 25 min, 261.3 kcal");
        assertNull(server.store().find("activityLogs", "activityLogId", 4));
        assertEquals(4, server.store().where("activityLogs", "userId", 5).size());
    }
}
