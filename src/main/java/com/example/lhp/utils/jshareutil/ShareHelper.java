/*
 * Factory that only forwards its five arguments, in the same order, to the ShareChannel
 * constructor.
 */
package com.example.lhp.utils.jshareutil;

public class ShareHelper {

    public static ShareChannel createChannel(String url, String name, String title, String content, int iconRes) {
        return new ShareChannel(url, name, title, content, iconRes);
    }
}
