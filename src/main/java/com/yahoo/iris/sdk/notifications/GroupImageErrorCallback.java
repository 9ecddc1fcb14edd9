/*
 * Handles a failed group image fetch: it logs the group key, reports the exception to the crash
 * manager, and then posts the bucket notification through the notifier anyway, so the failure does
 * not suppress the notification.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class GroupImageErrorCallback implements ActionCallback {

    /**
     * Every field except groupKey is passed unchanged to postBucketNotification; groupKey appears
     * only in the log message.
     */
    private final PushMessageNotifier notifier;
    private final String groupKey;
    private final PushMessageNotifier.PostOptions callback;
    private final PushMessage bucket;
    private final NotificationsManager.GroupNotificationBucket groupBucket;
    private final String[] tags;

    GroupImageErrorCallback(PushMessageNotifier notifier,
                            String groupKey,
                            PushMessageNotifier.PostOptions callback,
                            PushMessage bucket,
                            NotificationsManager.GroupNotificationBucket groupBucket,
                            String[] tags) {
        this.notifier = notifier;
        this.groupKey = groupKey;
        this.callback = callback;
        this.bucket = bucket;
        this.groupBucket = groupBucket;
        this.tags = tags;
    }

    @Override
    public final void call(Object err) {
        String[] tags = this.tags;

        // The cast requires an Exception; any other error type throws here, before anything is
        // logged, reported or posted.
        Exception exception = (Exception) err;
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.error("PushMessageNotifier", "Error fetching group notification image for " + groupKey);
        }
        YCrashManager.logHandledException(exception);
        // Runs after the crash report, with the same options, message, bucket and tags that were
        // captured at construction.
        notifier.postBucketNotification(callback, bucket, groupBucket, tags);
    }
}
