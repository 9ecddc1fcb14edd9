package com.yahoo.iris.sdk.home.events;

/**
 * Event to indicate we left a team
 */
public class TeamLeftEvent {
}
