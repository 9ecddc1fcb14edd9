package com.yahoo.iris.sdk.conversation.reactions.creator.events;

/**
 * Posted when a colour is picked; color tells which token (background or text) it is for.
 */
public class ColorPickedEvent {
    /**
     * Both ints are stored as given. Nothing here checks that they agree.
     */
    public final int color;
    public final int colorIndex;

    public ColorPickedEvent(int color, int colorIndex) {
        this.color = color;
        this.colorIndex = colorIndex;
    }
}
