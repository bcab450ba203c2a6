/*
 * Drives push messaging under Robolectric. The sign-in page's dialog starts GCM registration, the
 * token and device id are kept in PushNotificationPrefrences, and sign-in sends them to the
 * server's pushTokens table. Messages enter through GCMBroadcastReceiver, which starts
 * GCMIntentService. Robolectric only records started services, so the static helpers here run that
 * service by hand, and the other notification tests reuse them.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.torvaren.apps.GCMIntentService;
import com.torvaren.apps.PushNotificationPrefrences;
import com.torvaren.apps.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Registration through GCM, the token kept per user on the server, and a received message. */
public class PushNotificationTest extends MainScreenSteps {

    /**
     * Device id given to the telephony shadow and expected back both in the stored prefs and on
     * the server.
     */
    static final String IMEI = "356938035643809";

    /** Lets GCMIntentService handle the intent that the app (or the GCM stand-in) started for it. */
    static void runGcmService(Application app) {
        // Takes the next recorded service start; with none this is null and the next line throws,
        // and any other target fails the assertion.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
        // Creates the service and delivers one start command (flags 0, start id 1) carrying the
        // recorded intent.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    /** A push message arrives through the stand-in's receiver. */
    static void receive(Application app, String message, String count) {
        // The receiver gets the RECEIVE action with the message text and the count as a string,
        // and starts GCMIntentService, which the next call runs.
        new GCMBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", message).putExtra("count", count));
        runGcmService(app);
    }

    @Test
    public void registersOnTheSignInScreenAndTheDashboardSendsTheToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the device id let the app read the phone's id during registration.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);

        Robolectric.buildActivity(LoginPageActivity.class).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping register closes the dialog and starts the registration service that
        // runGcmService then handles.
        ask.findViewById(R.id.register_pushNotification).performClick();
        assertFalse(ask.isShowing());
        runGcmService(app);
        PushNotificationPrefrences push = new PushNotificationPrefrences(app);
        String token = push.getWellness360_pushNotification_token();
        // The token is expected to be the sender id followed by a colon and more text.
        assertTrue(token, token.startsWith(GCMIntentService.SENDER_ID + ":"));
        assertEquals(IMEI, push.getWellness360_imei_number());

        NavigationDrawerActivity home = signIn("anna", "walk1234");
        // The token is sent after sign-in, so the server is polled until a row for user 5 appears.
        waitFor("the token on the server", () -> !server.store().where("pushTokens", "userId", 5L).isEmpty());
        JSONObject kept = server.store().where("pushTokens", "userId", 5L).get(0);
        assertEquals(token, kept.getString("deviceId"));
        assertEquals(IMEI, kept.getString("deviceUdid"));

        // every dashboard view sends it again; the server keeps one token per user and device
        home.findViewById(R.id.btm_dbrd_icon).performClick();
        // Lets the repeated upload finish before the rows are counted.
        settle();
        assertEquals(1, server.store().table("pushTokens").size());
    }

    @Test
    public void declinedRegistrationSendsNothing() {
        Robolectric.buildActivity(LoginPageActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_pushNotification).performClick();
        // A declined registration stores this text where the token would be, and sign-in then
        // sends no token row.
        assertEquals("Do not Allow", new PushNotificationPrefrences(RuntimeEnvironment.getApplication())
                .getWellness360_pushNotification_token());
        signIn("anna", "walk1234");
        settle();
        assertTrue(server.store().table("pushTokens").isEmpty());
    }

    @Test
    public void aMessagePostsOneNotificationAndSetsTheBadge() {
        Application app = RuntimeEnvironment.getApplication();
        receive(app, "Your team moved up to 2nd place", "1");
        receive(app, "Carla liked your post", "2");

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications();
        // The second message replaces the first, so a single notification holds the latest text.
        assertEquals(1, shown.size());
        assertEquals("Carla liked your post", shadowOf(shown.get(0)).getContentText().toString());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoginPageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Carla liked your post", tap.getStringExtra("message"));

        // Keeps the last badge update of all broadcasts; get() throws if none was sent. Its count
        // of 2 comes from the second message's "2".
        Intent badge = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .reduce((first, last) -> last).get();
        assertEquals(2, badge.getIntExtra("badge_count", 0));
        assertEquals(LoginPageActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }
}
