/*
 * Posts a launcher badge count as a broadcast that names this app and its launcher activity.
 */
package com.example.lhp.utils;

import android.content.Context;
import android.content.Intent;

public class NotificationUtil {

    /**
     * Sends the launcher badge broadcast for the app's launcher activity. iconRes is the app icon
     * the caller badges; this broadcast carries only the count.
     */
    public static void setBadge(Context context, int count, int iconRes) {
        // The class name comes from the package's launch intent, so the app needs a launcher
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        // sendBroadcast returns at once; whether a launcher shows the count depends on its
        // receivers.
        context.sendBroadcast(intent);
    }
}
