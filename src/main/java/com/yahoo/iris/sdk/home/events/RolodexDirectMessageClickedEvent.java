package com.yahoo.iris.sdk.home.events;

/**
 * Signals that the user wants to direct message someone from the rolodex.
 */
public class RolodexDirectMessageClickedEvent {
}
