// Stand-in for the GCM client library (com.google.android.gcm, not served by any registry): only the
// members this app calls. There is no Google push service here, so registration is done locally.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

public final class GCMRegistrar {

    static final String PREFERENCES = "com.google.android.gcm";
    static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /**
     * Nothing to check: registration needs no Google service on the device.
     */
    public static void checkDevice(Context context) {
    }

    /**
     * Throws IllegalStateException when the manifest lacks the app's GCMIntentService or the
     * GCMBroadcastReceiver that hands intents to it.
     */
    public static void checkManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getServiceInfo(new ComponentName(context, GCMBaseIntentService.serviceClassName(context)), 0);
            pm.getReceiverInfo(new ComponentName(context, GCMBroadcastReceiver.class), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Manifest lacks " + e.getMessage());
        }
    }

    /**
     * Makes a registration id (kept in the app's preferences and reused for the same senders) and
     * delivers it in a REGISTRATION intent to the app's GCMIntentService, which calls onRegistered.
     */
    public static void register(Context context, String... senderIds) {
        String prefix = TextUtils.join(",", senderIds) + ":" + context.getPackageName() + ":";
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String regId = prefs.getString(PROPERTY_REG_ID, "");
        if (!regId.startsWith(prefix)) {
            regId = prefix + UUID.randomUUID();
            prefs.edit().putString(PROPERTY_REG_ID, regId).apply();
        }
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.setClassName(context, GCMBaseIntentService.serviceClassName(context));
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
        context.startService(intent);
    }
}
