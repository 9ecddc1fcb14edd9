package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.reminder.ReminderController;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActionsFragment_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        ActionsFragment actionsFragment = (ActionsFragment) obj;
        if (actionsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is wrapped as a Lazy, so dependencies are only created on first get().
        actionsFragment.commonActionsProvider = dagger.internal.DoubleCheck.lazy(this.commonActionsProvider);
        actionsFragment.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(this.analyticsTrackerProvider);
        actionsFragment.scopeUtilsProvider = dagger.internal.DoubleCheck.lazy(this.scopeUtilsProvider);
        actionsFragment.conversationItemHelperProvider = dagger.internal.DoubleCheck.lazy(this.conversationItemHelperProvider);
        actionsFragment.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        actionsFragment.reactionsPickerProvider = dagger.internal.DoubleCheck.lazy(this.reactionsPickerProvider);
        actionsFragment.talkbackProvider = dagger.internal.DoubleCheck.lazy(this.talkbackProvider);
    }

    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    private final Provider<ConversationItemHelper> conversationItemHelperProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<EventBus2> reactionsPickerProvider;
    private final Provider<ReminderController> talkbackProvider;

    /**
     * Assertions only run when enabled; otherwise null providers are stored as given.
     */
    private ActionsFragment_MembersInjector(Provider<CommonActions> provider, Provider<AnalyticsTracker> provider2, Provider<ScopeUtils> provider3, Provider<ConversationItemHelper> provider4, Provider<ToastUtils> provider5, Provider<EventBus2> provider6, Provider<ReminderController> provider7) {
        assert provider != null;
        this.commonActionsProvider = provider;
        assert provider2 != null;
        this.analyticsTrackerProvider = provider2;
        assert provider3 != null;
        this.scopeUtilsProvider = provider3;
        assert provider4 != null;
        this.conversationItemHelperProvider = provider4;
        assert provider5 != null;
        this.toastUtilsProvider = provider5;
        assert provider6 != null;
        this.reactionsPickerProvider = provider6;
        assert provider7 != null;
        this.talkbackProvider = provider7;
    }

    /**
     * Built by create; the constructor is private.
     */
    public static MembersInjector<ActionsFragment> create(Provider<CommonActions> provider, Provider<AnalyticsTracker> provider2, Provider<ScopeUtils> provider3, Provider<ConversationItemHelper> provider4, Provider<ToastUtils> provider5, Provider<EventBus2> provider6, Provider<ReminderController> provider7) {
        return new ActionsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }
}
