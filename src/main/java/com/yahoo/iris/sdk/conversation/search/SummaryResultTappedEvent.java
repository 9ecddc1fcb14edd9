package com.yahoo.iris.sdk.conversation.search;

/**
 * Posted when a summary row is tapped: the conversation's name and id, and whether it is a
 * one-on-one conversation (a summary with details) rather than a team.
 */
public class SummaryResultTappedEvent {
    public final String name;
    public final String conversationId;
    /**
     * False stands for a team, so a handler can branch on this flag without looking up the
     * conversation.
     */
    public final boolean isOneOnOne;

    public SummaryResultTappedEvent(String name, String conversationId, boolean isOneOnOne) {
        this.name = name;
        this.conversationId = conversationId;
        this.isOneOnOne = isOneOnOne;
    }
}
