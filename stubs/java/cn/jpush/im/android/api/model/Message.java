// Stand-in for the JMessage IM SDK's Message: a text message from a user (single chat).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

public class Message {
    private final ConversationType targetType;
    private final Object targetInfo;
    private final String text;

    public Message(ConversationType targetType, Object targetInfo, String text) {
        this.targetType = targetType;
        this.targetInfo = targetInfo;
        this.text = text;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    /** The other side of the conversation: a UserInfo for a single chat. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getText() {
        return text;
    }
}
