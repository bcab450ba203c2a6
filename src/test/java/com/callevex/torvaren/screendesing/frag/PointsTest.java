/*
 * Robolectric tests of the points screen, reached through the drawer, checked against the
 * replacement server's seeded campaigns and points. shown joins the texts of the given views with
 * spaces in the order of the ids, and items reads a list's rows as "|"-joined texts, so each
 * assertion compares one string per figure or row. Because the screen fills its fields from
 * background requests, each test waits until a field it will read is non-empty before asserting.
 * One test changes a seeded slot's date before sign-in so that a check-in can earn points, then
 * compares the totals from before and after.
 */
package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.callevex.torvaren.event.EventDetailFragment;
import com.callevex.torvaren.event.EventFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.torvaren.apps.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company's campaigns in the spinner, and for the chosen one the user's points and rewards. */
public class PointsTest extends ScreenTestBase {

    static String shown(View screen, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // The space goes before every text but the first; an empty text still adds its
            // separator.
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) screen.findViewById(id)).getText());
        }
        return sb.toString();
    }

    static List<String> items(View screen, int listId) {
        return rows((ListView) screen.findViewById(listId));
    }

    /**
     * The order here is the order of the figures in the expected strings.
     */
    static final int[] TOTALS = {R.id.gift_total_earned_points, R.id.gift_available, R.id.gift_Points, R.id.gift_requsted,
            R.id.doller_available, R.id.doller_maximum, R.id.doller_requested};

    @Test
    public void aChosenCampaignShowsItsPointsRequirementAndItems() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        drawerRow(home, R.id.nav_points_fragment);
        // The campaign figures arrive after the screen shows, so the wait is on gift_Points having
        // text.
        waitFor("the points screen", () -> screen(home) instanceof PointsFragment
                && screen(home).getView() != null
                && ((TextView) screen(home).getView().findViewById(R.id.gift_Points)).length() > 0);
        View screen = screen(home).getView();
        Spinner campaigns = (Spinner) screen.findViewById(R.id.point_userIncentiveCampaignList_sp);
        // Two campaigns, the current one first and selected.
        assertEquals(2, campaigns.getCount());
        assertEquals("Wellness Rewards", campaigns.getItemAtPosition(0));
        // 300 earned, 100 redeemed; 100 points buy 10, up to 100.
        assertEquals("300 200 1,000 100 20 100 10", shown(screen, TOTALS));
        assertEquals(Arrays.asList("Annual health check|Points per item : |200|Yearly|200|200"), items(screen, R.id.incentive_item_list));
        assertEquals(Arrays.asList("Step Master badge|50|Monthly|200|0"), items(screen, R.id.compagin_item_list));
        assertEquals(Arrays.asList("Event participation|50|Per event|500|100", "Gym membership|300|Yearly|300|0"),
                items(screen, R.id.custom_items));

        // Choosing the other campaign reloads the figures and lists.
        campaigns.setSelection(1);
        // Waiting for that campaign's requirement, 500, tells the reload has finished.
        waitFor("last year's campaign", () -> shown(screen, R.id.gift_Points).equals("500"));
        assertEquals("100 100 500 100 5 50 5", shown(screen, TOTALS));
        assertEquals(Arrays.asList("Flu jab|Points per item : |100|Yearly|100|100"), items(screen, R.id.incentive_item_list));
        // This campaign has no custom items, so that list has no rows.
        assertEquals(0, items(screen, R.id.custom_items).size());
    }

    /**
     * Opens the points screen each time and returns earned, redeemed and available, joined by
     * spaces.
     */
    static String totals(NavigationDrawerActivity home) {
        drawerRow(home, R.id.nav_points_fragment);
        // Waits on the available-points view, which is filled with the totals.
        waitFor("the totals", () -> screen(home) instanceof PointsFragment && screen(home).getView() != null
                && ((TextView) screen(home).getView().findViewById(R.id.point_tae_tv)).length() > 0);
        return shown(screen(home).getView(), R.id.point_tpe_tv, R.id.point_tre_tv, R.id.point_tae_tv);
    }

    @Test
    public void theUsersTotalsMoveAfterACheckInThatEarnsPoints() throws Exception {
        // Yesterday's yoga slot, which anna was registered for, waits for her check-in.
        server.store().find("slots", "eventSlotsId", 1).put("date", server.store().today().minusDays(1).toString());
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        // earned, redeemed, available
        assertEquals("300 100 200", totals(home));

        drawerRow(home, R.id.nav_event_fragment);
        ListView events = loaded(home, EventFragment.class, R.id.events_list);
        // Row 1 of the event list is the yoga event whose slot was moved to yesterday.
        events.performItemClick(row(events, 1), 1, 0);
        // The first slot's check-in button opens a dialog that asks for a number.
        row(loaded(home, EventDetailFragment.class, R.id.event_details_slots_listView), 0).findViewById(R.id.event_slot_checking_btn).performClick();
        Dialog checkin = ShadowDialog.getLatestDialog();
        ((EditText) checkin.findViewById(R.id.checkin_number_dialog_editText)).setText("1234");
        checkin.findViewById(R.id.checkin_number_ok_dialog_btn).performClick();
        // The app reports the check-in and the points it earned in a toast.
        waitFor("the check-in", () -> "Checked in: 50 points added".equals(ShadowToast.getTextOfLatestToast()));
        // A 50-point check-in raises earned from 300 to 350 and available from 200 to 250;
        // redeemed stays 100.
        assertEquals("350 100 250", totals(home));
    }

    @Test
    public void aCompanyWithoutCampaignsShowsThePlaceholder() {
        NavigationDrawerActivity home = signIn("erik", "bike1234");
        drawerRow(home, R.id.nav_points_fragment);
        // Here the figures stay empty, so the wait is for the spinner to get its entry instead.
        waitFor("the campaign list", () -> screen(home) instanceof PointsFragment && screen(home).getView() != null
                && ((Spinner) screen(home).getView().findViewById(R.id.point_userIncentiveCampaignList_sp)).getCount() > 0);
        Spinner campaigns = (Spinner) screen(home).getView().findViewById(R.id.point_userIncentiveCampaignList_sp);
        assertEquals(1, campaigns.getCount());
        // With no campaigns the spinner holds only the placeholder entry.
        assertEquals("No incentive campaign", campaigns.getItemAtPosition(0));
        assertEquals("", ((TextView) screen(home).getView().findViewById(R.id.gift_Points)).getText().toString());
    }
}
