/*
 * Injects a MentionPickerFragment from eight providers fixed at construction. injectMembers hands
 * seven of them, in a fixed order, to the BaseFragmentMembersInjector helpers for the inherited
 * members, then sets the fragment's own two lazy fields. Only create can build an instance.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills the inherited base members of a MentionPickerFragment, then its own two lazy fields; the
 * eight providers are fixed at construction.
 */
public final class MentionPickerFragmentInjector implements MembersInjector<MentionPickerFragment> {
    /**
     * Held for the injector's whole life and passed to injectApplication on every call; this class
     * never calls get() on any of its eight providers itself.
     */
    private final Provider<Application> application;

    private final Provider<EventBus2> eventBus;

    private final Provider<Session> session;

    /**
     * The field names don't describe their types: fuProvider supplies ScopeUtils for
     * injectStorage, emProvider supplies DataBindingHelper2 for injectBindingFactory, eaProvider
     * supplies AnalyticsTracker for injectAnalytics, and hqProvider supplies ToastUtils for
     * drawableProvider.
     */
    private final Provider<ScopeUtils> fuProvider;

    /**
     * Same type as eventBus but a separate provider, used only for injectFragmentEventBus.
     */
    private final Provider<EventBus2> otherEventBus;

    private final Provider<DataBindingHelper2> emProvider;

    private final Provider<AnalyticsTracker> eaProvider;

    private final Provider<ToastUtils> hqProvider;

    /**
     * Calling this again re-runs every helper and replaces both lazy fields with new ones.
     */
    @Override
    public final void injectMembers(final MentionPickerFragment instance) {
        // Rejects a null target before any field is written, so a failed call leaves nothing half
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The shared base members go through BaseFragmentMembersInjector so this injector and
        // DoubleCheck wrapping stay out of step with nothing.
        BaseFragmentMembersInjector.injectApplication(instance, this.application);
        // If any helper throws, the steps after it, including the two lazies below, are never
        // reached.
        BaseFragmentMembersInjector.injectEventBus(instance, this.eventBus);
        BaseFragmentMembersInjector.injectSession(instance, this.session);
        BaseFragmentMembersInjector.injectStorage(instance, this.fuProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, this.otherEventBus);
        BaseFragmentMembersInjector.injectBindingFactory(instance, this.emProvider);
        BaseFragmentMembersInjector.injectAnalytics(instance, this.eaProvider);
        // DoubleCheck.lazy defers the first get() and then returns that same instance on every
        // later get().
        instance.drawableProvider = DoubleCheck.lazy(hqProvider);
        // Reuses the eventBus provider handed in for the base field, so both fields draw from one
        // provider.
        instance.eventBusProvider = DoubleCheck.lazy(eventBus);
    }
    
    /**
     * Argument order matters: eventBus and otherEventBus share a type, so swapping them still
     * compiles but changes which provider feeds which member.
     */
    private MentionPickerFragmentInjector(
        final Provider<Application> application, 
        final Provider<EventBus2> eventBus, 
        final Provider<Session> session, 
        final Provider<ScopeUtils> fuProvider, 
        final Provider<EventBus2> otherEventBus, 
        final Provider<DataBindingHelper2> emProvider, 
        final Provider<AnalyticsTracker> eaProvider, 
        final Provider<ToastUtils> hqProvider) {
        // The asserts only fire with assertions enabled; otherwise a null provider fails later, on
        // first use.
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
        assert hqProvider != null;
        this.hqProvider = hqProvider;
    }
    
    /**
     * Static factory; the constructor is private so every instance is built through here.
     */
    public static MembersInjector<MentionPickerFragment> create(
        final Provider<Application> application, 
        final Provider<EventBus2> eventBus, 
        final Provider<Session> session, 
        final Provider<ScopeUtils> fuProvider, 
        final Provider<EventBus2> otherEventBus, 
        final Provider<DataBindingHelper2> emProvider, 
        final Provider<AnalyticsTracker> eaProvider, 
        final Provider<ToastUtils> hqProvider) {
        // The arguments reach the constructor unchanged and in the same order.
        return new MentionPickerFragmentInjector(application, eventBus, session, fuProvider, otherEventBus, emProvider, eaProvider, hqProvider);
    }
}
