package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted when a label font is picked.
 */
public class LabelFontPickedEvent {
    /**
     * Stored as given, with no range check.
     */
    public final int fontId;

    public LabelFontPickedEvent(int fontId) {
        this.fontId = fontId;
    }
}
