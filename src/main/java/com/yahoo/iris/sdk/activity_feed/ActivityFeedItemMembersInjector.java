/*
 * Fills the injected fields of an activity feed item view model from five providers that are held
 * from construction onward. create is the only way to build the injector because the constructor
 * is private. injectMembers then writes every field on each call: one as a value fetched
 * immediately, the other four as Lazy wrappers.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.ActivityFeedItemBuilder;
import com.yahoo.iris.sdk.utils.ActivityFeedUtils;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityFeedItemMembersInjector implements MembersInjector<ActivityFeedItemHolder.ActivityFeedItemViewModel> {
    private final Provider<ActivityFeedUtils> activityFeedUtilsProvider;

    private final Provider<DataBindingHelper2> dataBindingHelperProvider;

    private final Provider<GroupHelper> groupHelperProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider;

    private ActivityFeedItemMembersInjector(
            Provider<ActivityFeedUtils> activityFeedUtilsProvider,
            Provider<DataBindingHelper2> dataBindingHelperProvider,
            Provider<GroupHelper> groupHelperProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider) {  
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored silently and is first noticed when injection or a Lazy get() uses it.
        assert activityFeedUtilsProvider != null;
        this.activityFeedUtilsProvider = activityFeedUtilsProvider;  
        assert dataBindingHelperProvider != null;
        this.dataBindingHelperProvider = dataBindingHelperProvider;  
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;  
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;  
        assert activityFeedItemBuilderProvider != null;
        this.activityFeedItemBuilderProvider = activityFeedItemBuilderProvider;
    }

    @Override
    public void injectMembers(ActivityFeedItemHolder.ActivityFeedItemViewModel instance) {
        // A null target fails here, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Apart from uiContext, each field gets a wrapper built by dagger.internal.DoubleCheck.lazy from its provider
        // rather than a value fetched now.
        instance.activityFeedUtils = dagger.internal.DoubleCheck.lazy(activityFeedUtilsProvider);
        // uiContext is the only field fetched at once through get(), so it holds a live instance
        // from the time of injection.
        instance.uiContext = dataBindingHelperProvider.get();
        // Each DoubleCheck wrapper calls its provider on the first get() and returns that same
        // object on later calls. Different wrappers are independent of each other.
        instance.groupHelper = dagger.internal.DoubleCheck.lazy(groupHelperProvider);
        instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.itemBuilder = dagger.internal.DoubleCheck.lazy(activityFeedItemBuilderProvider);    
    }

    /**
     * Arguments must follow the order of the fields, because the constructor stores each one
     * positionally.
     */
    public static MembersInjector<ActivityFeedItemHolder.ActivityFeedItemViewModel> create(
            Provider<ActivityFeedUtils> activityFeedUtilsProvider,
            Provider<DataBindingHelper2> dataBindingHelperProvider,
            Provider<GroupHelper> groupHelperProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<ActivityFeedItemBuilder> activityFeedItemBuilderProvider) {  
        return new ActivityFeedItemMembersInjector(
            activityFeedUtilsProvider, dataBindingHelperProvider, groupHelperProvider, toastUtilsProvider, activityFeedItemBuilderProvider);
    }
    
}
