package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Despite its name, this builds a PushNotificationHelper, not a bucket.
 */
public final class GroupNotificationBucketFactory implements a.a.c_2 {

    private final javax.a.a_2<ThreadUtils> threadUtilsProvider;

    private GroupNotificationBucketFactory(javax.a.a_2<ThreadUtils> threadUtilsProvider) {
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    public static a.a.c_2<PushNotificationHelper> create(javax.a.a_2<ThreadUtils> threadUtilsProvider) {
        return new GroupNotificationBucketFactory(threadUtilsProvider);
    }

    @Override public final Object a() {
        return new PushNotificationHelper(
                a.a.b_2.b(this.threadUtilsProvider)
        );
    }
}
