package com.yahoo.iris.sdk.home.events;

/**
 * Event fired to indicate we should show the team creation flow
 */
public class CreateTeamEvent {

}
