/*
 * Holds a static emptiness check for strings that trims before measuring length.
 */
package com.example.lhp.jpush;

public class PushMessageUtil {

    /**
     * Null, empty and blank text count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
