package com.yahoo.iris.sdk.home.events;

/**
 * Fired when the activity feed in the rolodex is clicked
 */
public class RolodexActivityFeedClickedEvent {

}
