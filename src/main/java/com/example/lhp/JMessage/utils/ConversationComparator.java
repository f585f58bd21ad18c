/*
 * Sorts conversations by last message time, newest first.
 */
package com.example.lhp.JMessage.utils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * Latest message first.
 */
public class ConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        long t1 = o1.getLastMsgDate();
        long t2 = o2.getLastMsgDate();
        // Compares directly rather than subtracting, so there is no long-to-int overflow; dates
        // 200 and 100 give -1, putting o1 first.
        return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
    }
}
