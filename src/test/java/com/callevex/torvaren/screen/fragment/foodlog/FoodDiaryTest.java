/*
 * Tests for the day's food diary, reached from the drawer or the floating menu, that read its meal
 * lists, totals and date arrows, and swipe rows open to delete an entry or mark it favourite.
 * Static helpers find views, wait for a list to get a new adapter after each change, and render a
 * meal's rows as text; FoodLogTest and FoodSearchTest reuse them. Each change is checked both on
 * screen and in the test server's store, and a reload must be awaited before any row is read.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callevex.torvaren.baoyz.swipemenulistview.SwipeMenuLayout;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.R;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;

/** The day's food diary by meal; swiping an entry to delete it or to mark it favourite. */
public class FoodDiaryTest extends AppTestBase {

    /** Opens the drawer from the bottom bar and taps its Nutrition row. */
    static View openFromDrawer(NavigationDrawerActivity home) {
        // The bottom bar's title icon opens the drawer as a dialog fragment tagged "dialog"; its
        // dialog appears later, so both are awaited before the Nutrition row is tapped.
        home.findViewById(R.id.btm_title_icon).performClick();
        waitFor("the drawer", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment drawer = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor("the drawer view", () -> drawer.getDialog() != null);
        drawer.getDialog().findViewById(R.id.nav_nutrtion_fragment).performClick();
        return shown(home);
    }

    /** Opens the floating menu and taps its Food button. */
    static View openFromFloatingMenu(NavigationDrawerActivity home) {
        View content = home.findViewById(android.R.id.content);
        // The predicate accepts any view, so the first floating action button in the content tree
        // is the one opened.
        find(content, FloatingActionButton.class, v -> true).performClick();
        // The Food sub-button is told apart by the resource its icon drawable was made from, read
        // through Robolectric's shadow.
        Predicate<SubActionButton> food = b -> shadowOf(((ImageView) b.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.btn_fogfood;
        waitFor("the floating menu", () -> find(content, SubActionButton.class, food) != null);
        find(content, SubActionButton.class, food).performClick();
        return shown(home);
    }

    /**
     * Depth-first, root before children; returns the first view of the type that passes the test,
     * or null when none does. A view that is not a ViewGroup ends the loop at once.
     */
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

    /** Waits until the diary in the container shows a day's log; returns its view. */
    static View shown(NavigationDrawerActivity home) {
        // Both must hold: the diary fragment is in the container, and the breakfast list has an
        // adapter, which is taken as the sign that the day's log has arrived.
        waitFor("the food diary", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof Food_log_fragment
                && ((ListView) home.findViewById(R.id.breakfast_listView)).getAdapter() != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    /** Waits until the list gets a new adapter (the diary reloads after every change). */
    static void reloaded(View diary, int listId, ListAdapter before) {
        // Compares by identity, so the caller must take the adapter before the action that causes
        // the reload.
        waitFor("the diary to reload", () -> ((ListView) diary.findViewById(listId)).getAdapter() != before);
    }

    /** A meal's rows as "name , amount = cals; ". */
    static String rows(View diary, int listId) {
        ListView list = diary.findViewById(listId);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built through the adapter with no recycled view, so rows that are off
            // screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            // The name view holds the food and its amount together; the calorie text is trimmed of
            // padding.
            b.append(text(row, R.id.ex_page_group_id)).append(" = ").append(text(row, R.id.cust_food_cal).trim()).append("; ");
        }
        return b.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags the row at position by dx pixels, starting near the list's right edge. */
    static SwipeMenuLayout swipe(ListView list, int position, int dx) {
        // getChildAt counts only visible rows, so the adapter position is shifted by the first
        // visible one.
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(position - list.getFirstVisiblePosition());
        // The drag starts 5 pixels in from the list's right edge, half way down the row.
        float x = list.getWidth() - 5, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of dx each, 10 ms apart: with dx of -400 the finger passes
        // x-100, x-200, x-300 and x-400, then lifts at 50 ms.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The row is returned whether or not it opened; callers check isOpen or read its menu.
        return row;
    }

    /** The menu button at index of an opened row. */
    static View menuButton(SwipeMenuLayout row, int index) {
        // The row's first child is treated as the menu, whose children are the buttons in order;
        // the tests use 0 for Delete and 1 for Favorite or Unfavorite.
        return ((ViewGroup) row.getChildAt(0)).getChildAt(index);
    }

    static String menuTitle(SwipeMenuLayout row, int index) {
        // Each button's first child holds its title.
        return ((TextView) ((ViewGroup) menuButton(row, index)).getChildAt(0)).getText().toString();
    }

    /**
     * True if the store's favouriteFoods rows for user 5 include the nutrition id.
     */
    boolean favourite(long nutritionId) {
        for (JSONObject f : server.store().where("favouriteFoods", "userId", 5L)) {
            if (f.optLong("nutritionId") == nutritionId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheDaysFoodsByMealWithTheCalories() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View diary = openFromDrawer(home);
        // Breakfast and morning snack hold one entry each today, while lunch and dinner show their
        // empty texts.
        assertEquals("Porridge oats, made with milk , 1 x 1 bowl (250 g) = 290 cals; ", rows(diary, R.id.breakfast_listView));
        assertEquals("Apple , 1 x 1 medium (182 g) = 94.6 cals; ", rows(diary, R.id.morningsnack_listView));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_lunch_tv).getVisibility());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_dinner_tv).getVisibility()); // ben's dinner is his
        assertEquals("290 cals", text(diary, R.id.tot_breakfast_cal_tv));
        // 290 + 94.6 = 384.6 is shown as 384, and 1,616 remaining makes a daily goal of 2,000.
        assertEquals("384", text(diary, R.id.total_calorie_eatenS));
        assertEquals("1,616", text(diary, R.id.total_calorie_remainning));
        // 384 of 2,000 is 19.2%, so the bar stands at 19.
        assertEquals(19, ((ProgressBar) diary.findViewById(R.id.eat_calorie_progressBar)).getProgress());

        // the day after today is not offered
        ListAdapter today = ((ListView) diary.findViewById(R.id.breakfast_listView)).getAdapter();
        // Next from today changes nothing: the label stays Today and the totals are read with no
        // reload.
        diary.findViewById(R.id.dbrd_next_date).performClick();
        assertEquals("Today", text(diary, R.id.dbrd_today_date));
        assertEquals("384", text(diary, R.id.total_calorie_eatenS));

        diary.findViewById(R.id.dbrd_pre_date).performClick();
        // The day before brings a new adapter, which is awaited before reading.
        reloaded(diary, R.id.breakfast_listView, today);
        assertEquals("Porridge oats, made with milk , 1 x 1 bowl (250 g) = 290 cals; ", rows(diary, R.id.breakfast_listView));
        assertEquals("Banana , 2 x 1 medium (118 g) = 210 cals; ", rows(diary, R.id.afternoon_snack_listView));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_morningsnack_tv).getVisibility());
        // 290 + 210 = 500 eaten, 1,500 left of 2,000.
        assertEquals("500", text(diary, R.id.total_calorie_eatenS));
        assertEquals("1,500", text(diary, R.id.total_calorie_remainning));
    }

    @Test
    public void swipingAnEntryDeletesIt() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View diary = openFromFloatingMenu(home);
        ListView breakfast = diary.findViewById(R.id.breakfast_listView);
        ListAdapter before = breakfast.getAdapter();

        // a short drag does not open the menu
        assertFalse(swipe(breakfast, 0, -30).isOpen());
        SwipeMenuLayout row = swipe(breakfast, 0, -400);
        assertTrue(row.isOpen());
        assertEquals("Delete", menuTitle(row, 0));
        menuButton(row, 0).performClick();
        // Deleting breakfast's only entry removes log 5 from the store and keeps log 6, the
        // morning snack's apple.
        reloaded(diary, R.id.breakfast_listView, before);
        assertNotNull(server.store().find("foodLogs", "foodLogId", 6));
        assertEquals(null, server.store().find("foodLogs", "foodLogId", 5));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_breakfast_tv).getVisibility());
        // Only the 94.6-calorie apple remains, shown as 94.
        assertEquals("94", text(diary, R.id.total_calorie_eatenS));

        ListView snack = diary.findViewById(R.id.morningsnack_listView);
        before = snack.getAdapter();
        row = swipe(snack, 0, -400);
        menuButton(row, 0).performClick();
        reloaded(diary, R.id.morningsnack_listView, before);
        assertEquals(null, server.store().find("foodLogs", "foodLogId", 6));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.empty_morningsnack_tv).getVisibility());
        assertEquals("0", text(diary, R.id.total_calorie_eatenS));
        // Four logs of user 5 are left in the store after the two deletes.
        assertEquals(4, server.store().where("foodLogs", "userId", 5L).size());
    }

    @Test
    public void swipingAnEntryMarksOrUnmarksItFavourite() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View diary = openFromFloatingMenu(home);
        ListView snack = diary.findViewById(R.id.morningsnack_listView);
        ListAdapter before = snack.getAdapter();

        // dragging the wrong way opens nothing
        assertFalse(swipe(snack, 0, 400).isOpen());
        SwipeMenuLayout row = swipe(snack, 0, -400);
        assertEquals("Favorite", menuTitle(row, 1));
        menuButton(row, 1).performClick();
        reloaded(diary, R.id.morningsnack_listView, before);
        // The apple, nutrition id 5, is now a favourite, and reopening its row offers Unfavorite.
        assertTrue(favourite(5));
        assertEquals("Unfavorite", menuTitle(swipe(snack, 0, -400), 1));

        ListView breakfast = diary.findViewById(R.id.breakfast_listView);
        before = breakfast.getAdapter();
        row = swipe(breakfast, 0, -400);
        assertEquals("Unfavorite", menuTitle(row, 1));
        menuButton(row, 1).performClick();
        reloaded(diary, R.id.breakfast_listView, before);
        // Breakfast's porridge, nutrition id 1, was a favourite and is taken off.
        assertFalse(favourite(1));
        assertEquals("Favorite", menuTitle(swipe(breakfast, 0, -400), 1));

        // the favourite tab of the log screen follows
        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        // The favourite tab now lists the chicken and the apple, without the porridge.
        assertEquals("Chicken breast, grilled; Apple; ", FoodLogTest.tabGroups(home, 1));
    }
}
