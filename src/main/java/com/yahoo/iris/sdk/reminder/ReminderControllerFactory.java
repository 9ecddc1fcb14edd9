package com.yahoo.iris.sdk.reminder;

import android.app.Application;

/**
 * Builds a ConversationComponent from the application and a queue from queueProvider, then passes
 * it with membersInjector to a.a.d_2.a. The constructor leaves notifier and preferences unset.
 */
public final class ReminderControllerFactory implements a.a.c_2<ConversationComponent> {
  private final a.b_2<ConversationComponent> membersInjector;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<ReminderQueue> queueProvider;

  private ReminderControllerFactory(a.b_2<ConversationComponent> membersInjector, javax.a.a_2<Application> applicationProvider, javax.a.a_2<ReminderQueue> queueProvider)  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert queueProvider != null;
    this.queueProvider = queueProvider;
  }

  @Override
  public ConversationComponent a() {
    return (ConversationComponent) a.a.d_2.a(
      membersInjector, 
      new ConversationComponent(
        applicationProvider.a(), 
        queueProvider.a())
    );
  }

  public static a.a.c_2<ConversationComponent> create(a.b_2<ConversationComponent> membersInjector, javax.a.a_2<Application> applicationProvider, javax.a.a_2<ReminderQueue> queueProvider)  {
    return new ReminderControllerFactory(membersInjector, applicationProvider, queueProvider);
  }
}
