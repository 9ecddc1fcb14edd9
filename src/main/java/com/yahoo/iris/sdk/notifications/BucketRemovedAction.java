/*
 * Turns a removal callback into an event: when the first argument reports a removal, it posts
 * NotificationBucketRemovedFromCache with the removed bucket's group id on the manager's event
 * bus.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.Action4;

final class BucketRemovedAction implements Action4 {

    private final NotificationsManager notificationsManager;

    BucketRemovedAction(NotificationsManager notificationsManager) {
        this.notificationsManager = notificationsManager;
    }

    @Override
    public final void call(Object o, Object o2, Object o3, Object o4) {
        // A null Boolean throws NullPointerException when it is unboxed in the if below; the
        // second and fourth arguments are never read.
        Boolean removed = (Boolean) o;
        NotificationsManager.GroupNotificationBucket removedBucket = (NotificationsManager.GroupNotificationBucket) o3;
        if (removed) {
            // The third argument must be a non-null bucket whenever removed is true.
            notificationsManager.eventBus.post(new NotificationsManager.NotificationBucketRemovedFromCache(removedBucket.groupId));
        }
    }
}
