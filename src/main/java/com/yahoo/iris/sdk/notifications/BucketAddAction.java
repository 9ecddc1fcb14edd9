/*
 * Adds one push message, fixed at construction, to the group notification bucket that reaches the
 * callback as an untyped argument, but only while the bucket is below its size cap.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class BucketAddAction implements ActionCallback {

    private final PushMessage bucket;

    BucketAddAction(PushMessage bucket) {
        this.bucket = bucket;
    }

    @Override
    public final void call(Object o) {
        // A null argument passes this cast, and the add below runs only when checkNotNull returns
        // true; any non-bucket argument throws ClassCastException here.
        NotificationsManager.GroupNotificationBucket groupNotificationBucket = (NotificationsManager.GroupNotificationBucket) o;
        if (PreconditionUtils.checkNotNull(groupNotificationBucket, "upsert failed to return a groupNotificationBucket")) {
            // A bucket holds at most 25 notifications
            if (groupNotificationBucket.notifications.size() < 25) {
                // A full bucket drops the message without an error: size 24 accepts it and becomes
                // 25, while size 25 leaves it out.
                groupNotificationBucket.notifications.add(this.bucket);
            }
        }
    }
}
