/*
 * Handles the GCM push lifecycle: a new registration stores the registration id and the telephony
 * device id in PushNotificationPrefrences, while errors and unregistration are only logged. Each
 * incoming message posts a notification that opens LoginPageActivity, wakes the screen for five
 * seconds, and sets the app badge from the message's count. The base service invokes these
 * callbacks; the constructor hands it SENDER_ID.
 */
package com.torvaren.apps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.callevex.torvaren.screen.activity.LoginPageActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String TAG = "GCM Tutorial::Service";

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onError(Context context, String errorId) {
        Log.e(TAG, "onError: errorId=" + errorId);
    }

    public GCMIntentService() {
        // The base service is given SENDER_ID as the sender whose messages this service handles.
        super(SENDER_ID);
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onRegistered(Context context, String registrationId) {
        Toast.makeText(context, " You Clicked " + registrationId, 1).show();
        Log.i(TAG, "onRegistered: registrationId=" + registrationId);
        // The device id is read here so it can be stored together with the registration id.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        String imei_number = telephonyManager.getDeviceId();
        Log.i(TAG, "onRegistered: imei_number=" + imei_number);
        PushNotificationPrefrences pushNotificationPrefrences = new PushNotificationPrefrences(this);
        pushNotificationPrefrences.setWellness360_pushNotification_token(registrationId);
        pushNotificationPrefrences.setWellness360_imei_number(imei_number);
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "onUnregistered: registrationId=" + registrationId);
    }

    /**
     * Builds {"deviceId": registration id, "id": {"deviceUdid": imei}, "deviceType": "ANDROID"};
     * on JSONException the trace is printed and the partly filled object is still returned.
     */
    private JSONObject setDeviceToken(String registrationid, String imeinumber) {
        JSONObject mainObject = new JSONObject();
        try {
            JSONObject idObject = new JSONObject();
            idObject.put("deviceUdid", imeinumber);
            mainObject.put("deviceId", registrationid);
            mainObject.put("id", idObject);
            mainObject.put("deviceType", "ANDROID");
            Log.d(TAG, "Printing json...." + mainObject);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return mainObject;
    }

    @Override // com.google.android.gcm.GCMBaseIntentService
    protected void onMessage(Context mContext, Intent intent) {
        // The "message" extra becomes the notification text and is forwarded to the activity;
        // "count" drives the badge.
        final String message = intent.getStringExtra("message");
        String countmsg = intent.getStringExtra("count");
        intent.getStringExtra("classtype");
        Intent mIntent = new Intent();
        // Tapping the notification opens LoginPageActivity with typeNotification set to
        // NotificationsFragment plus the message.
        Intent intent2 = new Intent(this, LoginPageActivity.class);
        intent2.putExtra("typeNotification", "NotificationsFragment");
        intent2.putExtra("message", message);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent2, 134217728);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.torvaren).setWhen(System.currentTimeMillis()).setContentTitle("TorvaRen").setContentText(message).setContentIntent(pIntent);
        // The notification is posted under the fixed id R.string.app_name, so each new message
        // replaces the earlier one instead of stacking.
        Notification mNotification = mBuilder.getNotification();
        mNotification.flags |= 16;
        ((NotificationManager) getSystemService("notification")).notify(R.string.app_name, mNotification);
        // Wake the screen briefly so the incoming notification is seen
        PowerManager pm = (PowerManager) mContext.getSystemService("power");
        // The wake lock is released by the timer after 5000 ms; cancelling the timer inside its
        // own task ends its thread after that single run.
        final PowerManager.WakeLock mWakelock = pm.newWakeLock(268435482, "GCM_PUSH");
        mWakelock.acquire();
        final Timer timer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override // java.util.TimerTask
            public void run() {
                mWakelock.release();
                timer.cancel();
            }
        };
        timer.schedule(mTimerTask, 5000L);
        // "count" must parse as an int; a null or non-numeric value makes parseInt throw
        // NumberFormatException after the notification is already posted.
        BadgeUtils.setBadge(mContext, Integer.parseInt(countmsg));
    }
}
