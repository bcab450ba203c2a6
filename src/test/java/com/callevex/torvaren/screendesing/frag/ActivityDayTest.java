/*
 * Tests the day's activity list in Robolectric. The test signs in, reaches the exercise screen
 * from the floating menu and again from the drawer, steps back to yesterday, opens groups and
 * swipes rows. The static helpers poll with waitFor until a view is ready, then read it. lists
 * compares one string: the group names plus the day's minute and calorie totals. swipeLeft sends
 * made-up touch events to the list, then idles the main looper so the swipe menu can settle.
 */
package com.callevex.torvaren.screendesing.frag;

import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.page;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest.text;
import static com.callevex.torvaren.screen.fragment.dboardfrag.DetailsTest.staysOnToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuLayout;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.R;

import java.util.function.Predicate;

import org.junit.Test;

/** The day's activities, opened from the drawer and the floating menu; swiping one to delete it. */
public class ActivityDayTest extends AppTestBase {

    /** Waits for the day's activities to be listed; returns the screen's view. */
    public static View day(NavigationDrawerActivity home) {
        // Looks the fragment up again on each poll, and is ready only once its list has an
        // adapter, so the names and totals can be read.
        waitFor("the day's activities", () -> page(home, ExcerciesFragment.class) != null
                && list(page(home, ExcerciesFragment.class).getView(), R.id.listView1).getExpandableListAdapter() != null);
        return page(home, ExcerciesFragment.class).getView();
    }

    public static ExpandableListView list(View screen, int id) {
        return screen.findViewById(id);
    }

    /** The names on the list's group rows. */
    public static String names(ExpandableListView l) {
        StringBuilder b = new StringBuilder();
        // Passing a null convertView builds a fresh row for each group. Each name ends in "; ", so
        // a day with only Walking starts "Walking (3 mph); " and lists adds "20 min, 70.4 kcal"
        // after it.
        for (int i = 0; i < l.getExpandableListAdapter().getGroupCount(); i++) {
            b.append(text(l.getExpandableListAdapter().getGroupView(i, false, null, l), R.id.ex_page_group_id)).append("; ");
        }
        return b.toString();
    }

    /** Waits until the day lists these activities, minutes and calories. */
    public static void lists(View day, String expected) {
        // A one-slot array lets the lambda keep the last string shown, because a lambda can only
        // capture effectively final locals.
        String[] shown = new String[1];
        try {
            waitFor(expected, () -> (shown[0] = names(list(day, R.id.listView1)) + text(day, R.id.ex_am_day) + " min, "
                    + text(day, R.id.ex_calorie_day) + " kcal").equals(expected));
        } catch (AssertionError e) {
            // On timeout, this reports the expected text against the last text shown, rather than
            // only the waitFor failure.
            assertEquals(expected, shown[0]);
        }
    }

    public static void tapDrawerRow(NavigationDrawerActivity home, int row) {
        home.findViewById(R.id.btm_title_icon).performClick();
        // The drawer is a DialogFragment tagged "dialog". A row can only be found once its Dialog
        // exists.
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogFragment
                && ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog() != null);
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(row).performClick();
    }

    /**
     * Depth-first search that checks the root before its children. It returns the first view that
     * matches, or null.
     */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        // The instanceof test in the loop condition skips plain views, which have no children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the group by tapping its row unless it is open; returns the row under it. */
    public static View tapGroup(ExpandableListView l, int group) {
        // Flat positions count rows of open groups. getChildAt takes an index among the visible
        // rows, so the first visible position is subtracted.
        int flat = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        if (!l.isGroupExpanded(group)) {
            l.performItemClick(l.getChildAt(flat - l.getFirstVisiblePosition()), flat, l.getItemIdAtPosition(flat));
        }
        // The group's first child, as an index among the visible rows.
        int child = l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)) - l.getFirstVisiblePosition();
        waitFor("the row", () -> l.isGroupExpanded(group) && l.getChildAt(child) != null);
        return l.getChildAt(child);
    }

    /** Drags the row at the flat position to the left, through the list. */
    static SwipeMenuLayout swipeLeft(ExpandableListView l, int flat) {
        // Fails with ClassCastException unless the row at that position is a SwipeMenuLayout.
        SwipeMenuLayout row = (SwipeMenuLayout) l.getChildAt(flat - l.getFirstVisiblePosition());
        // The drag starts 5 px inside the right edge, at the row's vertical middle.
        float x = l.getWidth() - 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 50 px apart, 10 ms apart, then ACTION_UP at x - 200: in total 200 px to the
        // left within 50 ms.
        for (int step = 1; step <= 4; step++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - 50 * step, y, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - 200, y, 0));
        // Runs the posted work, so the row's menu offset is final when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void listsTheDayAndDeletesASwipedActivity() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View content = home.findViewById(android.R.id.content);
        find(content, v -> v instanceof FloatingActionButton).performClick();
        Predicate<View> exercise = v -> v instanceof SubActionButton
                && shadowOf(((ImageView) ((ViewGroup) v).getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.btn_logexercise;
        waitFor("the floating menu", () -> find(content, exercise) != null);
        find(content, exercise).performClick();
        // The exercise button of the floating menu opens the day screen.
        lists(day(home), "Walking (3 mph); 20 min, 70.4 kcal");
        staysOnToday(day(home));
        tapDrawerRow(home, R.id.nav_excercies_fragment);
        View day = day(home);
        lists(day, "Walking (3 mph); 20 min, 70.4 kcal");

        // The previous-date button turns the screen to yesterday, which lists a different set of
        // activities.
        day.findViewById(R.id.dbrd_pre_date).performClick();
        lists(day, "Running (6 mph); steps; 25 min, 509.3 kcal");
        assertEquals("Yesterday", text(day, R.id.dbrd_today_date));
        ExpandableListView l = list(day, R.id.listView1);
        assertEquals("25 Mins", text(tapGroup(l, 0), R.id.ex_page_lv_child));
        assertEquals("6200 Steps", text(tapGroup(l, 1), R.id.ex_page_lv_child));

        // a group row has no menu
        assertEquals(0, swipeLeft(l, 1).getOffset());
        // Tapping the first child inside the swiped row's menu deletes that activity.
        SwipeMenuLayout row = swipeLeft(l, 2);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        lists(day, "Running (6 mph); 25 min, 261.3 kcal");
        // The deletion must reach the server store: log 4 is gone and user 5 has four logs left.
        assertNull(server.store().find("activityLogs", "activityLogId", 4));
        assertEquals(4, server.store().where("activityLogs", "userId", 5).size());
    }
}
