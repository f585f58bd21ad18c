/*
 * Immutable value carrying which change happened, the conversation it concerns and any draft text,
 * all fixed by the constructor.
 */
package com.example.lhp.JMessage.event;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Posted to the IM event receivers when a conversation is created, deleted or gets a draft.
 */
public class ConversationEvent {

    public enum Type {
        createConversation, deleteConversation, draft
    }

    private final Type type;
    private final Conversation conversation;
    private final String draft;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public ConversationEvent(Type type, Conversation conversation, String draft) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
    }

    public Type getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }
}
