package com.yahoo.iris.sdk.slideshow;

/**
 * Posted when a tap on the shown media toggles the slideshow's controls; visible tells whether the
 * toolbar and bottom bar are now shown.
 */
public class ControlsShowHideEvent {
    /**
     * Immutable, so every subscriber sees the same value.
     */
    public final boolean visible;

    public ControlsShowHideEvent(boolean visible) {
        this.visible = visible;
    }
}
