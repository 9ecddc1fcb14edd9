/*
 * Dagger injector for TextActionsWithPhotosDialog, built through create from seven providers that
 * it keeps for every later injectMembers call. Each call stores a fresh Lazy in every field, so
 * injecting the same dialog twice replaces the wrappers, and objects built by the earlier ones are
 * not reused. CopyTextAction later reads commonActionsProvider and toastUtilsProvider from the
 * fields filled here.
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

/**
 * Fills the seven fields this dialog inherits from ActionsFragment and TextActionsDialog; each is
 * wrapped by dagger.internal.DoubleCheck.lazy, so no dependency is created until it is used.
 */
public final class TextActionsWithPhotosDialogMembersInjector implements MembersInjector<TextActionsWithPhotosDialog> {
  /**
   * The static block sets this to true, so none of the constructor's null checks can throw.
   */
  private static final boolean $assertionsDisabled;

  private final Provider<CommonActions> commonActionsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ScopeUtils> scopeUtilsProvider;

  private final Provider<ConversationItemHelper> conversationItemHelperProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<EventBus2> reactionsPickerProvider;

  private final Provider<ReminderController> talkbackProvider;

  @Override
  public final void injectMembers(TextActionsWithPhotosDialog instance) {
    // Rejects a null dialog before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each wrapper builds its object on first get() and returns that same object afterwards for
    // this dialog.
    instance.commonActionsProvider = dagger.internal.DoubleCheck.lazy(commonActionsProvider);
    instance.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
    instance.scopeUtilsProvider = dagger.internal.DoubleCheck.lazy(scopeUtilsProvider);
    instance.conversationItemHelperProvider = dagger.internal.DoubleCheck.lazy(conversationItemHelperProvider);
    instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    // The field names match the provider names here, not the types: an EventBus2 goes into
    // reactionsPickerProvider and a ReminderController into talkbackProvider.
    instance.reactionsPickerProvider = dagger.internal.DoubleCheck.lazy(reactionsPickerProvider);
    instance.talkbackProvider = dagger.internal.DoubleCheck.lazy(talkbackProvider);
  }

  /**
   * The parameter order matches create and injectMembers; swapping two providers of different
   * types would not compile, because each field is typed.
   */
  private TextActionsWithPhotosDialogMembersInjector(Provider<CommonActions> commonActionsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> reactionsPickerProvider, Provider<ReminderController> talkbackProvider) {  if (!$assertionsDisabled && commonActionsProvider == null) {
      throw new AssertionError();
    }
    this.commonActionsProvider = commonActionsProvider;
    if (!$assertionsDisabled && analyticsTrackerProvider == null) {
      throw new AssertionError();
    }
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    if (!$assertionsDisabled && scopeUtilsProvider == null) {
      throw new AssertionError();
    }
    this.scopeUtilsProvider = scopeUtilsProvider;
    if (!$assertionsDisabled && conversationItemHelperProvider == null) {
      throw new AssertionError();
    }
    this.conversationItemHelperProvider = conversationItemHelperProvider;
    if (!$assertionsDisabled && toastUtilsProvider == null) {
      throw new AssertionError();
    }
    this.toastUtilsProvider = toastUtilsProvider;
    if (!$assertionsDisabled && reactionsPickerProvider == null) {
      throw new AssertionError();
    }
    this.reactionsPickerProvider = reactionsPickerProvider;
    if (!$assertionsDisabled && talkbackProvider == null) {
      throw new AssertionError();
    }
    this.talkbackProvider = talkbackProvider;
  }

  /**
   * The providers go to the private constructor in the same order they are received.
   */
  public static MembersInjector<TextActionsWithPhotosDialog> create(Provider<CommonActions> commonActionsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<ConversationItemHelper> conversationItemHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> reactionsPickerProvider, Provider<ReminderController> talkbackProvider) {
    return new TextActionsWithPhotosDialogMembersInjector(commonActionsProvider, analyticsTrackerProvider, scopeUtilsProvider, conversationItemHelperProvider, toastUtilsProvider, reactionsPickerProvider, talkbackProvider);
  }

  static {
    // This runs once at class load; the value true disables every AssertionError branch in the
    // constructor.
    $assertionsDisabled = true;
  }
}
