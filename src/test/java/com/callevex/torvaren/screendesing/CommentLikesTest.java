/*
 * Robolectric tests of a feed post's comments screen and of the media viewers, built on the
 * NewsFeedTest helpers for the drawer, paging, rows and the composer. openFirst10kPost pages to
 * anna's picture post and opens its comments. tab finds the comments or likes list by fragment
 * type and waits for an exact row count. Checks compare list text with the server store's comments
 * and commentLikes tables. Each test signs in first, and tab must follow opening the screen, since
 * it scans the activity's fragments.
 */
package com.callevex.torvaren.screendesing;

import static com.callevex.torvaren.screendesing.NewsFeedTest.bigPicture;
import static com.callevex.torvaren.screendesing.NewsFeedTest.body;
import static com.callevex.torvaren.screendesing.NewsFeedTest.composer;
import static com.callevex.torvaren.screendesing.NewsFeedTest.list;
import static com.callevex.torvaren.screendesing.NewsFeedTest.messages;
import static com.callevex.torvaren.screendesing.NewsFeedTest.nextPage;
import static com.callevex.torvaren.screendesing.NewsFeedTest.openFromDrawer;
import static com.callevex.torvaren.screendesing.NewsFeedTest.row;
import static com.callevex.torvaren.screendesing.NewsFeedTest.send;
import static com.callevex.torvaren.screendesing.NewsFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.BitmapDialogFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.CustomVedioDialogFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.FullScreenForYoutubeActivity;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.SelecteFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvaren.apps.R;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A post's comments and likers, comment likes and deletes, and watching the media. */
public class CommentLikesTest extends AppTestBase {

    /**
     * Expected comment list text, one "name: message" line per row with a trailing newline, in
     * list order.
     */
    static final String COMMENTS = "Ben Okafor: Well done Anna!\nCarla Reyes: Inspiring\n";

    /** Signs in as anna, scrolls to her picture post (post 2, on page 2) and opens its comments. */
    static CommentLikesActivity openFirst10kPost(NavigationDrawerActivity home) {
        openFromDrawer(home);
        // The post is on the feed's second page; after paging, row 5 is checked by its text before
        // its comment button is clicked.
        nextPage(list(), 7);
        View post = row(list(), 5);
        assertEquals("First 10k day this month ", text(post, R.id.nf_post_textview));
        post.findViewById(R.id.nffuttor_comment_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the comment button put anything other than the comments screen in the
        // body.
        return (CommentLikesActivity) body(home);
    }

    /** The list of the newest tab of that type, once it shows that many rows. */
    static ListView tab(NavigationDrawerActivity home, Class<?> type, int rows) {
        // A one-element array lets the waiting lambda keep the list it found between polls.
        ListView[] found = new ListView[1];
        waitFor(type.getSimpleName() + " with " + rows + " rows", () -> {
            // Every fragment is scanned, and a later match with a view replaces an earlier one, so
            // the newest tab of that type wins; with no match the last value stays.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(f) && f.getView() != null ? f.getView().findViewById(R.id.lb_board_friend_list) : found[0];
            }
            // The count must be exact, so the wait lasts until the server's answer is bound and
            // runs out if the list settles at any other count.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getCount() == rows;
        });
        return found[0];
    }

