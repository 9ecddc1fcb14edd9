/*
 * Injects an ActivityFeedReactionsFragment. The BaseFragment fields are set through
 * BaseFragmentMembersInjector's static methods, each with a provider kept here, and the fragment's
 * own commonActionsLazy gets a DoubleCheck.lazy wrapper. The injector is built once through create
 * with eight providers and can then inject any number of fragments. Fields are matched to
 * arguments by position: the second argument is stored as imageLoader and fills eventBus, the
 * fifth as avatarLoader and fills fragmentEventBus.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injectable fields of an ActivityFeedReactionsFragment from the providers given to
 * create; each field is set once per injectMembers call.
 */
public final class ActivityFeedReactionsFragmentInjector implements MembersInjector {
    /**
     * Read at once by injectApplication, so this provider runs during every injection.
     */
    private final Provider<Application> application;
    /**
     * Second constructor argument; fills the base eventBus, the bus used for error reports.
     */
    private final Provider<EventBus2> imageLoader;
    private final Provider<Session> session;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * Fifth constructor argument; fills fragmentEventBus, which carries pause and resume events.
     */
    private final Provider<EventBus2> avatarLoader;
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Eighth and last argument; the only provider used for a field declared outside BaseFragment.
     */
    private final Provider<CommonActions> commonActionsProvider;

    /**
     * Private; create is the only way in.
     */
    private ActivityFeedReactionsFragmentInjector(Provider<Application> application,
                                         Provider<EventBus2> eventBus,
                                         Provider<Session> session,
                                         Provider<ScopeUtils> storage,
                                         Provider<EventBus2> eventBus2,
                                         Provider<DataBindingHelper2> bindingFactory,
                                         Provider<AnalyticsTracker> analytics,
                                         Provider<CommonActions> lazy) {
        // Asserts only fire when assertions are enabled, so a null provider may otherwise surface
        // later, at injection time.
        assert application != null;
        this.application = application;
        assert eventBus != null;
        this.imageLoader = eventBus;
        assert session != null;
        this.session = session;
        assert storage != null;
        this.scopeUtilsProvider = storage;
        assert eventBus2 != null;
        this.avatarLoader = eventBus2;
        assert bindingFactory != null;
        this.dataBindingHelper2Provider = bindingFactory;
        assert analytics != null;
        this.analyticsTrackerProvider = analytics;
        assert lazy != null;
        this.commonActionsProvider = lazy;
    }

    /**
     * Argument order matters: the two EventBus2 providers share a type, so swapping them compiles
     * but injects the wrong bus into each field.
     */
    public static MembersInjector<ActivityFeedReactionsFragment> create(Provider<Application> application,
                                                             Provider<EventBus2> eventBus,
                                                             Provider<Session> session,
                                                             Provider<ScopeUtils> storage,
                                                             Provider<EventBus2> eventBus2,
                                                             Provider<DataBindingHelper2> bindingFactory,
                                                             Provider<AnalyticsTracker> analytics,
                                                             Provider<CommonActions> lazy) {
        return new ActivityFeedReactionsFragmentInjector(application, eventBus, session, storage, eventBus2, bindingFactory, analytics, lazy);
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast comes before the null check, so an instance of another type fails with
        // ClassCastException rather than the message below.
        ActivityFeedReactionsFragment fragment = (ActivityFeedReactionsFragment) instance;
        // A null reference passes the cast and is rejected here, before any field is written.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each base-class injection step reads its own provider; the two EventBus2 providers go to
        // different fields here.
        BaseFragmentMembersInjector.injectApplication(fragment, application);
        BaseFragmentMembersInjector.injectEventBus(fragment, imageLoader);
        BaseFragmentMembersInjector.injectSession(fragment, session);
        BaseFragmentMembersInjector.injectStorage(fragment, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(fragment, avatarLoader);
        // Each base-class field gets its own wrapper, even when providers repeat across
        // injections.
        BaseFragmentMembersInjector.injectBindingFactory(fragment, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(fragment, analyticsTrackerProvider);
        // timeStore is wrapped rather than resolved now, so the CommonActions provider is not
        // queried during injection.
        fragment.commonActionsLazy = dagger.internal.DoubleCheck.lazy(this.commonActionsProvider);
    }
}
