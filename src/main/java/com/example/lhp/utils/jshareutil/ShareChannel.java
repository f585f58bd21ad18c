/*
 * Immutable value for one share target: its link, display name, title, body text and icon resource
 * id, all set once by the constructor and read through public final fields.
 */
package com.example.lhp.utils.jshareutil;

/**
 * One share target of the share board.
 */
public class ShareChannel {
    public final String url;
    public final String name;
    public final String title;
    public final String content;
    public final int iconRes;

    public ShareChannel(String url, String name, String title, String content, int iconRes) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
    }
}
