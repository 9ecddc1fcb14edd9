/*
 * Dagger members injector for ActionsFragment. It holds one Provider per collaborator, and
 * injectMembers wraps each Provider in a Lazy and assigns it to the matching package-private field
 * of the fragment. Instances are built only through create, which passes the providers to the
 * private constructor. Fields not listed here, such as unsendActionItem and viewOnlyActionText,
 * are left untouched.
 */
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
        // Casting a null obj succeeds, so the explicit check below is what raises the
        // NullPointerException with its message.
        ActionsFragment actionsFragment = (ActionsFragment) obj;
        if (actionsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy gives a Lazy that calls the provider on the first get() and returns the
        // cached instance afterwards. The fragment's repeated get() calls therefore reuse one
        // object per field.
        actionsFragment.commonActionsProvider = dagger.internal.DoubleCheck.lazy(this.commonActionsProvider);
        actionsFragment.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(this.analyticsTrackerProvider);
        actionsFragment.scopeUtilsProvider = dagger.internal.DoubleCheck.lazy(this.scopeUtilsProvider);
        actionsFragment.conversationItemHelperProvider = dagger.internal.DoubleCheck.lazy(this.conversationItemHelperProvider);
        actionsFragment.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        actionsFragment.reactionsPickerProvider = dagger.internal.DoubleCheck.lazy(this.reactionsPickerProvider);
        actionsFragment.talkbackProvider = dagger.internal.DoubleCheck.lazy(this.talkbackProvider);
    }

    /**
     * Providers are kept as given, and a new Lazy is made from each one on every injectMembers
     * call.
     */
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    private final Provider<ConversationItemHelper> conversationItemHelperProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<EventBus2> reactionsPickerProvider;
    private final Provider<ReminderController> talkbackProvider;

    private ActionsFragment_MembersInjector(Provider<CommonActions> commonActionsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> reactionsPickerProvider, Provider<ReminderController> talkbackProvider) {
        // These asserts only run when assertions are enabled, for example with -ea.
        assert commonActionsProvider != null;
        this.commonActionsProvider = commonActionsProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert conversationItemHelperProvider != null;
        this.conversationItemHelperProvider = conversationItemHelperProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert reactionsPickerProvider != null;
        this.reactionsPickerProvider = reactionsPickerProvider;
        assert talkbackProvider != null;
        this.talkbackProvider = talkbackProvider;
    }

    /**
     * The only way to build the injector. Arguments are positional, so their order must match the
     * constructor's.
     */
    public static MembersInjector<ActionsFragment> create(Provider<CommonActions> commonActionsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> reactionsPickerProvider, Provider<ReminderController> talkbackProvider) {
        return new ActionsFragment_MembersInjector(commonActionsProvider, analyticsTrackerProvider, scopeUtilsProvider, conversationItemHelperProvider, toastUtilsProvider, reactionsPickerProvider, talkbackProvider);
    }
}
