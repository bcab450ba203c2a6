/*
 * Searches the nutrition database from the log screen's search tab and takes a result over to the
 * save screen. searchTab opens the tab from the diary, search types words and waits for exactly
 * the expected number of rows, and choose opens the save screen for a row; FoodLogTest reuses all
 * three. The tests then check the store: the food, its servings and a per-user hit count.
 */
package com.callevex.torvaren.screen.fragment.foodlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.torvaren.apps.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Searching the nutrition database from the log screen's search tab and taking an item over. */
public class FoodSearchTest extends AppTestBase {

    /** From the diary, taps the calorie summary, which opens the log screen on its search tab. */
    static View searchTab(NavigationDrawerActivity home, View diary) {
        diary.findViewById(R.id.eat_linearlayoutid).performClick();
        // Waits until the search page exists and has its view.
        waitFor("the search tab", () -> FoodLogTest.page(home, Food_log_serach_frag.class) != null
                && FoodLogTest.page(home, Food_log_serach_frag.class).getView() != null);
        return FoodLogTest.page(home, Food_log_serach_frag.class).getView();
    }

    /** Types the words and taps search; returns the result rows as "a; b; ". */
    static String search(View tab, String words, int expectedRows) {
        ((EditText) tab.findViewById(R.id.foodname_actv)).setText(words);
        tab.findViewById(R.id.search_btn_img).performClick();
        ListView list = tab.findViewById(R.id.serach_food_listview);
        // Both the adapter's count and the laid-out children must match, as the rows are read
        // through getChildAt below; an expectedRows of 0 waits for an empty adapter and returns
        // "".
        waitFor("the results", () -> list.getAdapter() != null && list.getAdapter().getCount() == expectedRows && list.getChildCount() == expectedRows);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < expectedRows; i++) {
            b.append(FoodDiaryTest.text(list.getChildAt(i), R.id.ex_page_group_id)).append("; ");
        }
        return b.toString();
    }

    /** Taps a result row and waits for the save screen with the food's serving sizes. */
    static View choose(NavigationDrawerActivity home, View tab, int row) {
        ((ListView) tab.findViewById(R.id.serach_food_listview)).getChildAt(row).performClick();
        // The save screen takes the container, and its serving spinner's adapter marks that the
        // food's servings have arrived.
        waitFor("the save screen", () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
            return f instanceof Food_log_save_frag && f.getView() != null
                    && ((Spinner) f.getView().findViewById(R.id.nutrtion_serving_ofsp)).getAdapter() != null;
        });
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    long hits() {
        JSONObject h = server.store().find("hitCounts", "userId", 5L);
        // 0 when user 5 has no hit-count row yet.
        return h == null ? 0 : h.optLong("count");
    }

    @Test
    public void searchesTheNutritionDatabaseAndTakesAnItemOver() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View tab = searchTab(home, FoodDiaryTest.openFromDrawer(home));

        // fewer than three letters send nothing
        ((EditText) tab.findViewById(R.id.foodname_actv)).setText("ap");
        // With two letters nothing is searched: the list never gets an adapter and no hit is
        // counted.
        tab.findViewById(R.id.search_btn_img).performClick();
        waitFor("idle", () -> true);
        assertNull(((ListView) tab.findViewById(R.id.serach_food_listview)).getAdapter());
        assertEquals(0, hits());

        assertEquals("Oat milk; ", search(tab, "oat", 1));
        assertEquals("Apple, raw; Apple pie; ", search(tab, "apple", 2));
        // Row 1 is the apple pie, the second result.
        View save = choose(home, tab, 1);
        assertEquals("Apple pie", ((TextView) save.findViewById(R.id.food_name_tv)).getText().toString());
        Spinner servings = save.findViewById(R.id.nutrtion_serving_ofsp);
        // The pie comes with one serving size, 1 slice.
        assertEquals(1, servings.getAdapter().getCount());
        assertEquals("1 slice", servings.getAdapter().getItem(0));

        // Taking the food over stores it with its calories, its brand and one serving row.
        JSONObject pie = server.store().find("nutrition", "shrtDesc", "Apple pie");
        assertEquals(296, pie.optDouble("energKcal"), 0);
        assertEquals("Bakers Best", pie.optString("brandName"));
        assertEquals(1, server.store().where("servings", "nutritionId", pie.opt("nutritionId")).size());
        // The count reads 3 after the two searches and the take-over.
        assertEquals(3, hits());

        // cancel, and take the same food over again: it keeps its one record
        save.findViewById(R.id.cancel_food_Log_btn).performClick();
        waitFor("the log screen", () -> FoodLogTest.page(home, Food_log_serach_frag.class) != null);
        tab = FoodLogTest.page(home, Food_log_serach_frag.class).getView();
        search(tab, "apple", 2);
        choose(home, tab, 1);
        // Taking it over again adds neither a second food nor a second serving.
        assertEquals(1, server.store().where("nutrition", "shrtDesc", "Apple pie").size());
        assertEquals(1, server.store().where("servings", "nutritionId", pie.opt("nutritionId")).size());
    }

    @Test
    public void noMatchOrABlankSearchEmptiesTheList() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View tab = searchTab(home, FoodDiaryTest.openFromDrawer(home));
        // No match leaves the list with no rows and shows a toast.
        assertEquals("", search(tab, "pizza", 0));
        assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
        assertEquals("Salmon fillet, baked; ", search(tab, "salmon", 1));

        // After the clear icon, a blank search also leaves the list with no rows.
        tab.findViewById(R.id.choosefood_croose_iv).performClick();
        assertEquals("", search(tab, "", 0));
    }
}
