package com.yahoo.iris.sdk.home.events;

/**
 * Indicates the activity feed reactions should be shown
 */
public class ShowActivityFeedReactionsEvent {}
