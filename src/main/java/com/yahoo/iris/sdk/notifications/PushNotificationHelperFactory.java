/*
 * Builds a new PushNotificationHelper on every get and hands it a lazy ThreadUtils, so the utility
 * is not fetched until the helper first asks for it. The single provider is fixed by create.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds a PushNotificationHelper.
 */
public final class PushNotificationHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    private PushNotificationHelperFactory(javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        assert threadUtilsProvider != null;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    public static dagger.internal.Factory<PushNotificationHelper> create(javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        return new PushNotificationHelperFactory(threadUtilsProvider);
    }

    @Override public final Object get() {
        return new PushNotificationHelper(
                dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider)
        );
    }
}
