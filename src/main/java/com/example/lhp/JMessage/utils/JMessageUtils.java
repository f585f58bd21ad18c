/*
 * Reads and writes IM login values in a private SharedPreferences file. The file is looked up
 * again on every call through the application instance, so these methods only work after
 * MyApplication.onCreate has run.
 */
package com.example.lhp.JMessage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lhp.MyApplication;

/**
 * The last IM user name, avatar path and password, kept in the SharedPreferences file "jmessage".
 */
public class JMessageUtils {

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("jmessage", Context.MODE_PRIVATE);
    }

    public static void setCachedUsername(String userName) {
        // commit() writes synchronously, and its success result is ignored.
        prefs().edit().putString("userName", userName).commit();
    }

    public static String getCachedUsername() {
        // Returns the empty string when nothing is stored yet.
        return prefs().getString("userName", "");
    }

    public static void setCachedAvatar(String avatarPath) {
        prefs().edit().putString("avatar", avatarPath).commit();
    }

    public static String getCachedPassword() {
        return prefs().getString("password", "");
    }
}
