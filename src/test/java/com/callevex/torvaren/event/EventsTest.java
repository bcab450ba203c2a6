/*
 * Drives the event screens against the stub server's store while signed in as anna. It checks the
 * order and text of the event list, then opens the yoga event, registers for and leaves its second
 * slot, and checks in to the first slot with a wrong number and then a right one. Each step clicks
 * a real button and then checks both the screen and the rows the server stored. A pass therefore
 * shows that the request reached the server and that its answer reached the list.
 */
package com.callevex.torvaren.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.frag.ScreenTestBase;
import com.torvaren.apps.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The company's events, and registering for, leaving and checking in to their slots. */
public class EventsTest extends ScreenTestBase {

    /**
     * Formats with the default locale, as the screens do, so the month names in the expected text
     * match the locale the test runs under. For example, dd-MMM-yyyy puts dashes between the
     * two-digit day, the short month name and the year.
     */
    static String day(LocalDate d, String pattern) {
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }

    @Test
    public void theFloatingMenuListsTheEventsInTheOrderOfTheirSlots() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        floatingMenuItem(home, R.drawable.btn_logevent);
        ListView events = loaded(home, EventFragment.class, R.id.events_list);
        // Expected dates come from the store's today rather than the clock, so the rows stay right
        // on any run day. The rows are ordered by slot date (twenty days back, today, five days
        // ahead), not by name.
        LocalDate today = server.store().today();
        assertEquals(Arrays.asList(
                "Winter Fun Run|on " + day(today.minusDays(20), "dd MMM yyyy") + " at 09:00 AM to 11:00 AM|100 Points",
                "Lunchtime Yoga|on " + day(today, "dd MMM yyyy") + " at 12:30 PM to 01:00 PM|50 Points",
                "Blood Pressure Check|on " + day(today.plusDays(5), "dd MMM yyyy") + " at 10:00 AM to 10:15 AM|0 Points"),
                rows(events));
    }

    /**
     * True when the given button in slot row i is visible. The slot rows show or hide their
     * register, unregister and check-in buttons by state, so these checks read that state off the
     * screen.
     */
    static boolean showing(ListView slots, int i, int button) {
        return row(slots, i).findViewById(button).getVisibility() == View.VISIBLE;
    }

    @Test
    public void registerLeaveAndCheckInWithTheSlotsNumber() throws Exception {
        // Yesterday's yoga slot, which anna was registered for, is over and waits for her check-in.
        LocalDate today = server.store().today();
        // Moving slot 1 to yesterday puts its end time in the past, so the list shows it as Event
        // Over with a check-in button. It is changed before sign-in so the screens load the moved
        // date.
        server.store().find("slots", "eventSlotsId", 1).put("date", today.minusDays(1).toString());
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        drawerRow(home, R.id.nav_event_fragment);
        ListView events = loaded(home, EventFragment.class, R.id.events_list);
        // Position 1 is Lunchtime Yoga, the second row of the slot-ordered list.
        events.performItemClick(row(events, 1), 1, 0);
        ListView slots = loaded(home, EventDetailFragment.class, R.id.event_details_slots_listView);
        View detail = screen(home).getView();
        assertEquals("Lunchtime Yoga", ((TextView) detail.findViewById(R.id.event_details_name_textView)).getText().toString());
        assertEquals("London Office, Atrium", ((TextView) detail.findViewById(R.id.event_details_location_textView)).getText().toString());
        // Row 0 is the moved slot. Its times show on a 24-hour clock, unlike the AM and PM of the
        // event list.
        assertEquals("Grace Holm|" + day(today.minusDays(1), "dd-MMM-yyyy") + "|12:30 - 13:00|Event Over", text(row(slots, 0)));
        assertTrue(showing(slots, 0, R.id.event_slot_checking_btn));
        assertTrue(showing(slots, 1, R.id.event_slot_register_btn));

        // Registration goes to the server, so the test waits for the row to swap to the unregister
        // button. It then checks that a participant row for slot 2 carries anna's user id, 5.
        row(slots, 1).findViewById(R.id.event_slot_register_btn).performClick();
        waitFor("the registration", () -> showing(slots, 1, R.id.event_slot_unregister_btn));
        JSONObject mine = server.store().find("participants", "eventSlotsId", 2);
        assertEquals(5, mine.optLong("userId"));
        row(slots, 1).findViewById(R.id.event_slot_unregister_btn).performClick();
        waitFor("leaving the slot", () -> showing(slots, 1, R.id.event_slot_register_btn));
        assertNull(server.store().find("participants", "eventSlotsId", 2));

        row(slots, 0).findViewById(R.id.event_slot_checking_btn).performClick();
        Dialog checkin = ShadowDialog.getLatestDialog();
        EditText number = (EditText) checkin.findViewById(R.id.checkin_number_dialog_editText);
        // Submitting with the number left empty is refused with a toast.
        checkin.findViewById(R.id.checkin_number_ok_dialog_btn).performClick();
        assertEquals("Enter Check-in Number.", ShadowToast.getTextOfLatestToast());
        number.setText("4321");
        checkin.findViewById(R.id.checkin_number_ok_dialog_btn).performClick();
        // The wrong number reaches the server, whose refusal keeps the dialog open and adds no
        // points: anna's ledger still has 4 rows.
        waitFor("the server's answer", () -> "Wrong check-in number".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(checkin.isShowing());
        assertEquals(4, server.store().where("pointLedger", "userId", 5L).size());
        number.setText("1234");
        // The right number, 1234, approves participant 1 and writes ledger entry 6, worth the
        // event's 50 points, against item 3. The dialog then closes and the row loses its check-in
        // button.
        checkin.findViewById(R.id.checkin_number_ok_dialog_btn).performClick();
        waitFor("the check-in", () -> "Checked in: 50 points added".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the dialog closed", () -> !checkin.isShowing());
        assertTrue(server.store().find("participants", "eventParticipantsId", 1).optBoolean("isApproved"));
        JSONObject points = server.store().find("pointLedger", "entryId", 6);
        assertEquals(50, points.optLong("points"));
        assertEquals(3, points.optLong("itemId"));
        waitFor("the check-in button gone", () -> !showing(slots, 0, R.id.event_slot_checking_btn));
    }
}
