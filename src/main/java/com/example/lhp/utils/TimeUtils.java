/*
 * Wraps the system wall clock as milliseconds since the epoch.
 */
package com.example.lhp.utils;

public class TimeUtils {

    /**
     * Current time in milliseconds.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
