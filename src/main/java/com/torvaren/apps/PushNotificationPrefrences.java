/*
 * Stores three push-notification strings in a private SharedPreferences file of their own. Each
 * setter copies the value into a public field and then writes it through the shared editor with
 * commit. Each getter reads the stored file, not the field, and returns the empty string when the
 * key was never written. Because reads go to the file, a value set through one instance is seen
 * through any other.
 */
package com.torvaren.apps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push-notification values: the registration token and device number saved by GCMIntentService,
 * and the screen a tapped notification asks for. They live in their own file, apart from
 * WellnessPrefrences, so sign-out (which clears WellnessPrefrences) keeps this device's token for
 * the next account that signs in here.
 */
public class PushNotificationPrefrences {
    /**
     * Every instance opens this same preference name, so all instances read and write one store.
     */
    private static final String APP_SHARED_PREFS = "com.main.wellness360.pushnotification";

    /**
     * These fields only mirror the last value set through this instance; no getter reads them.
     */
    public String Wellness360_pushNotification_token;
    public String Wellness360_imei_number;
    public String Wellness360_pushNotification_naviget;

    private SharedPreferences appSharedPrefs;
    /**
     * The editor is made once in the constructor and reused for every write. It is public, so a
     * caller may also put values on it, and the next commit here writes those out too.
     */
    public SharedPreferences.Editor prefsEditor;

    public PushNotificationPrefrences(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public String getWellness360_pushNotification_token() {
        return getInsidePrefrence("Wellness360_pushNotification_token", "");
    }

    public void setWellness360_pushNotification_token(String wellness360_pushNotification_token) {
        this.Wellness360_pushNotification_token = wellness360_pushNotification_token;
        setInsidePrefrence("Wellness360_pushNotification_token", this.Wellness360_pushNotification_token);
    }

    public String getWellness360_imei_number() {
        return getInsidePrefrence("Wellness360_imei_number", "");
    }

    public void setWellness360_imei_number(String wellness360_imei_number) {
        this.Wellness360_imei_number = wellness360_imei_number;
        setInsidePrefrence("Wellness360_imei_number", this.Wellness360_imei_number);
    }

    public String getWellness360_pushNotification_naviget() {
        return getInsidePrefrence("Wellness360_pushNotification_naviget", "");
    }

    public void setWellness360_pushNotification_naviget(String wellness360_pushNotification_naviget) {
        this.Wellness360_pushNotification_naviget = wellness360_pushNotification_naviget;
        setInsidePrefrence("Wellness360_pushNotification_naviget", this.Wellness360_pushNotification_naviget);
    }

    /**
     * commit writes the file before it returns, so a value set here can be read back at once, even
     * through a fresh instance.
     */
    public void setInsidePrefrence(String key, String data) {
        prefsEditor.putString(key, data);
        prefsEditor.commit();
    }

    /**
     * Returns defualt when the key is absent. Every getter above passes the empty string, so an
     * unset value reads as an empty string and never as null.
     */
    public String getInsidePrefrence(String key, String defualt) {
        return appSharedPrefs.getString(key, defualt);
    }
}
