package com.callevex.torvaren.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the device and the installed app: the version name shown in the drawer, and the
 * "Request-Info" header sent with the user-data request at login.
 */
public class DeviceInfo {

    public static final String TAG = DeviceInfo.class.getSimpleName();

    /**
     * The versionName of this package, or "" when the package manager cannot find it.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null)
                versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "Package not found", e);
        }
        return versionName;
    }

    /**
     * Puts "Request-Info" into the given map and returns that map. The value names the device
     * model, the Android version and the app version, e.g.
     * "Device: Samsung SM-G900F; OS: Android 5.0; App version: 1.0".
     */
    public static Map getDeviceName(Context context, HashMap map) {
        String requestInfo = "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "; OS: Android " + Build.VERSION.RELEASE
                + "; App version: " + getAppVersionName(context);
        map.put("Request-Info", requestInfo);
        return map;
    }
}
