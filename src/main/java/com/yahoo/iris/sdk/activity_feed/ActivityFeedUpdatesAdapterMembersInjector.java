/*
 * Injects the single dataStore field of ActivityFeedUpdatesAdapter from a DataBindingHelper2
 * provider, failing with a NullPointerException on a null target.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityFeedUpdatesAdapterMembersInjector implements MembersInjector<ActivityFeedUpdatesAdapter> {
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    private ActivityFeedUpdatesAdapterMembersInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {  
        assert dataBindingHelper2Provider != null;
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
    }

    @Override
    public void injectMembers(ActivityFeedUpdatesAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so the adapter holds whatever object the provider
        // returns at that moment rather than a Lazy wrapper.
        instance.dataStore = dataBindingHelper2Provider.get();    
    }

    public static MembersInjector<ActivityFeedUpdatesAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {  
        return new ActivityFeedUpdatesAdapterMembersInjector(dataBindingHelper2Provider);
    }
    
}
