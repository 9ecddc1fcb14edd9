package com.yahoo.mobile.client.android.libs.feedback;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * FeedbackManager for attaching/detaching the button and launching the FeedbackActivity
 */
public final class FeedbackManager {

    private static FeedbackManager instance = null;
    private static final Object lock = new Object();
    WeakReference<Activity> activity;
    String flurryKey;
    List<String> userList;
    String userId;
    List<String> productTags;
    Map<String, Object> customFields;
    boolean includeScreenshot;
    boolean includeLogs = true;
    boolean dogfoodVersion = false;
    private int pendingState = -1;
    int lastRequestCode = -1;
    @SuppressWarnings("unused")
    private int savedState = -1;
    boolean attached = true;
    int attachedCount = 0;
    FloatingButton floatingButton = new FloatingButton();  // Floating button to launch the SDK from

    /**
     * Private constructor so that only one instance can be created.
     */
    private FeedbackManager() {}

    /**
     * Creates and/or returns the FeedbackManager object.
     * @return the only FeedbackManager object
     */
    public static FeedbackManager getInstance() {
        // Double-checked locking. instance is not volatile, so this relies on callers reaching it
        // from the main thread.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Launch the FeedbackActivity that contains the Feedback UI.
     */
    public final void launchFeedbackActivity() {
        // The activity is held weakly; once it has been collected nothing is launched.
        Activity a = getCurrentActivity();
        if (a == null) {
            return;
        }
        Intent intent = new Intent(a, UserFeedbackActivity.class);
        // Started with request code 0 from the current activity, so the result comes back to that
        // activity.
        a.startActivityForResult(intent, 0);
    }

    /**
     * Getter for the current activity.
     * @return the current activity
     */
    public final Activity getCurrentActivity() {
        if (this.activity == null) {
            return null;
        }
        return this.activity.get();
    }

    /**
     * Setter to set the user list of the current user.
     * @param userList user list for manually entered users
     */
    public final void setUserList(List<String> userList) {
        this.userList = ListUtils.normalize(userList);
    }

    /**
     * Set the product specific tag list.
     * @param tags product specific tag list
     */
    public final void setProductSpecificTags(List<String> tags) {
        this.productTags = ListUtils.normalize(tags);
    }
}
