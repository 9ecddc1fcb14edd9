package com.yahoo.iris.sdk.conversation.actions;

/**
 * Event for toggling the side list type.
 */
public class ToggleSideListTypeEvent {
    /**
     * Requested state of the side list type toggle.
     */
    public final boolean enabled;

    /**
     * Stores the requested toggle state unchanged.
     */
    public ToggleSideListTypeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
