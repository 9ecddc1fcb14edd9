package com.yahoo.iris.sdk.home.events;

/**
 * Fired when the join actions in the rolodex are clicked.
 */
public class RolodexJoinActionsClickedEvent {
}
