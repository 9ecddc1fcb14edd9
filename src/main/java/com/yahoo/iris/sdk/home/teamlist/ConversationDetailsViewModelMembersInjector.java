/*
 * Holds five providers and, on each injectMembers call, writes a dagger.internal.DoubleCheck.lazy
 * wrapper of each into a field of a ConversationDetailsFragment.ConversationDetailsViewModel. The
 * EventBus2 provider lands in conversationCache, and the UnusedHolder provider lands in
 * unusedHolderProvider. The static create method is the only entry point, and it hands its
 * arguments straight to the private constructor. The providers are final, so one injector can fill
 * any number of view models, and every target receives wrappers of the same five providers.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the view model's provider fields; the fields and providers pair as assigned below, not by
 * their names.
 */
public final class ConversationDetailsViewModelMembersInjector implements MembersInjector {
    /**
     * Assigned once by the constructor. injectMembers wraps it for the target's conversationCache
     * field.
     */
    private final Provider<EventBus2> fileUtilsProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<UnusedHolder> checkUtilsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<GroupHelper> groupHelperProvider;

    @Override
    public final void injectMembers(Object o) {
        // A null target throws NullPointerException instead of failing partway through.
        ConversationDetailsFragment.ConversationDetailsViewModel row = (ConversationDetailsFragment.ConversationDetailsViewModel) o;
        // The cast above runs first, so a non-null argument of another type fails with
        // ClassCastException before this test is reached.
        if (row == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is wrapped the same way before it is stored.
        row.conversationCache = dagger.internal.DoubleCheck.lazy(this.fileUtilsProvider);
        // Each call builds new wrappers. Every view model therefore asks each provider at most
        // once through its own Lazy, and no wrapper is shared between view models.
        row.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        row.unusedHolderProvider = dagger.internal.DoubleCheck.lazy(this.checkUtilsProvider);
        row.analyticsProvider = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
        row.groupHelperProvider = dagger.internal.DoubleCheck.lazy(this.groupHelperProvider);
    }

    /**
     * Stores the providers in the order create passes them. Because the fields are final, an
     * injector always wraps the same five providers.
     */
    private ConversationDetailsViewModelMembersInjector(Provider<EventBus2> fileUtilsProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<UnusedHolder> checkUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<GroupHelper> groupHelperProvider) {
        // These asserts check only when assertions are enabled; otherwise nulls are stored as
        // given.
        assert fileUtilsProvider != null;
        this.fileUtilsProvider = fileUtilsProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert checkUtilsProvider != null;
        this.checkUtilsProvider = checkUtilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert groupHelperProvider != null;
        this.groupHelperProvider = groupHelperProvider;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static MembersInjector<ConversationDetailsFragment.ConversationDetailsViewModel> create(Provider<EventBus2> fileUtilsProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<UnusedHolder> checkUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<GroupHelper> groupHelperProvider) {
        // Returns a new injector on every call, and nothing is cached between calls.
        return new ConversationDetailsViewModelMembersInjector(fileUtilsProvider, toastUtilsProvider, checkUtilsProvider, analyticsProvider, groupHelperProvider);
    }
}
