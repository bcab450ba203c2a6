package com.torvaren.apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the count shown on the app's launcher icon. Launchers that support badges listen for the
 * BADGE_COUNT_UPDATE broadcast naming the package and its launcher activity; others ignore it.
 */
public class BadgeUtils {

    public static void setBadge(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * The class of the activity the launcher starts for this package, or null when there is none.
     */
    private static String getLauncherClassName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return null;
        }
        ComponentName component = launchIntent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
