/*
 * Fills a ReactionRowHolder's event bus and ActivityFeedUtils lazies from Dagger providers. Every
 * injectMembers call makes new lazies, and DoubleCheck.lazy makes each one resolve its provider at
 * most once and reuse the result.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionRowHolderInjector implements MembersInjector {
    private final Provider<EventBus2> eventBus2Provider;
    private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;

    private ReactionRowHolderInjector(Provider<EventBus2> eventBus,
                                      Provider<ActivityFeedUtils> viewModelFactory) {
        // These asserts check the providers only when the JVM runs with assertions enabled.
        assert eventBus != null;
        this.eventBus2Provider = eventBus;
        assert viewModelFactory != null;
        this.activityFeedUtilsProvider = viewModelFactory;
    }

    public static MembersInjector<ReactionRowHolder> create(Provider<EventBus2> imageLoader,
                                                            Provider<ActivityFeedUtils> activityFeedUtilsProvider) {
        return new ReactionRowHolderInjector(imageLoader, activityFeedUtilsProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null target is rejected before any cast.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((ReactionRowHolder) instance).eventBusLazy = dagger.internal.DoubleCheck.lazy(this.eventBus2Provider);
        ((ReactionRowHolder) instance).activityFeedUtils = dagger.internal.DoubleCheck.lazy(this.activityFeedUtilsProvider);
    }
}
