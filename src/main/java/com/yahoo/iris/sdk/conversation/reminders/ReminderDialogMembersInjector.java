/*
 * Dagger members injector for ReminderDialogFragment. The static create method builds it from
 * eight providers and is the only way in, since the constructor is private. injectMembers rejects
 * a null fragment and then fills the shared bottom-sheet fields through
 * BottomSheetMembersInjector. After that it stores four lazy wrappers directly on the fragment's
 * own fields. The provider order in create and in the constructor must match the fragment's
 * expected bindings, because both take the same types in several positions.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.BottomSheetMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A MembersInjector implementation for {@link ReminderDialogFragment}.
 */
public final class ReminderDialogMembersInjector implements MembersInjector<ReminderDialogFragment> {
          private final Provider<Session> sessionProvider;
          private final Provider<ScopeUtils> scopeUtilsProvider;
          private final Provider<AnalyticsTracker> analyticsTrackerProvider;
          /**
           * Goes to the base bottom-sheet event bus through injectEventBus, apart from the
           * fragment's own eventBusProvider field.
           */
          private final Provider<EventBus2> baseEventBusProvider;
          private final Provider<DataBindingHelper2> dataBindingHelperProvider;
          private final Provider<ToastUtils> toastUtilsProvider;
          /**
           * Typed as EventBus, not EventBus2, and stored in the fragment field of the same name.
           */
          private final Provider<EventBus> subscriptionProvider;
          /**
           * A second EventBus2 provider, used only for the fragment's eventBusProvider field.
           */
          private final Provider<EventBus2> eventBusProvider;

          @Override
          public void injectMembers(ReminderDialogFragment instance) {
                    // Fails before any field is touched, so a null argument never leaves a
                    // half-injected fragment.
                    if (instance == null) {
                              throw new NullPointerException("Cannot inject members into a null reference");
                    }
                    // The base-class fields are filled first, then the fragment's own lazy fields.
                    BottomSheetMembersInjector.injectSession(instance, sessionProvider);
                    BottomSheetMembersInjector.injectStorage(instance, scopeUtilsProvider);
                    BottomSheetMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
                    BottomSheetMembersInjector.injectEventBus(instance, baseEventBusProvider);
                    // dataBindingHelperProvider is used twice: here for the base binding factory
                    // and below as the fragment's lazy dataBindingHelper.
                    BottomSheetMembersInjector.injectBindingFactory(instance, dataBindingHelperProvider);
                    // Each provider is wrapped through DoubleCheck.lazy before it is stored on the fragment,
                    // so the fields hold the wrapped form, not the raw provider.
                    instance.toastUtils = DoubleCheck.lazy(toastUtilsProvider);
                    // Each DoubleCheck.lazy wrapper calls its provider on the first get and
                    // returns that same instance on later gets.
                    instance.dataBindingHelper = DoubleCheck.lazy(dataBindingHelperProvider);
                    instance.subscriptionProvider = DoubleCheck.lazy(subscriptionProvider);
                    instance.eventBusProvider = DoubleCheck.lazy(eventBusProvider);
          }

          private ReminderDialogMembersInjector(Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus2> baseEventBusProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> subscriptionProvider, Provider<EventBus2> eventBusProvider) {
                    // These null checks run only when assertions are enabled; otherwise a null
                    // provider is stored as it is.
                    assert sessionProvider != null;
                    this.sessionProvider = sessionProvider;
                    assert scopeUtilsProvider != null;
                    this.scopeUtilsProvider = scopeUtilsProvider;
                    assert analyticsTrackerProvider != null;
                    this.analyticsTrackerProvider = analyticsTrackerProvider;
                    assert baseEventBusProvider != null;
                    this.baseEventBusProvider = baseEventBusProvider;
                    assert dataBindingHelperProvider != null;
                    this.dataBindingHelperProvider = dataBindingHelperProvider;
                    assert toastUtilsProvider != null;
                    this.toastUtilsProvider = toastUtilsProvider;
                    assert subscriptionProvider != null;
                    this.subscriptionProvider = subscriptionProvider;
                    assert eventBusProvider != null;
                    this.eventBusProvider = eventBusProvider;
          }

          /**
           * Passes the providers through in the same order to the private constructor.
           */
          public static MembersInjector<ReminderDialogFragment> create(Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventBus2> baseEventBusProvider, Provider<DataBindingHelper2> dataBindingHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus> subscriptionProvider, Provider<EventBus2> eventBusProvider) {
                    return new ReminderDialogMembersInjector(sessionProvider, scopeUtilsProvider, analyticsTrackerProvider, baseEventBusProvider, dataBindingHelperProvider, toastUtilsProvider, subscriptionProvider, eventBusProvider);
          }
}
