package com.callevex.torvaren.screendesing.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.ChallangeComposeMessage;
import com.torvaren.apps.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J29: the challenge wall, read page by page, and a message posted on it. */
public class ChallengeWallTest extends ChallengeTestBase {

    @Test
    public void readsTheWallPageByPageAndPostsAMessage() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        home.findViewById(R.id.btm_chall_icon).performClick();
        open(home, 0, "Spring Step Sprint");
        turnTo(home, 3);

        // Newest first, five to a page; the end of the list asks for the next page.
        ListView wall = wall(home);
        assertEquals(Arrays.asList("Ben Okafor New personal best!", "Carla Reyes Halfway there already",
                "Carla Reyes Lunch loop around the park?", "Anna Berg Rainy day, treadmill it is", "Ben Okafor 8k before work"), messages(wall));
        wall.setSelection(4);
        waitFor("the last row on screen", () -> wall.getLastVisiblePosition() == 4);
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(wall)).onScrollStateChanged(wall, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("page 2", () -> wall.getAdapter().getCount() == 7);
        assertEquals(Arrays.asList("Anna Berg Count me in!", "Ben Okafor Who is in for a lunchtime walk?"), messages(wall).subList(5, 7));

        // An empty message is not sent from the wall's own box.
        find(home, ChallangeLogTab.class).getView().findViewById(R.id.nf_msg_send_btn).performClick();
        assertEquals("Please type some message", ShadowToast.getTextOfLatestToast());

        // Tapping the wall opens the compose screen; back returns to the wall.
        wall.performItemClick(wall.getAdapter().getView(0, null, wall), 0, 0);
        screen(home, ChallangeComposeMessage.class);
        home.onBackPressed();
        ListView shown = onTheWall(home);
        assertEquals(messages(wall).subList(0, 5), messages(shown));

        // The compose screen's send item posts the message, unless it is empty, and returns to the wall.
        shown.performItemClick(shown.getAdapter().getView(0, null, shown), 0, 0);
        ChallangeComposeMessage compose = screen(home, ChallangeComposeMessage.class);
        shadowOf(home).clickMenuItem(R.id.send_icon);
        assertEquals(7, server.store().where("challengeComments", "challengeId", 1).size());
        ((EditText) compose.getView().findViewById(R.id.challngcompos_compostmessage)).setText("Finished 70k today!");
        shadowOf(home).clickMenuItem(R.id.send_icon);
        waitFor("the message stored", () -> server.store().where("challengeComments", "challengeId", 1).size() == 8);
        JSONObject posted = server.store().find("challengeComments", "challengeCommentId", 8);
        assertEquals("Finished 70k today!", posted.optString("message"));
        assertEquals(5, posted.optLong("userId"));
        ListView after = onTheWall(home);
        waitFor("the new message", () -> messages(after).get(0).equals("Anna Berg Finished 70k today!"));
    }

    /** The challenge screen that comes back turns to its last page, the wall, two seconds later. */
    static ListView onTheWall(NavigationDrawerActivity home) {
        screen(home, ChallangeActivityFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, ChallangeActivityFragment.pager.getCurrentItem());
        return wall(home);
    }

    static ListView wall(NavigationDrawerActivity home) {
        return list(page(home, ChallangeLogTab.class, t -> list(t, R.id.challange_list).getCount() == 5), R.id.challange_list);
    }

    static List<String> messages(ListView wall) {
        return rows(wall, R.id.chlng_lg_username, R.id.chlng_lg_messag);
    }
}
