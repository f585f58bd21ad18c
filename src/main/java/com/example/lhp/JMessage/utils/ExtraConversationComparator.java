/*
 * Orders conversations ascending by the natural compareTo order of their extra values.
 */
package com.example.lhp.JMessage.utils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * Orders conversations by their extra text; only conversations with an extra are sorted with it.
 */
public class ExtraConversationComparator implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        // Equal extras give 0, so a stable sort keeps their earlier order.
        return o1.getExtra().compareTo(o2.getExtra());
    }
}
