/*
 * Empty marker event for a click on the new-direct-message invite.
 */
package com.yahoo.iris.sdk.new_team.events;

public class NewDirectMessageInviteClicked {
}
