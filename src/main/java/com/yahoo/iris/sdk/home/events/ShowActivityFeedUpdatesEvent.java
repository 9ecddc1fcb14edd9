package com.yahoo.iris.sdk.home.events;

/**
 * Indicates the activity feed updates should be shown
 */
public class ShowActivityFeedUpdatesEvent {}
