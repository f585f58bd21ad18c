/*
 * Reminder record with a title, content and a long time, which prints itself as Gson JSON through
 * toString.
 */
package com.example.lhp.bean;

import com.google.gson.Gson;

/**
 * 提醒: stored by SharedPrefsUtil.saveAllReminders as the list's toString, so toString is its JSON.
 */
public class ReminderBean {
    public String title;
    public String content;
    public long time;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
