/*
 * Injects ActivityFeedItemHolder from four providers passed through create to the private
 * constructor. injectMembers rejects a null target and then stores a Lazy wrapper for each
 * provider.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the holder's fields; each one is wrapped through dagger.internal.DoubleCheck.lazy from its provider, with no
 * value fetched during injection.
 */
public final class ActivityFeedViewHolderMembersInjector implements MembersInjector<ActivityFeedItemHolder> {
    private final Provider<EventBus2> eventBus2Provider;

    private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;

    private final Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    private ActivityFeedViewHolderMembersInjector(
            Provider<EventBus2> eventBus2Provider,
            Provider<ActivityFeedUtils> activityFeedUtilsProvider,
            Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider,
            Provider<ToastUtils> toastUtilsProvider) {  
        // The asserts run only with Java assertions enabled. Otherwise a null provider is accepted
        // here and fails on the holder's first get().
        assert eventBus2Provider != null;
        this.eventBus2Provider = eventBus2Provider;  
        assert activityFeedUtilsProvider != null;
        this.activityFeedUtilsProvider = activityFeedUtilsProvider;  
        assert activityFeedItemBuilderProvider != null;
        this.activityFeedItemBuilderProvider = activityFeedItemBuilderProvider;  
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    @Override
    public void injectMembers(ActivityFeedItemHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each wrapper calls its provider on the first get() and returns that same object
        // afterwards.
        instance.eventBusLazy = dagger.internal.DoubleCheck.lazy(eventBus2Provider);
        instance.activityFeedUtils = dagger.internal.DoubleCheck.lazy(activityFeedUtilsProvider);
        instance.itemBuilder = dagger.internal.DoubleCheck.lazy(activityFeedItemBuilderProvider);
        instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);    
    }

    /**
     * Arguments are stored by position, in the order the fields are declared.
     */
    public static MembersInjector<ActivityFeedItemHolder> create(
            Provider<EventBus2> eventBus2Provider,
            Provider<ActivityFeedUtils> activityFeedUtilsProvider,
            Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider,
            Provider<ToastUtils> toastUtilsProvider) {  
        return new ActivityFeedViewHolderMembersInjector(
            eventBus2Provider, activityFeedUtilsProvider, activityFeedItemBuilderProvider, toastUtilsProvider);
    }
    
}
