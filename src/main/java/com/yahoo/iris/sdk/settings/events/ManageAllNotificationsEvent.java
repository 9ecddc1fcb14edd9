package com.yahoo.iris.sdk.settings.events;

/**
 * Event to indicate the user asked to manage the notifications of all teams
 */
public class ManageAllNotificationsEvent {
}
