/*
 * Singleton that turns a PushMessage into a JPush tag or alias call, chosen by the message type.
 */
package com.example.lhp.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands tag (type 2) and alias (type 3) actions to JPush.
 */
public class PushManager {

    /**
     * Public and shared across the app; handleAction passes on its own sequence parameter, not
     * this field.
     */
    public static int sequence = 0;

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, PushMessage message) {
        switch (message.type) {
            case 2:
                Set<String> tags = new HashSet<>();
                // The set holds only message.content, so each message sends exactly one tag.
                tags.add(message.content);
                JPushInterface.setTags(context, sequence, tags);
                break;
            case 3:
                JPushInterface.setAlias(context, sequence, message.content);
                break;
            // Any other type does nothing, and flag is never read here.
            default:
                break;
        }
    }

    public static class PushMessage {
        public int type;
        public String content;
        public boolean flag;
    }
}
