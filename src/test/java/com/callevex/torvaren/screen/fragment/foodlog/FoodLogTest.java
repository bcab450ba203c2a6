/*
 * Logs foods through two paths, the save screen reached from a search result and forms opened
 * inline in the favourite, recent and frequent tabs, then checks the diary rows, totals and stored
 * logs. Helpers open a tab by its index in TABS, expand a food to its form and fill it. Fill's
 * meal index picks the diary list in these tests: 0 breakfast, 1 morning snack, 2 lunch, 3
 * afternoon snack, 4 dinner. After each save the diary is awaited again through
 * FoodDiaryTest.shown.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashboardTest;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging a food from the save screen and inline from the favourite, recent and frequent tabs. */
public class FoodLogTest extends AppTestBase {

    /**
     * Index i here must match the i-th tab of the strip, since tab() uses one index for both.
     */
    static final Class<?>[] TABS = {Food_log_serach_frag.class, Food_log_favrout_frag.class, Food_log_recent_frag.class, Food_log_freue_frag.class};

    /** The tab page of that type on screen (pages are nested in the log screen). */
    static <T> T page(NavigationDrawerActivity home, Class<T> type) {
        // asSubclass rejects a type that is not a Fragment with a ClassCastException before the
        // lookup.
        return type.cast(DashboardTest.page(home, type.asSubclass(Fragment.class)));
    }

    /** On the log screen, taps the tab and waits for its food list. */
    static ExpandableListView tab(NavigationDrawerActivity home, int index) {
        waitFor("the log screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FoodLogMainTab);
        // The tab strip is the first child of the tabs view, and its children are the tabs in
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(index).performClick();
        // Every tab page uses the same list id, so the wait needs the page, its view and the
        // list's adapter.
        waitFor("the tab's foods", () -> page(home, TABS[index]) != null && ((Fragment) page(home, TABS[index])).getView() != null
                && ((ExpandableListView) ((Fragment) page(home, TABS[index])).getView().findViewById(R.id.fav_food_listview)).getExpandableListAdapter() != null);
        return ((Fragment) page(home, TABS[index])).getView().findViewById(R.id.fav_food_listview);
    }

    /** The food names of a tab, as "a; b; ". */
    static String tabGroups(NavigationDrawerActivity home, int index) {
        ExpandableListView list = tab(home, index);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            b.append(list.getExpandableListAdapter().getGroup(i)).append("; ");
        }
        return b.toString();
    }

    /** Taps a food of the list and waits for its form with the serving sizes. */
    static View expand(ExpandableListView list, int group) {
        // Converts the group to its flat position; the food's form is expected as the row just
        // after it, at flat + 1.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, group);
        // The wait ends once that next row exists and its serving spinner has an adapter.
        waitFor("the food's form", () -> list.getChildCount() > flat + 1
                && ((Spinner) list.getChildAt(flat + 1 - list.getFirstVisiblePosition()).findViewById(R.id.nutrtion_serving_ofsp)).getAdapter() != null);
        return list.getChildAt(flat + 1 - list.getFirstVisiblePosition());
    }

    /** Fills a log form (save screen or inline) and taps its save button. */
    static void fill(View form, String quantity, int serving, int meal) {
        ((EditText) form.findViewById(R.id.how_much_et)).setText(quantity);
        ((Spinner) form.findViewById(R.id.nutrtion_serving_ofsp)).setSelection(serving);
        ((Spinner) form.findViewById(R.id.food_time_spinner)).setSelection(meal);
        // The spinner values are positions in their lists; serving 1 is the 100 g serving in these
        // tests.
        form.findViewById(R.id.save_food_Log_btn).performClick();
    }

    @Test
    public void logsFoodsFromTheSaveScreen() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View tab = FoodSearchTest.searchTab(home, FoodDiaryTest.openFromDrawer(home));
        FoodSearchTest.search(tab, "salmon", 1);
        View save = FoodSearchTest.choose(home, tab, 0);
        // needs a quantity
        fill(save, "0", 0, 4);
        // A quantity of 0 is refused with a toast, and the store keeps its 7 food logs.
        assertEquals("Quantity is required", ShadowToast.getTextOfLatestToast());
        assertEquals(7, server.store().table("foodLogs").size());
        // Moves the save screen's date back one day, so the salmon is logged for yesterday as log
        // 8.
        save.findViewById(R.id.food_log_dbrd_pre_date).performClick();
        fill(save, "2", 0, 4);
        View diary = FoodDiaryTest.shown(home);

