/*
 * Robolectric tests that sign in a seeded user and drive the coach screens against the replacement
 * server, then read back both the views and the server's store to check what the app showed and
 * wrote. The helpers build on each other: tap opens a coach's button on the list and waits for the
 * next screen's list, thread uses it for the ask-question button, send types into the chat box and
 * taps send, and said drops each row's last field. Each test starts from the server's reset state,
 * so ids such as message 3 or reply 4 are the next ones the store hands out.
 */
package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.torvaren.apps.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One's coaches, the message thread with a coach, and the coach's documents. */
public class CoachesTest extends ScreenTestBase {

    /** Taps a button on a coach's row of the coach list and waits for the list of the screen it opens. */
    static ListView tap(NavigationDrawerActivity home, int coachRow, int button, Class<? extends Fragment> type, int listId) {
        // The row is drawn afresh by the list's adapter, so the click lands on that new view;
        // loaded first waits until the coach list has an adapter.
        row(loaded(home, CoachesFragment.class, R.id.coach_list_view), coachRow).findViewById(button).performClick();
        // Waits, up to a minute, until the body shows a screen of the given type whose list has an
        // adapter.
        return loaded(home, type, listId);
    }

    static ListView thread(NavigationDrawerActivity home, int coachRow) {
        // Row 0 is the first coach in list order, Dave Mensah in the seeded data.
        return tap(home, coachRow, R.id.coach_ask_question_btn, CoachMessageFragment.class, R.id.coach_message_frag_listview);
    }

    static void send(NavigationDrawerActivity home, String text) {
        ((EditText) home.findViewById(R.id.chat_edittext)).setText(text);
        // The button is tapped even for empty text, which is how the test reaches the input error.
        home.findViewById(R.id.chat_button).performClick();
    }

    /** A thread's rows without their times. */
    static List<String> said(ListView thread) {
        List<String> out = new ArrayList<>();
        for (String r : rows(thread)) {
            // Removes the last "|" and everything after it, so "A|B|C" becomes "A|B"; a row
            // without "|" is left unchanged.
            out.add(r.replaceAll("\\|[^|]*$", ""));
        }
        return out;
    }

