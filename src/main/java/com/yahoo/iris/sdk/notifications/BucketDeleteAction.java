/*
 * Clears a group notification bucket by calling its reset method when used as a callback; the
 * private constructor means the one shared instance serves every caller.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class BucketDeleteAction implements ActionCallback {


    /**
     * Holds no state, so this one instance can be reused across callers.
     */
    static final ActionCallback instance = new BucketDeleteAction();

    private BucketDeleteAction() {
        // Private to prevent direct instantiation
    }

    @Override
    public final void call(Object bucket) {
        NotificationsManager.GroupNotificationBucket groupNotificationBucket = (NotificationsManager.GroupNotificationBucket) bucket;
        if (PreconditionUtils.checkNotNull(groupNotificationBucket, "attempting to delete a notification for a missing groupNotificationBucket")) {
            // Runs only when checkNotNull returns true for the cast bucket.
            groupNotificationBucket.reset();
        }
    }

}