        tab = FoodSearchTest.searchTab(home, diary);
        FoodSearchTest.search(tab, "bagel", 1);
        // Meal 0 puts the bagel under breakfast, after the porridge.
        fill(FoodSearchTest.choose(home, tab, 0), "1", 0, 0);
        diary = FoodDiaryTest.shown(home);
        assertEquals("Porridge oats, made with milk , 1 x 1 bowl (250 g) = 290 cals; Bagel, plain , 1 x 1 bagel = 277 cals; ",
                FoodDiaryTest.rows(diary, R.id.breakfast_listView));
        // 290 + 94.6 + 277 = 661.6, shown as 661.
        assertEquals("661", FoodDiaryTest.text(diary, R.id.total_calorie_eatenS));

        ListAdapter today = ((ListView) diary.findViewById(R.id.breakfast_listView)).getAdapter();
        diary.findViewById(R.id.dbrd_pre_date).performClick();
        FoodDiaryTest.reloaded(diary, R.id.breakfast_listView, today);
        // Two fillets: 2 x 367 = 734.
        assertEquals("Salmon fillet, baked , 2 x 1 fillet = 734 cals; ", FoodDiaryTest.rows(diary, R.id.dinner_listView));
        assertEquals(server.store().today().minusDays(1).toString(),
                server.store().find("foodLogs", "foodLogId", 8).optString("logDate"));
    }

    @Test
    public void logsFoodsFromTheFavouriteRecentAndFrequentTabs() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View diary = FoodDiaryTest.openFromDrawer(home);
        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        // The favourite tab lists porridge then chicken, so group 1 is the chicken.
        assertEquals("Porridge oats, made with milk; Chicken breast, grilled; ", tabGroups(home, 1));
        View form = expand(tab(home, 1), 1);
        // An empty quantity is refused in the same way.
        fill(form, "", 0, 2);
        assertEquals("Quantity is required", ShadowToast.getTextOfLatestToast());
        fill(form, "1", 0, 2);
        diary = FoodDiaryTest.shown(home);
        assertEquals("Chicken breast, grilled , 1 x 1 breast (150 g) = 247.5 cals; ", FoodDiaryTest.rows(diary, R.id.lunch_listView));

        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        assertEquals("Chicken breast, grilled; Apple; Porridge oats, made with milk; Banana; ", tabGroups(home, 2));
        fill(expand(tab(home, 2), 3), "1.5", 1, 3);
        diary = FoodDiaryTest.shown(home);
        // 1.5 servings of 100 g at 89 each give 133.5.
        assertEquals("Banana , 1.5 x 100 g = 133.5 cals; ", FoodDiaryTest.rows(diary, R.id.afternoon_snack_listView));

        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        assertEquals("Porridge oats, made with milk; Chicken breast, grilled; Banana; Apple; ", tabGroups(home, 3));
        fill(expand(tab(home, 3), 3), "2", 0, 4);
        diary = FoodDiaryTest.shown(home);
        assertEquals("Apple , 2 x 1 medium (182 g) = 189.3 cals; ", FoodDiaryTest.rows(diary, R.id.dinner_listView));
        // 290 + 94.6 + 247.5 + 133.5 + 189.3 = 954.9, shown as 954.
        assertEquals("954", FoodDiaryTest.text(diary, R.id.total_calorie_eatenS));

        // A quantity above 100 is taken as any other.
        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        // 150 x the chicken's 165 per 100 g gives 24,750, logged under morning snack.
        fill(expand(tab(home, 1), 1), "150", 1, 1);
        diary = FoodDiaryTest.shown(home);
        assertEquals("Apple , 1 x 1 medium (182 g) = 94.6 cals; Chicken breast, grilled , 150 x 100 g = 24750 cals; ",
                FoodDiaryTest.rows(diary, R.id.morningsnack_listView));
    }
}
