/*
 * Dagger members injector that fills a DefaultHomeFragment's base-class fields from seven
 * providers, passing each one to the matching BaseFragmentMembersInjector static method. Instances
 * come only from create(), because the constructor is private. The constructor stores the
 * providers and injectMembers hands them over on each call, so one injector can serve many
 * fragments.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DefaultHomeFragmentInjector implements MembersInjector<DefaultHomeFragment> {
    private final Provider<Application> application;

    /**
     * Both EventBus2 providers share a type: this one goes to injectEventBus and otherEventBus to
     * injectFragmentEventBus, so swapping them still compiles but puts each bus in the other's
     * slot.
     */
    private final Provider<EventBus2> eventBus;

    private final Provider<Session> session;

    /**
     * ScopeUtils provider, passed to injectStorage.
     */
    private final Provider<ScopeUtils> fuProvider;

    private final Provider<EventBus2> otherEventBus;

    /**
     * DataBindingHelper2 provider, passed to injectBindingFactory; eaProvider goes to
     * injectAnalytics.
     */
    private final Provider<DataBindingHelper2> emProvider;

    private final Provider<AnalyticsTracker> eaProvider;

    @Override
    public final void injectMembers(final DefaultHomeFragment instance) {
        // A null fragment fails fast with NullPointerException before any helper call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All seven go through BaseFragmentMembersInjector in the same order as the mention
        // fragment's injector, so base setup stays identical.
        BaseFragmentMembersInjector.injectApplication(instance, this.application);
        BaseFragmentMembersInjector.injectEventBus(instance, this.eventBus);
        BaseFragmentMembersInjector.injectSession(instance, this.session);
        BaseFragmentMembersInjector.injectStorage(instance, this.fuProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, this.otherEventBus);
        BaseFragmentMembersInjector.injectBindingFactory(instance, this.emProvider);
        BaseFragmentMembersInjector.injectAnalytics(instance, this.eaProvider);
    }
    
    private DefaultHomeFragmentInjector(
        final Provider<Application> application, 
        final Provider<EventBus2> eventBus, 
        final Provider<Session> session, 
        final Provider<ScopeUtils> fuProvider, 
        final Provider<EventBus2> otherEventBus, 
        final Provider<DataBindingHelper2> emProvider, 
        final Provider<AnalyticsTracker> eaProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored unchecked.
        assert application != null;
        this.application = application;
        assert eventBus != null;
        this.eventBus = eventBus;
        assert session != null;
        this.session = session;
        assert fuProvider != null;
        this.fuProvider = fuProvider;
        assert otherEventBus != null;
        this.otherEventBus = otherEventBus;
        assert emProvider != null;
        this.emProvider = emProvider;
        assert eaProvider != null;
        this.eaProvider = eaProvider;
    }
    
    /**
     * Static factory and the only way to build this injector; its arguments follow the order used
     * by injectMembers.
     */
    public static MembersInjector<DefaultHomeFragment> create(
        final Provider<Application> application, 
        final Provider<EventBus2> eventBus, 
        final Provider<Session> session, 
        final Provider<ScopeUtils> fuProvider, 
        final Provider<EventBus2> otherEventBus, 
        final Provider<DataBindingHelper2> emProvider, 
        final Provider<AnalyticsTracker> eaProvider) {
        return new DefaultHomeFragmentInjector(application, eventBus, session, fuProvider, otherEventBus, emProvider, eaProvider);
    }
}
