package com.yahoo.iris.sdk.home.events;

/**
 * Signals that the user wants to direct message someone.
 */
public class CreateDirectMessageEvent {
}
