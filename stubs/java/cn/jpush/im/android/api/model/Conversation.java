// Stand-in for the JMessage IM SDK's Conversation: kept in memory by JMessageClient.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {
    private final ConversationType type;
    private final String targetId;
    private final Object targetInfo;
    private final String title;
    private volatile String extra = "";
    private volatile int unReadMsgCnt;
    private volatile long lastMsgDate;

    public Conversation(ConversationType type, String targetId, Object targetInfo, String title) {
        this.type = type;
        this.targetId = targetId;
        this.targetInfo = targetInfo;
        this.title = title;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only sets the field; the SDK also persists the extra locally so it survives restarts.
     */
    public boolean updateConversationExtra(String extra) {
        this.extra = extra;
        return true;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    public boolean resetUnreadCount() {
        unReadMsgCnt = 0;
        return true;
    }

    /** Called by JMessageClient when a message of this conversation arrives. */
    public synchronized void messageArrived(long time) {
        unReadMsgCnt++;
        lastMsgDate = time;
    }
}