    static String likers(ListView list) {
        StringBuilder b = new StringBuilder();
        // Builds each row through the adapter and joins the liker names, one per line with a
        // trailing newline.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(text(list.getAdapter().getView(i, null, list), R.id.nf_liked_user_text)).append('\n');
        }
        return b.toString();
    }

    JSONObject comment(String message) {
        // Gives the first stored comment with this message, or null when none exists, which the
        // delete test waits for.
        return server.store().find("comments", "message", message);
    }

    @Test
    public void showsCommentsAndLikersAndAddsCommentsWithAndWithoutMedia() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        CommentLikesActivity screen = openFirst10kPost(home);
        assertEquals(COMMENTS, messages(tab(home, CommentsTab.class, 2)));
        assertEquals("Ben Okafor\nCarla Reyes\n", likers(tab(home, LikesTab.class, 2)));

        EditText box = screen.getView().findViewById(R.id.nf_msg_send_et);
        // With an empty box the send only shows a toast.
        screen.getView().findViewById(R.id.nf_msg_send_btn).performClick();
        assertEquals("Please write a message", ShadowToast.getTextOfLatestToast());
        box.setText("Thanks, both of you!");
        screen.getView().findViewById(R.id.nf_msg_send_btn).performClick();
        waitFor("the comment", () -> comment("Thanks, both of you!") != null);
        // Post 2 is the opened post, and user 5 is anna.
        assertEquals(2L, comment("Thanks, both of you!").optLong("newsFeedId"));
        assertEquals(5L, comment("Thanks, both of you!").optLong("userId"));
        waitFor("the box emptied by the answer", () -> box.getText().length() == 0);
        // A split limit of 3 keeps the last part whole: the two earlier comments take the first
        // two parts, so the third is "Anna Berg: Thanks, both of you!\n".
        assertEquals("Anna Berg: Thanks, both of you!\n", messages(tab(home, CommentsTab.class, 3)).split("\n", 3)[2]);

        screen.getView().findViewById(R.id.newfeed_comment_attachment_btn).performClick();
        SelecteFragment composer = composer(home);
        // The composer opened from a comment keeps its visibility strip hidden.
        assertEquals(View.GONE, composer.getDialog().findViewById(R.id.spinner_strip_hiding_unhide).getVisibility());
        composer.getDialog().findViewById(R.id.btnyoutubevideo).performClick();
        ((EditText) composer.getDialog().findViewById(R.id.et_youtubelink)).setText("https://www.youtube.com/watch?v=aqz-KE-bpKQ");
        send(composer, "Try this warm-up");
        waitFor("the media comment", () -> comment("Try this warm-up") != null);
        assertEquals("Youtube", comment("Try this warm-up").optString("mediaType"));
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", comment("Try this warm-up").optString("shareImage"));
        assertTrue(messages(tab(home, CommentsTab.class, 4)).endsWith("Anna Berg: Try this warm-up\n"));
        // After the media comment the comments screen is still in the body.
        assertTrue(body(home) == screen);
    }

    @Test
    public void likesCommentsAndDeletesOnlyOwnComments() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        CommentLikesActivity screen = openFirst10kPost(home);
        ListView comments = tab(home, CommentsTab.class, 2);
        View ben = row(comments, 0);
        // Ben's comment starts liked by anna with two likes; the click drops the count at once,
        // and the server is then awaited to keep the other like.
        assertTrue(((CheckBox) ben.findViewById(R.id.nf_like_imageview)).isChecked());
        assertEquals("2", text(ben, R.id.nf_likesumber_textview_text));
        ben.findViewById(R.id.nf_like_imageview).performClick();
        assertEquals("1", text(ben, R.id.nf_likesumber_textview_text));
        waitFor("the comment unlike", () -> server.store().where("commentLikes", "commentId", 1L).size() == 1);
        assertEquals(7L, server.store().where("commentLikes", "commentId", 1L).get(0).optLong("userId"));

        View carla = row(comments, 1);
        assertFalse(((CheckBox) carla.findViewById(R.id.nf_like_imageview)).isChecked());
        carla.findViewById(R.id.nf_like_imageview).performClick();
        assertEquals("1", text(carla, R.id.nf_likesumber_textview_text));
        waitFor("the comment like", () -> server.store().where("commentLikes", "commentId", 2L).size() == 1);

        ((EditText) screen.getView().findViewById(R.id.nf_msg_send_et)).setText("Oops, wrong post");
        screen.getView().findViewById(R.id.nf_msg_send_btn).performClick();
        // Waits for the new comment to arrive as the third row before deleting it.
        ListView three = tab(home, CommentsTab.class, 3);
        row(three, 2).findViewById(R.id.nf_deletebutton).performClick();
        // The wait needs both the store and the list to lose the comment.
        waitFor("the comment to leave", () -> comment("Oops, wrong post") == null && three.getAdapter().getCount() == 2);
        assertEquals(COMMENTS, messages(three));

        // The server refuses Ben's comment, even on anna's post; the row only goes from this list.
        row(three, 0).findViewById(R.id.nf_deletebutton).performClick();
        // Only the list shrinks; the store's count for post 2 stays at 2.
        waitFor("the delete's answer", () -> three.getAdapter().getCount() == 1);
        assertEquals(2, server.store().where("comments", "newsFeedId", 2L).size());
    }

    @Test
    public void keepsALikedCommentsNewCountWhenItsRowIsBoundAgain() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        openFirst10kPost(home);
        ListView comments = tab(home, CommentsTab.class, 2);
        row(comments, 1).findViewById(R.id.nf_like_imageview).performClick();
        waitFor("the comment like", () -> server.store().where("commentLikes", "commentId", 2L).size() == 1);
        // The list binds its rows again, as it does when a row scrolls off and back.
        ((BaseAdapter) comments.getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View carla = row(comments, 1);
        assertTrue(((CheckBox) carla.findViewById(R.id.nf_like_imageview)).isChecked());
        assertEquals("1", text(carla, R.id.nf_likesumber_textview_text));
    }

    @Test
    public void playsVideosAndYoutubeLinksAndShowsPicturesFullScreen() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        openFromDrawer(home);
        // Row 0 is a video post; its play button puts a video dialog fragment in the body, checked
        // by its video URI.
        row(list(), 0).findViewById(R.id.thumnail_play_btn_own_vd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment player = body(home);
        assertTrue(player instanceof CustomVedioDialogFragment);
        VideoView video = player.getView().findViewById(R.id.videoview);
        assertEquals("https://torvaren-media.s3.amazonaws.com/newsfeed/videos/yoga_mat.mp4", shadowOf(video).getVideoURIString());

        openFromDrawer(home);
        // Row 4 holds a YouTube link; the click starts a full-screen activity, which is then built
        // from that intent to check the id taken from the link.
        row(list(), 4).findViewById(R.id.thumnail_play_btn).performClick();
        Intent youtube = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenForYoutubeActivity.class.getName(), youtube.getComponent().getClassName());
        FullScreenForYoutubeActivity full = Robolectric.buildActivity(FullScreenForYoutubeActivity.class, youtube).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerView view = full.findViewById(R.id.youtube_player_view);
        assertEquals("dQw4w9WgXcQ", view.getVideoId());
        assertTrue(view.isPlaying() && view.isFullscreen());

        // An image comment by user 7 is put straight into the store before the screen opens, so
        // the comments tab shows it as the third row.
        server.store().insert("comments", "commentId", new JSONObject(Map.of("newsFeedId", 2, "userId", 7, "message", "Same trail",
                "commentDatetime", System.currentTimeMillis(), "shareImage", "trail.jpg", "mediaType", "Image")));
        CommentLikesActivity screen = openFirst10kPost(home);
        ImageView picture = screen.getView().findViewById(R.id.nf_postimage_imageview);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Pausing the loader keeps its requests pending, so the view's loading URI can still be
        // read; resuming in finally leaves the shared loader running for later tests.
        ImageLoader.getInstance().pause();
        try {
            picture.performClick();
            BitmapDialogFragment shown = bigPicture(home);
            ImageView big = shown.getDialog().findViewById(R.id.showing_bimap);
            // The loader's key for the view may carry more after the URI, so only the start is
            // compared.
            assertTrue(ImageLoader.getInstance().getLoadingUriForView(big),
                    ImageLoader.getInstance().getLoadingUriForView(big).startsWith("https://torvaren-media.s3.amazonaws.com/newsfeed/images/run_0412.jpg"));
            // Dismissed so the next bigPicture call finds the dialog opened by the comment's
            // picture.
            shown.dismiss();
            row(tab(home, CommentsTab.class, 3), 2).findViewById(R.id.nf_postimage_imageview).performClick();
            big = bigPicture(home).getDialog().findViewById(R.id.showing_bimap);
            assertTrue(ImageLoader.getInstance().getLoadingUriForView(big).startsWith("https://torvaren-media.s3.amazonaws.com/newsfeed/images/trail.jpg"));
        } finally {
            ImageLoader.getInstance().resume();
        }
    }
}
