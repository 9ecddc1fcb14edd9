package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted on the edit bus when the label text changes; tells whether there is any label text.
 */
public class LabelEditedEvent {
    /**
     * False once the label text is empty.
     */
    public final boolean labelEdited;

    public LabelEditedEvent(boolean labelEdited) {
        this.labelEdited = labelEdited;
    }
}