    @Test
    public void coachesOfTheCompanyAreListedWithUnreadCounts() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        floatingMenuItem(home, R.drawable.btn_coachmessage);
        // Each row joins name, field and unread count.
        assertEquals(Arrays.asList("Dave Mensah|Nutrition|2", "Grace Holm|Fitness|0"),
                rows(loaded(home, CoachesFragment.class, R.id.coach_list_view)));
    }

    @Test
    public void withoutTheCoachModuleTheListStaysEmpty() {
        NavigationDrawerActivity home = signIn("ben", "run12345");
        // Reached through the drawer; the list never gets an adapter here, so loaded, which waits
        // for one, cannot be used.
        drawerRow(home, R.id.nav_coach_fragment);
        waitFor("the coach screen", () -> screen(home) instanceof CoachesFragment && screen(home).getView() != null);
        // A null adapter and a visible empty view mean the list was never filled.
        assertNull(((ListView) screen(home).getView().findViewById(R.id.coach_list_view)).getAdapter());
        assertEquals(View.VISIBLE, screen(home).getView().findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void theThreadIsReadRepliedToAndANewThreadStarts() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        floatingMenuItem(home, R.drawable.btn_coachmessage);
        ListView dave = thread(home, 0);
        // The sender's name is compared with its line break, exactly as the row shows it.
        assertEquals(Arrays.asList("Anna Berg|Could you look at my meal plan?", "Dave Mensah|Sure, add more vegetables at lunch.",
                "Anna\nBerg|Thanks, will do!", "Dave Mensah|How did this week go?", "Dave Mensah|Your weekly nutrition summary is ready."),
                said(dave));
        // Opening the thread must mark every stored reply read; the wait is needed because the
        // update runs as a background request.
        waitFor("the thread marked read", () -> server.store().table("replies").stream().allMatch(m -> m.optBoolean("read")));
        assertTrue(server.store().find("messages", "messageId", 2).optBoolean("read"));

        send(home, "Thanks, I read it.");
        // Five rows before the reply, so six once it is posted and the list refreshes.
        waitFor("the reply", () -> dave.getAdapter().getCount() == 6);
        assertEquals("Anna\nBerg|Thanks, I read it.", said(dave).get(5));
        // The reply is stored as reply 4, tied to the thread's message 2.
        JSONObject reply = server.store().find("replies", "messageReplyId", 4);
        assertEquals(2, reply.optLong("messageId"));
        assertEquals(77, reply.optLong("sendTo"));

        // Back on the coach list Dave has nothing unread; Grace has no thread yet.
        home.onBackPressed();
        // The list is loaded again after going back, so the unread count now reads 0 where it read
        // 2.
        assertEquals("Dave Mensah|Nutrition|0", text(row(loaded(home, CoachesFragment.class, R.id.coach_list_view), 0)));
        ListView grace = thread(home, 1);
        // A coach with no messages opens an empty thread.
        assertEquals(0, grace.getAdapter().getCount());
        send(home, "");
        // An empty message sets an error on the input instead of sending.
        assertEquals("Please enter message", ((EditText) home.findViewById(R.id.chat_edittext)).getError().toString());
        send(home, "Which stretches help after running?");
        waitFor("the new message", () -> grace.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Anna Berg|Which stretches help after running?"), said(grace));
        // With no thread to reply to, the text is stored as a new message, id 3.
        assertEquals(78, server.store().find("messages", "messageId", 3).optLong("receiverId"));
    }

    @Test
    public void theThreadsMenuItemWritesANewMessageRatherThanAReply() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        floatingMenuItem(home, R.drawable.btn_coachmessage);
        assertEquals(5, thread(home, 0).getAdapter().getCount());
        // The compose item sits on the toolbar's menu, not in the thread's input bar.
        assertTrue(NavigationDrawerActivity.mToolbar.getMenu().performIdentifierAction(R.id.coach_compose_message, 0));
        // Lets the dialog fragment's commit run so it can be found by its tag.
        shadowOf(getMainLooper()).idle();
        Dialog compose = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("hai")).getDialog();
        ((EditText) compose.findViewById(R.id.coachcompose_compostmessage)).setText("Could we plan next week too?");
        compose.findViewById(R.id.coach_send_new_msg).performClick();
        // The thread list is looked up again on every poll, since the count is read from whatever
        // thread screen is in the body after the dialog sends.
        waitFor("the thread again", () -> loaded(home, CoachMessageFragment.class, R.id.coach_message_frag_listview).getAdapter().getCount() == 6);
        assertEquals("Anna Berg|Could we plan next week too?", said(loaded(home, CoachMessageFragment.class, R.id.coach_message_frag_listview)).get(5));
        assertEquals(77, server.store().find("messages", "messageId", 3).optLong("receiverId"));
        // The replies table keeps three rows, so the compose dialog added a message and no reply.
        assertEquals(3, server.store().table("replies").size());
    }

    @Test
    public void theCoachsDocumentsAreListedAndDownloadedFromTheServer() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        floatingMenuItem(home, R.drawable.btn_coachmessage);
        ListView docs = tap(home, 0, R.id.coach_document_btn, CoachDocumentsFragment.class, R.id.coach_documents_listview);
        // Dates are counted back from the store's day; the second row has no note, and text skips
        // empty views, so it has three fields.
        assertEquals(Arrays.asList("Meal plan|Dave Mensah|" + server.store().today().minusDays(4) + "|Week one",
                "Shopping list|Dave Mensah|" + server.store().today().minusDays(2)), rows(docs));

        row(docs, 0).findViewById(R.id.coach_document_download_btn).performClick();
        // The download button opens a progress dialog, which is the latest dialog shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the download's end", () -> !progress.isShowing());
        byte[] served = server.store().find("documents", "shareDocsUserId", 1).getString("content").getBytes(StandardCharsets.UTF_8);
        // Sizes are whole kilobytes by integer division, e.g. 5000 bytes gives 4KB; both sides
        // match because the download finished.
        assertEquals("Downloaded " + served.length / 1024 + "KB / " + served.length / 1024 + "KB (100%)",
                ((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
        // The saved file must match, byte for byte, the stored content in UTF-8.
        assertArrayEquals(served, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "meal-plan.pdf").toPath()));

        // Grace has given anna nothing (her guide is carla's).
        floatingMenuItem(home, R.drawable.btn_coachmessage);
        // Row 1 is Grace, who has shared no documents with this user.
        assertEquals(0, tap(home, 1, R.id.coach_document_btn, CoachDocumentsFragment.class, R.id.coach_documents_listview)
                .getAdapter().getCount());
    }
}
