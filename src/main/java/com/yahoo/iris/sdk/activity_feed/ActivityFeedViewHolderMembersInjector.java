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
    private final Provider<EventBus2> imageCacheProvider;

    private final Provider<ActivityFeedUtils> clickListenerFactoryProvider;

    private final Provider<ActivityFeedItemBuilder> converterProvider;

    private final Provider<ToastUtils> formatterProvider;

    private ActivityFeedViewHolderMembersInjector(
            Provider<EventBus2> imageCacheProvider,
            Provider<ActivityFeedUtils> clickListenerFactoryProvider,
            Provider<ActivityFeedItemBuilder> converterProvider,
            Provider<ToastUtils> formatterProvider) {  
        assert imageCacheProvider != null;
        this.imageCacheProvider = imageCacheProvider;  
        assert clickListenerFactoryProvider != null;
        this.clickListenerFactoryProvider = clickListenerFactoryProvider;  
        assert converterProvider != null;
        this.converterProvider = converterProvider;  
        assert formatterProvider != null;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public void injectMembers(ActivityFeedItemHolder instance) {
        // A null holder is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageCache = dagger.internal.DoubleCheck.lazy(imageCacheProvider);
        instance.clickListenerFactory = dagger.internal.DoubleCheck.lazy(clickListenerFactoryProvider);
        instance.converter = dagger.internal.DoubleCheck.lazy(converterProvider);
        instance.formatter = dagger.internal.DoubleCheck.lazy(formatterProvider);    
    }

    public static MembersInjector<ActivityFeedItemHolder> create(
            Provider<EventBus2> imageCacheProvider,
            Provider<ActivityFeedUtils> clickListenerFactoryProvider,
            Provider<ActivityFeedItemBuilder> converterProvider,
            Provider<ToastUtils> formatterProvider) {  
        return new ActivityFeedViewHolderMembersInjector(
            imageCacheProvider, clickListenerFactoryProvider, converterProvider, formatterProvider);
    }
    
}
