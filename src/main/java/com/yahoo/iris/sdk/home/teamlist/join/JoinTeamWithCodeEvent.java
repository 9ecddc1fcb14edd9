/*
 * Empty marker event type that carries no data and declares no members.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

public class JoinTeamWithCodeEvent {
}
