package com.yahoo.iris.sdk.reminder;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Fills notifier and preferences, the two ConversationComponent fields its constructor does not
 * set. The field named preferences receives the AnalyticsTracker holder.
 */
public final class ReminderControllerMembersInjector implements a.b_2<ConversationComponent> {
  private final javax.a.a_2<ToastUtils> notifierProvider;
  private final javax.a.a_2<AnalyticsTracker> preferencesProvider;
  @Override
  public void a(ConversationComponent targetObject) {
    // A null target fails at once instead of on the field writes.
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.notifier = a.a.b_2.b(notifierProvider);
    targetObject.preferences = a.a.b_2.b(preferencesProvider);
  }

  private ReminderControllerMembersInjector(javax.a.a_2<ToastUtils> notifierProvider, javax.a.a_2<AnalyticsTracker> preferencesProvider)  {
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static a.b_2<ConversationComponent> create(javax.a.a_2<ToastUtils> notifierProvider, javax.a.a_2<AnalyticsTracker> preferencesProvider)  {
    return new ReminderControllerMembersInjector(notifierProvider, preferencesProvider);
  }
}
