package com.yahoo.iris.sdk.events;

/**
 * Posted when an activity of the app resumes.
 */
public class ActivityResumedEvent {
}
