package com.yahoo.mobile.client.android.libs.feedback;

/**
 * Constants of the feedback library.
 */
final class FeedbackConstants {
    /**
     * The feedback screen itself, as {@link android.app.Activity#getLocalClassName()} names it: it gets neither the
     * floating button nor the shake listener, so the screenshot stays of the screen behind it.
     */
    static final String IGNORED_ACTIVITY_NAME = "com.yahoo.mobile.client.android.libs.feedback.UserFeedbackActivity";

    /**
     * Holds only constants, so the private constructor keeps it from being instantiated.
     */
    private FeedbackConstants() {
    }
}
