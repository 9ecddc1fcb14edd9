package com.yahoo.iris.sdk.home.events;

/**
 * Event fired to invite people to the team.
 */
public class InviteToTeamEvent {

}
