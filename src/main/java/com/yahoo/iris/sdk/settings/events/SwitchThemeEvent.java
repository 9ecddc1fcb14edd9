package com.yahoo.iris.sdk.settings.events;

/**
 * Event to indicate the user asked to switch between the light and the dark theme
 */
public class SwitchThemeEvent {
}
