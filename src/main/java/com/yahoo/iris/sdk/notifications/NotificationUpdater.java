/*
 * Given the tag strings produced for a message, it gets or creates that group's notification
 * bucket and schedules posting it through the notifier.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class NotificationUpdater implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessageNotifier.PostOptions options;
    private final PushMessage message;

    @Override
    public final void call(Object item) {
        {
            String[] strings = (String[]) item;
            {
                NotificationsManager notificationsManager = notifier.notificationsManagerProvider.get();
                NotificationsManager.GroupNotificationBucket bucket;
                // New or local messages go through getBucket with a BucketAddAction, while others
                // only fetch or create the cached bucket without that action. A reply from
                // createReply is local, so it takes the first branch even with isNewMessage false.
                if (options.isNewMessage || message.local) {
                    bucket = notificationsManager.getBucket(message.groupId, () -> new NotificationsManager.GroupNotificationBucket(message), new BucketAddAction(message));
                } else {
                    bucket = (NotificationsManager.GroupNotificationBucket) notificationsManager.bucketCache.getOrCreate(message.groupId, () -> new NotificationsManager.GroupNotificationBucket(message), null).value;
                }
                // The bucket is keyed by groupId, and the tags array is passed on unchanged.
                notifier.scheduleBucketPost(options, message, bucket, strings);
            }
        }
    }

    NotificationUpdater(PushMessageNotifier notifier, PushMessageNotifier.PostOptions options, PushMessage message) {
        this.notifier = notifier;
        this.options = options;
        this.message = message;
    }
}
