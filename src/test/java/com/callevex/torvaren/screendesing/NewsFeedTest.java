/*
 * Robolectric UI tests drive the signed-in app through its news feed and check both what the list
 * shows and what the test server's store records in its posts, uploads and postLikes tables.
 * Static helpers find fragments by container or tag, wait for the feed's adapter, scroll or drag
 * the list, and rebuild rows from the adapter to read their text. Each test signs in, opens the
 * feed by one route or another, acts on rows or on the composer dialog, then waits on the store
 * and on the first row. The list comes from a static field of NewsFeedActivity, so the helpers
 * that read it are meaningful only once a feed has been shown.
 */
package com.callevex.torvaren.screendesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callevex.torvaren.image.croper.ImageCropActivity;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.BitmapDialogFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.SelecteFragment;
import com.callevex.torvaren.testsupport.AppTestBase;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Read the feed page by page, post to it, like its posts and delete one's own. */
public class NewsFeedTest extends AppTestBase {

    /**
     * Rows of the first page in the "author: message\n" form that messages() builds, so whole-list
     * assertions compare against it directly.
     */
    static final String PAGE1 = "Carla Reyes: Lunchtime yoga was lovely\nAnna Berg: Private note: stretch more\n"
            + "Dave Mensah: Coach tip: swap one sugary drink for water today\nBen Okafor: Cycled to work in the rain\n"
            + "Carla Reyes: Great stretching routine\n";

    /**
     * Read through NewsFeedActivity's static field rather than through a fragment instance, so
     * each call returns whatever list that field holds at that moment.
     */
    static ListView list() {
        return NewsFeedActivity.news_feed_expandable_list_view;
    }

