/*
 * Carries the text that CopyMessageAction asks subscribers to copy.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

public class CopyMessageEvent {
    public final String text;

    public CopyMessageEvent(String str) {
        text = str;
    }
}
