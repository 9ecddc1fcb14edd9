/*
 * Dagger members injector for ConversationDetailsFragment. It implements the raw MembersInjector,
 * so injectMembers takes Object and casts it. Seven of the nine providers go to
 * BaseFragmentMembersInjector's static helpers for the base fragment fields, and then four lazy
 * fields on the fragment itself are filled, two of them from providers already used for the base
 * fields. create() is the typed entry point and returns the injector as
 * MembersInjector<ConversationDetailsFragment>.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base fields through BaseFragmentMembersInjector, then the fragment's own provider
 * fields.
 */
public final class ConversationDetailsFragmentMembersInjector implements MembersInjector {
    /**
     * applicationProvider is used only by injectApplication.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<EventBus2> utilsProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * utilsProvider and dialogUtilsProvider both provide EventBus2; the first feeds injectEventBus
     * and the second injectFragmentEventBus, so swapping them compiles but exchanges the two
     * buses.
     */
    private final Provider<EventBus2> dialogUtilsProvider;
    private final Provider<DataBindingHelper2> itemStoreProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus> imageProvider;
    private final Provider<CommonActions> navigatorProvider;

    @Override
    public final void injectMembers(Object o) {
        // A null target throws NullPointerException before anything is set.
        ConversationDetailsFragment fragment = (ConversationDetailsFragment) o;
        // A null o passes the cast unchanged, but an object that is not a
        // ConversationDetailsFragment fails at the cast with ClassCastException before this check.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are set before the fragment's own fields.
        BaseFragmentMembersInjector.injectApplication(fragment, this.applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(fragment, this.utilsProvider);
        BaseFragmentMembersInjector.injectSession(fragment, this.sessionProvider);
        BaseFragmentMembersInjector.injectStorage(fragment, this.scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(fragment, this.dialogUtilsProvider);
        BaseFragmentMembersInjector.injectBindingFactory(fragment, this.itemStoreProvider);
        BaseFragmentMembersInjector.injectAnalytics(fragment, this.analyticsProvider);
        // The fragment's eventBusProvider comes from imageProvider, the EventBus provider, which
        // is a different type from EventBus2.
        fragment.eventBusProvider = dagger.internal.DoubleCheck.lazy(this.imageProvider);
        // itemStoreProvider is used here and in the base binding injection above.
        fragment.groupProvider = dagger.internal.DoubleCheck.lazy(this.itemStoreProvider);
        // blockServiceProvider receives the CommonActions provider.
        fragment.blockServiceProvider = dagger.internal.DoubleCheck.lazy(this.navigatorProvider);
        // analyticsProvider is used here and in the base analytics injection above.
        fragment.trackerProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    private ConversationDetailsFragmentMembersInjector(Provider<Application> applicationProvider,
            Provider<EventBus2> utilsProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> scopeUtilsProvider,
            Provider<EventBus2> dialogUtilsProvider,
            Provider<DataBindingHelper2> itemStoreProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<EventBus> imageProvider,
            Provider<CommonActions> navigatorProvider) {
        // These asserts check only when assertions are enabled; otherwise nulls are kept and fail
        // later when used.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert dialogUtilsProvider != null;
        this.dialogUtilsProvider = dialogUtilsProvider;
        assert itemStoreProvider != null;
        this.itemStoreProvider = itemStoreProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert imageProvider != null;
        this.imageProvider = imageProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * The only way to build one, since the constructor is private; the argument order must match
     * the fields.
     */
    public static MembersInjector<ConversationDetailsFragment> create(Provider<Application> applicationProvider,
            Provider<EventBus2> utilsProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> scopeUtilsProvider,
            Provider<EventBus2> dialogUtilsProvider,
            Provider<DataBindingHelper2> itemStoreProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<EventBus> imageProvider,
            Provider<CommonActions> navigatorProvider) {
        // Two parameters share the type Provider<EventBus2>, so the compiler cannot catch a swap
        // of utilsProvider and dialogUtilsProvider.
        return new ConversationDetailsFragmentMembersInjector(applicationProvider, utilsProvider, sessionProvider, scopeUtilsProvider, dialogUtilsProvider, itemStoreProvider, analyticsProvider, imageProvider, navigatorProvider);
    }
}
