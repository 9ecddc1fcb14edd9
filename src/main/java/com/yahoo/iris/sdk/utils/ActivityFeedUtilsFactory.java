/*
 * Dagger factory that builds a new ActivityFeedUtils on every get() and fills its Lazy fields
 * through the stored MembersInjector before returning it.
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ActivityFeedUtilsFactory implements Factory {
    private static final boolean assertionsDisabled;
    private final MembersInjector<ActivityFeedUtils> feedUtilsProvider;

    static {
        // Fixed at true, so the constructor's null check on the injector never throws.
        assertionsDisabled = true;
    }

    private ActivityFeedUtilsFactory(
            MembersInjector<ActivityFeedUtils> mi) {
        if (!assertionsDisabled && mi == null) {
            throw new AssertionError();
        }
        this.feedUtilsProvider = mi;
    }

    public static Factory<ActivityFeedUtils> create(
            MembersInjector<ActivityFeedUtils> mi) {
        return new ActivityFeedUtilsFactory(mi);
    }

    @Override
    public final Object get() {
        return dagger.internal.MembersInjectors.injectMembers(feedUtilsProvider, new ActivityFeedUtils());
    }
}
