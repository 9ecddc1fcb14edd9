/*
 * Dagger members injector for TeamSettingsFragment, holding nine providers that create passes to
 * the private constructor. injectMembers first hands seven of them to the static
 * BaseFragmentMembersInjector methods for the inherited fields. It then wraps three of them in
 * DoubleCheck lazies for the fragment's own fields, and the analytics provider is used in both
 * steps. The class implements the raw MembersInjector, so the target is cast inside injectMembers.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for TeamSettingsFragment. Each field holds a provider supplied once through
 * create; every injectMembers call reads from the same providers, so one injector serves any
 * number of fragment instances.
 */
public final class TeamSettingsFragmentMembersInjector implements MembersInjector {
    /**
     * Each field stores a provider, never an instance, so the injector does no lookups until
     * injectMembers runs. Even then three of them are deferred further by lazies.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> scopeUtilsProvider;

    /**
     * Same type as eventBusProvider but a separate provider; it feeds injectFragmentEventBus, so
     * swapping the two would wire the fragment-level bus into the base event bus slot.
     */
    private final Provider<EventBus2> resourcesProvider;

    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    /**
     * Shared by injectAnalytics and the fragment's own analyticsProvider field.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    /**
     * Declared as EventBus, not EventBus2. It feeds the fragment's eventBus field and no
     * base-class slot.
     */
    private final Provider<EventBus> imageLoaderProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // The cast comes before the null check; passing an object that is not a
        // TeamSettingsFragment fails here with ClassCastException, while null passes the cast and
        // reaches the explicit throw below.
        TeamSettingsFragment classInstance_ = (TeamSettingsFragment) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected first, in the order the base injector expects, before
        // the fragment's own fields.
        BaseFragmentMembersInjector.injectApplication(classInstance_, applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(classInstance_, eventBusProvider);
        BaseFragmentMembersInjector.injectSession(classInstance_, sessionProvider);
        BaseFragmentMembersInjector.injectStorage(classInstance_, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(classInstance_, resourcesProvider);
        BaseFragmentMembersInjector.injectBindingFactory(classInstance_, dataBindingHelper2Provider);
        // injectAnalytics receives the bare provider, while the fragment field below gets a lazy
        // over the same provider. The two may therefore hold separate instances unless the
        // provider is scoped.
        BaseFragmentMembersInjector.injectAnalytics(classInstance_, analyticsProvider);
        // These three fields receive wrapped providers rather than instances, so each dependency
        // is resolved on first use instead of at injection time.
        classInstance_.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        // The EventBus provider held as imageLoaderProvider becomes the fragment's eventBus lazy.
        classInstance_.eventBus = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
        // analyticsProvider is reused here: the same provider feeds both the base analytics member
        // and this fragment field.
        classInstance_.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    /**
     * Private; instances come only through create. The asserts run only when assertions are
     * enabled, so a null provider otherwise surfaces on first use.
     */
    private TeamSettingsFragmentMembersInjector(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> imageLoaderProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert dataBindingHelper2Provider != null;
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    /**
     * This is the only way to build the injector. The class implements the raw MembersInjector,
     * but callers receive it typed as MembersInjector<TeamSettingsFragment>.
     */
    public static MembersInjector<TeamSettingsFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> imageLoaderProvider) {
        // The two EventBus2 providers share a type, so their positions in this call are all that
        // decides which slot each one fills.
        return new TeamSettingsFragmentMembersInjector(applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, resourcesProvider, dataBindingHelper2Provider, analyticsProvider, toastUtilsProvider, imageLoaderProvider);
    }
}
