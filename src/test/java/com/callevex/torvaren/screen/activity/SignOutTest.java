/*
 * Signs out through the drawer's confirm dialog. The negative button keeps the account, the token
 * row and the screen. The positive button starts the sign-in page, deletes the user's token row on
 * the server, clears the stored name and password, and removes posted notifications. The sign-in
 * page built afterwards has no account to go on with, so it starts nothing.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;

import com.callevex.torvaren.util.WellnessPrefrences;
import com.torvaren.apps.PushNotificationPrefrences;
import com.torvaren.apps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign out from the drawer after confirming. */
public class SignOutTest extends MainScreenSteps {

    @Test
    public void signOutDeletesTheTokenClearsTheAccountAndShowsSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationPrefrences push = new PushNotificationPrefrences(app);
        // A token and device id stored before sign-in let sign-in send a token row without GCM
        // registration.
        push.setWellness360_pushNotification_token("gcm-token-anna");
        push.setWellness360_imei_number(PushNotificationTest.IMEI);
        NavigationDrawerActivity home = signIn("anna", "walk1234");
        waitFor("the token on the server", () -> server.store().where("pushTokens", "userId", 5L).size() == 1);
        // Posts one notification, so that its removal at sign-out can be checked.
        PushNotificationTest.receive(app, "Welcome back", "1");
        NotificationManager notifications = (NotificationManager) app.getSystemService("notification");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Dialog drawer = openDrawer(home);
        drawer.findViewById(R.id.icon_signout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to logout ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(home.isFinishing());
        assertEquals("anna", new WellnessPrefrences(app).getWellness_me_data_username());
        // The cancelled sign-out leaves the server's token row for user 5 in place.
        assertEquals(1, server.store().where("pushTokens", "userId", 5L).size());

        drawer.findViewById(R.id.icon_signout).performClick();
        // The same drawer dialog takes the second tap; this time the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen(home);
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The delete finishes on its own time, so the server is polled until the row is gone.
        waitFor("the token deleted", () -> server.store().where("pushTokens", "userId", 5L).isEmpty());
        WellnessPrefrences account = new WellnessPrefrences(app);
        assertEquals("", account.getWellness_me_data_username());
        assertEquals("", account.getWellness360_userpwd());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        LoginPageActivity login = Robolectric.buildActivity(LoginPageActivity.class, next).setup().get();
        settle();
        // With the account cleared, the sign-in page stays where it is instead of starting the
        // home screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