    /**
     * The fragment currently placed in the main content container; tests cast it to find out which
     * screen is showing.
     */
    static Fragment body(NavigationDrawerActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Both the drawer and the full-screen picture use the tag "dialog", so which fragment this
     * returns depends on what was added last.
     */
    static Fragment tagged(NavigationDrawerActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until container_body holds a feed whose first page has arrived. */
    static NewsFeedActivity shown(NavigationDrawerActivity home) {
        // All three parts are needed: the body must be the feed, its view must exist, and the
        // adapter must be set, because the adapter appears only once the first page has been
        // bound.
        waitFor("the feed", () -> body(home) instanceof NewsFeedActivity && body(home).getView() != null && list().getAdapter() != null);
        return (NewsFeedActivity) body(home);
    }

    /** Opens the drawer from the bottom bar and taps its news feed row. */
    static NewsFeedActivity openFromDrawer(NavigationDrawerActivity home) {
        home.findViewById(R.id.btm_title_icon).performClick();
        // The drawer is a support DialogFragment; its row can only be clicked once getDialog()
        // returns a dialog.
        waitFor("the drawer", () -> tagged(home, "dialog") instanceof DialogFragment && ((DialogFragment) tagged(home, "dialog")).getDialog() != null);
        ((DialogFragment) tagged(home, "dialog")).getDialog().findViewById(R.id.nav_newsfeed).performClick();
        return shown(home);
    }

    /** Scrolls the list so that the row shows, and returns the row's view. */
    static View row(ListView list, int position) {
        // setSelection puts the requested position at the top, so once the first visible position
        // matches, child 0 is that row.
        list.setSelection(position);
        // Also waits for getChildCount() > 0, so that getChildAt(0) is not null.
        waitFor("row " + position, () -> list.getFirstVisiblePosition() == position && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The first row's message ("" before the feed is loaded); the looper's clock runs on, as a
     * deleted row collapses.
     */
    static String first() {
        // Moving the main looper's clock forward 50 ms lets a running collapse animation advance
        // between polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (list().getAdapter() == null || list().getAdapter().isEmpty()) {
            return "";
        }
        // Builds a fresh view with a null convertView, so the text comes from the adapter's data
        // rather than from a recycled on-screen row.
        return text(list().getAdapter().getView(0, null, list()), R.id.nf_post_textview);
    }

    /** "author: message" of every row, as the adapter binds them. */
    static String messages(ListView list) {
        StringBuilder b = new StringBuilder();
        // Goes over every adapter position, not only the rows on screen, so rows below the fold
        // are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            b.append(text(v, R.id.nf_user_name)).append(": ").append(text(v, R.id.nf_post_textview)).append('\n');
        }
        return b.toString();
    }

    /** Drags the list up slowly and lets go until its last row shows; waits for the next page. */
    static void nextPage(ListView list, int total) {
        // At most 20 drags, and it stops early once the last visible row is the list's last row.
        // Example: on an 800-pixel list each drag presses at y=600 and moves to y=200 over 1000
        // ms.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            long t = SystemClock.uptimeMillis();
            int x = list.getWidth() / 2, y = list.getHeight() * 3 / 4, to = list.getHeight() / 4;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // The move and the release are spread over 2000 ms so the gesture reads as a slow
            // drag, not a fling.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, to, 0));
        }
        // total is the count expected after the page arrives, e.g. 7 once the second page adds two
        // rows to PAGE1's five.
        waitFor("the next page", () -> list.getAdapter().getCount() == total);
    }

    /** The full-screen picture that a tap opened (the newest fragment tagged "dialog"). */
    static BitmapDialogFragment bigPicture(NavigationDrawerActivity home) {
        // Runs the pending main-loop work so the fragment opened by the tap is added and shown
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails at once instead of waiting: the picture must be up as soon as the looper is idle.
        assertTrue(tagged(home, "dialog") instanceof BitmapDialogFragment && ((DialogFragment) tagged(home, "dialog")).getDialog().isShowing());
        return (BitmapDialogFragment) tagged(home, "dialog");
    }

    /**
     * Depth-first walk that includes root itself and appends every view of the type to into, in
     * tree order, so get(0) is the first match found.
     */
    static <T> List<T> all(View root, Class<T> type, List<T> into) {
        // Tested before recursing, so a matching ViewGroup is listed ahead of its own children.
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    static SelecteFragment composer(NavigationDrawerActivity home) {
        // The composer is a SelecteFragment tagged "hai"; waiting for its dialog makes sure the
        // controls inside can be reached.
        waitFor("the composer", () -> tagged(home, "hai") instanceof SelecteFragment && ((SelecteFragment) tagged(home, "hai")).getDialog() != null);
        return (SelecteFragment) tagged(home, "hai");
    }

    /** Taps an item of the camera/gallery chooser that the composer opened; returns what it started. */
    static IntentForResult choose(NavigationDrawerActivity home, String tag, int item) {
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is a framework android.app.DialogFragment, so it is looked up in
        // getFragmentManager(), not in the support manager; item is a zero-based index into the
        // AlertDialog's list.
        shadowOf((AlertDialog) ((android.app.DialogFragment) home.getFragmentManager().findFragmentByTag(tag)).getDialog()).clickOnItem(item);
        // Returns the request the chosen item started, so a test can feed a result back under that
        // same intent.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * Puts the message in the composer's text box and presses its send button; an empty string
     * exercises the empty-post check.
     */
    static void send(SelecteFragment composer, String message) {
        ((EditText) composer.getDialog().findViewById(R.id.post_message_edit_text)).setText(message);
        composer.getDialog().findViewById(R.id.send_attachemnt_ofnf).performClick();
    }

    /**
     * Looks up the stored post with exactly that message; the tests treat null as "not stored yet"
     * or "deleted".
     */
    JSONObject post(String message) {
        return server.store().find("posts", "message", message);
    }

    /**
     * Reaches the feed from the dashboard preview, the dashboard's floating menu and the drawer;
     * each route starts again at the first page, while dragging adds the second.
     */
    @Test
    public void readsTheFeedPageByPageFromDashboardDrawerAndFloatingMenu() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        Fragment dashboard = body(home);
        ListView preview = dashboard.getView().findViewById(R.id.newsfeed_listView);
        waitFor("the dashboard's preview", () -> preview.getAdapter() != null && preview.getAdapter().getCount() > 0);
        // Clicking the preview's first item is the route into the full feed.
        preview.performItemClick(preview.getAdapter().getView(0, null, preview), 0, 0);
        shown(home);
        assertEquals(PAGE1, messages(list()));

        nextPage(list(), 7);
        assertEquals(PAGE1 + "Anna Berg: First 10k day this month \nBen Okafor: Welcome to the new wellness feed!\n", messages(list()));
        // Row 5 is the first row of the second page; its comment count is read from a freshly
        // bound view.
        assertEquals("2 Comments", text(list().getAdapter().getView(5, null, list()), R.id.comment_count));
        row(list(), 5).findViewById(R.id.nf_postimage_imageview).performClick();
        bigPicture(home).dismiss();

        home.findViewById(R.id.btm_dbrd_icon).performClick();
        waitFor("the dashboard", () -> body(home) instanceof DashBoardFragmentDateTab);
        // Opens the floating action menu by clicking the first FloatingActionButton found in the
        // window.
        all(home.getWindow().getDecorView(), FloatingActionButton.class, new ArrayList<>()).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (SubActionButton item : all(home.getWindow().getDecorView(), SubActionButton.class, new ArrayList<>())) {
            // Sub-buttons carry no ids here, so the feed's button is told apart by the resource
            // its icon was created from.
            if (shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.newsfeet) {
                item.performClick();
            }
        }
        shown(home);
        assertEquals(PAGE1, messages(list()));

        openFromDrawer(home);
        assertEquals(PAGE1, messages(list()));
    }

    /**
     * Sends plain text from the box on the feed, then a cropped picture through the composer, and
     * checks the stored posts, the upload and the refreshed list.
     */
    @Test
    public void postsTextFromTheBoxAndAPictureThroughTheCropScreen() throws Exception {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View feed = openFromDrawer(home).getView();
        nextPage(list(), 7);
        feed.findViewById(R.id.nf_msg_send_btn).performClick();
        // An empty box is refused with a toast before any request is sent.
        assertEquals("Please write a message", ShadowToast.getTextOfLatestToast());
        ((EditText) feed.findViewById(R.id.nf_msg_send_et)).setText("Evening swim done");
        feed.findViewById(R.id.nf_msg_send_btn).performClick();
        waitFor("the new post on top", () -> first().equals("Evening swim done"));
        assertEquals(5L, post("Evening swim done").optLong("userId"));
        // The box is cleared after a successful send.
        assertEquals("", ((EditText) feed.findViewById(R.id.nf_msg_send_et)).getText().toString());
        nextPage(list(), 8); // page 2 again, after the reload of page 1

        feed.findViewById(R.id.newfeed_comment_attachment_btn).performClick();
        SelecteFragment composer = composer(home);
        composer.getDialog().findViewById(R.id.btnPicture).performClick();
        // Item 1 of the picture chooser opens the crop screen, which in turn starts a gallery
        // pick.
        IntentForResult crop = choose(home, "picModeSelector", 1);
        assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        Intent gallery = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("shoes", ".jpg");
        // A blank 64 by 48 JPEG stands in for the picked photo, so the crop screen has real bytes
        // to decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(cropper).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop screen's result carries the cropped file's path under "image-path".
        File cropped = new File(shadowOf(cropper).getResultIntent().getStringExtra("image-path"));

        // The crop result is delivered to the home activity under the request intent it started
        // with, as the framework would do.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        send(composer, "New trail shoes");
        waitFor("the picture post", () -> post("New trail shoes") != null);
        JSONObject upload = server.store().find("uploads", "fileName", post("New trail shoes").optString("shareImage"));
        assertEquals("Image", post("New trail shoes").optString("mediaType"));
        assertEquals(5L, upload.optLong("userId"));
        assertTrue(cropped.length() > 0);
        // The upload's size equals the cropped file's length, which shows that the cropped file,
        // not the picked one, was sent.
        assertEquals(cropped.length(), upload.optLong("size"));
        shown(home);
        waitFor("the picture post on top", () -> first().equals("New trail shoes"));
    }

    /**
     * Checks that a message in Cyrillic is stored byte for byte and under the signed-in user.
     */
    @Test
    public void postsTextWrittenInAnotherAlphabetUnchanged() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View feed = openFromDrawer(home).getView();
        // The new row is found by its index: the table's size before the send is the position the
        // new post takes.
        int before = server.store().table("posts").size();
        ((EditText) feed.findViewById(R.id.nf_msg_send_et)).setText("Утренняя пробежка 5 км");
        feed.findViewById(R.id.nf_msg_send_btn).performClick();
        waitFor("the new post", () -> server.store().table("posts").size() == before + 1);
        JSONObject added = server.store().table("posts").get(before);
        assertEquals("Утренняя пробежка 5 км", added.optString("message"));
        assertEquals(5L, added.optLong("userId"));
    }

    /**
     * Exercises the composer's empty-post check, a video attachment and YouTube-link validation,
     * as another user.
     */
    @Test
    public void composerPostsAVideoAndAYoutubeLinkAndChecksEmptyPostsAndBadLinks() throws Exception {
        NavigationDrawerActivity home = signIn("ben", "run12345");
        openFromDrawer(home).getView().findViewById(R.id.newfeed_comment_attachment_btn).performClick();
        SelecteFragment composer = composer(home);
        send(composer, "");
        assertEquals("Please type message for post", ShadowToast.getTextOfLatestToast());

        composer.getDialog().findViewById(R.id.btnVideo).performClick();
        // Item 0 of the video chooser starts a gallery request directly, with no crop step in
        // between.
        IntentForResult gallery = choose(home, "videoModeSelector", 0);
        File clip = File.createTempFile("ride", ".mp4");
        // 3000 zero bytes are enough for the upload; its stored size must match exactly.
        Files.write(clip.toPath(), new byte[3000]);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        send(composer, "Hill repeats");
        waitFor("the video post", () -> post("Hill repeats") != null);
        assertEquals("Video", post("Hill repeats").optString("mediaType"));
        assertEquals(3000, server.store().find("uploads", "fileName", post("Hill repeats").optString("shareImage")).optLong("size"));

        shown(home).getView().findViewById(R.id.newfeed_comment_attachment_btn).performClick();
        SelecteFragment again = composer(home);
        again.getDialog().findViewById(R.id.btnyoutubevideo).performClick();
        EditText link = again.getDialog().findViewById(R.id.et_youtubelink);
        // A URL outside the YouTube forms is refused with a toast, and the post stays unsent.
        link.setText("https://example.com/watch?v=abcdefghijk");
        send(again, "Form tips");
        assertEquals("Please enter valid youtube link", ShadowToast.getTextOfLatestToast());
        link.setText("https://youtu.be/abcdefghijk");
        send(again, "Form tips");
        waitFor("the link post", () -> post("Form tips") != null);
        assertEquals("Youtube", post("Form tips").optString("mediaType"));
        // For a link post the link itself is stored in shareImage, in place of an upload's file
        // name.
        assertEquals("https://youtu.be/abcdefghijk", post("Form tips").optString("shareImage"));
        shown(home);
        waitFor("the link post on top", () -> first().equals("Form tips"));
    }

    /**
     * A camera capture that returns no data ends in the crop screen's error toast; a cancelled
     * gallery pick still lets a plain text post go out with no upload.
     */
    @Test
    public void unreadablePhotoShowsTheCropErrorAndACancelledPhotoLeavesATextPost() {
        NavigationDrawerActivity home = signIn("carla", "swim1234");
        openFromDrawer(home).getView().findViewById(R.id.newfeed_comment_attachment_btn).performClick();
        SelecteFragment composer = composer(home);
        composer.getDialog().findViewById(R.id.btnPicture).performClick();
        IntentForResult crop = choose(home, "picModeSelector", 0);
        // Item 0 opens the crop screen in camera mode, marked by the "action-camera" extra.
        assertEquals("action-camera", crop.intent.getStringExtra("ACTION"));
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        // RESULT_OK with a null intent is a capture that came back without any picture.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Whatever code and intent the crop screen set are passed back to the home activity
        // unchanged.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals("Could not read the picture", ShadowToast.getTextOfLatestToast());

        composer.getDialog().findViewById(R.id.btnPicture).performClick();
        shadowOf(home).receiveResult(choose(home, "picModeSelector", 1).intent, Activity.RESULT_CANCELED, null);
        send(composer, "Just words today");
        waitFor("the text post", () -> post("Just words today") != null);
        // A post with no attachment has an empty mediaType and creates no row in uploads.
        assertEquals("", post("Just words today").optString("mediaType"));
        assertTrue(server.store().table("uploads").isEmpty());
    }

    /**
     * Unlikes a post the user already liked, likes another, then unlikes that one from the comment
     * screen, checking the count on screen and the postLikes rows.
     */
    @Test
    public void likesAndUnlikesPostsOnTheFeedAndTheCommentScreen() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        openFromDrawer(home);
        View cycling = row(list(), 3);
        assertTrue(((CheckBox) cycling.findViewById(R.id.nf_like_imageview)).isChecked());
        assertEquals("1", text(cycling, R.id.nf_likesumber_textview_text));
        cycling.findViewById(R.id.nf_like_imageview).performClick();
        // The count drops on the row right after the click, before the store is checked.
        assertEquals("0", text(cycling, R.id.nf_likesumber_textview_text));
        waitFor("the unlike", () -> server.store().where("postLikes", "newsFeedId", 5L).isEmpty());

        View yoga = row(list(), 0);
        assertFalse(((CheckBox) yoga.findViewById(R.id.nf_like_imageview)).isChecked());
        yoga.findViewById(R.id.nf_like_imageview).performClick();
        // This row's count is read from the _video text id rather than the _text id used for row
        // 3.
        assertEquals("1", text(yoga, R.id.nf_likesumber_textview_video));
        waitFor("the like", () -> server.store().where("postLikes", "newsFeedId", 8L).size() == 1);
        assertEquals(5L, server.store().where("postLikes", "newsFeedId", 8L).get(0).optLong("userId"));

        yoga.findViewById(R.id.nffuttor_comment_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment button swaps the body for a CommentLikesActivity, which shows the like made
        // on the feed.
        View screen = ((CommentLikesActivity) body(home)).getView();
        assertTrue(((CheckBox) screen.findViewById(R.id.nf_like_button)).isChecked());
        assertEquals("1", text(screen, R.id.like_count_text));
        screen.findViewById(R.id.nf_like_button).performClick();
        assertEquals("0", text(screen, R.id.like_count_text));
        waitFor("the unlike", () -> server.store().where("postLikes", "newsFeedId", 8L).isEmpty());
    }

    /**
     * Own posts vanish from the store and the list; another user's post vanishes only from the
     * list until the feed loads again; deleted rows leave no blank gaps.
     */
    @Test
    public void deletesOwnPostButNotAnotherUsers() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        View feed = openFromDrawer(home).getView();
        ((EditText) feed.findViewById(R.id.nf_msg_send_et)).setText("Typo post");
        feed.findViewById(R.id.nf_msg_send_btn).performClick();
        waitFor("the new post", () -> first().equals("Typo post"));
        row(list(), 0).findViewById(R.id.nf_deletebutton).performClick();
        waitFor("the post to leave", () -> post("Typo post") == null && !first().equals("Typo post"));
        // After the delete the list is not refilled, so it holds the first four rows of PAGE1,
        // ending before "Carla Reyes: Great".
        assertEquals(PAGE1.substring(0, PAGE1.indexOf("Carla Reyes: Great")), messages(list()));

        // The server refuses another user's post; the row only goes until the feed loads again.
        row(list(), 0).findViewById(R.id.nf_deletebutton).performClick();
        // Waits until the row has left the list, since the store is unchanged here and has nothing
        // to wait on.
        waitFor("the delete's answer", () -> !first().equals("Lunchtime yoga was lovely"));
        openFromDrawer(home);
        // Opening the feed again reloads page one from the server, and the refused post comes
        // back.
        assertEquals(PAGE1, messages(list()));

        // Scrolled down, the own posts go and every other row still shows.
        nextPage(list(), 7);
        row(list(), 5).findViewById(R.id.nf_deletebutton).performClick();
        // Row 5 is the user's picture post; the count of 6 confirms exactly one row left.
        waitFor("the picture post to leave", () -> first().equals("Lunchtime yoga was lovely") && list().getCount() == 6);
        row(list(), 1).findViewById(R.id.nf_deletebutton).performClick();
        // Row 1 is the user's private note; after it goes, five rows remain and the top row is
        // unchanged.
        waitFor("the note to leave", () -> first().equals("Lunchtime yoga was lovely") && list().getCount() == 5);
        assertEquals(PAGE1.replace("Anna Berg: Private note: stretch more\n", "") + "Ben Okafor: Welcome to the new wellness feed!\n", messages(list()));
        // Each remaining child must be visible and taller than one pixel, so no collapsed or
        // hidden row is left among them.
        for (int i = 0; i < list().getChildCount(); i++) {
            View shown = list().getChildAt(i);
            assertTrue(text(shown, R.id.nf_post_textview), shown.getVisibility() == View.VISIBLE && shown.getHeight() > 1);
        }
    }
}
