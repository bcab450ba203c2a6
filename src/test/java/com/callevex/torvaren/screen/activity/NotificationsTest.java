/*
 * Checks the notifications screen reached two ways. From the drawer it first shows the empty text.
 * A push message posts a system notification whose tap intent starts the sign-in page, which then
 * passes on to the home screen showing that message. Back from there leads to the dashboard, and
 * the drawer opens the same message again.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.torvaren.apps.NotificationsFragment;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The notifications screen, from the drawer and from a tapped notification after sign-in. */
public class NotificationsTest extends MainScreenSteps {

    /**
     * Waits until the container holds a NotificationsFragment, checks the static screen name and
     * the toolbar title, and returns the message text shown.
     */
    private static String shown(NavigationDrawerActivity home) {
        waitFor("the notifications screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof NotificationsFragment);
        assertEquals("NOTIFICATIONS_SCREEN", NavigationDrawerActivity.CURRENT_SCREEN);
        assertEquals(home.getString(R.string.title_notifications), NavigationDrawerActivity.tool_bar_text_view.getText().toString());
        return ((TextView) home.findViewById(R.id.notifications_message_tv)).getText().toString();
    }

    @Test
    public void showsTheTappedNotificationAfterSignIn() {
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        openDrawer(home).findViewById(R.id.nav_notifications_fragment).performClick();
        assertEquals(home.getString(R.string.notifications_empty), shown(home));

        Application app = RuntimeEnvironment.getApplication();
        PushNotificationTest.receive(app, "Dave sent you a message", "1");
        // The posted notification's PendingIntent is unwrapped to the Intent it would start, so
        // the sign-in page can be launched the way a tap would launch it.
        Intent tap = shadowOf(shadowOf((NotificationManager) app.getSystemService("notification"))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();
        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class, tap).setup().get();
        NavigationDrawerActivity again = Robolectric.buildActivity(NavigationDrawerActivity.class, nextScreen(login)).setup().get();
        assertEquals("Dave sent you a message", shown(again));

        // One Back press lands on the dashboard, which shows the tapped notification did not stack
        // a second notifications screen.
        again.onBackPressed();
        settle();
        assertTrue("opened once", again.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof DashBoardFragmentDateTab);
        openDrawer(again).findViewById(R.id.nav_notifications_fragment).performClick();
        assertEquals("Dave sent you a message", shown(again));
    }
}
