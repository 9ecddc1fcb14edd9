package com.yahoo.iris.sdk.reminder;

import android.app.Application;

/**
 * Builds a ConversationComponent from the application and a queue from queueProvider, then passes
 * it with membersInjector to dagger.internal.MembersInjectors.a. The constructor leaves notifier and preferences unset.
 */
public final class ReminderControllerFactory implements dagger.internal.Factory<ConversationComponent> {
  private final dagger.MembersInjector<ConversationComponent> membersInjector;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<ReminderQueue> queueProvider;

  private ReminderControllerFactory(dagger.MembersInjector<ConversationComponent> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ReminderQueue> queueProvider)  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert queueProvider != null;
    this.queueProvider = queueProvider;
  }

  @Override
  public ConversationComponent get() {
    return (ConversationComponent) dagger.internal.MembersInjectors.injectMembers(
      membersInjector, 
      new ConversationComponent(
        applicationProvider.get(), 
        queueProvider.get())
    );
  }

  public static dagger.internal.Factory<ConversationComponent> create(dagger.MembersInjector<ConversationComponent> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ReminderQueue> queueProvider)  {
    return new ReminderControllerFactory(membersInjector, applicationProvider, queueProvider);
  }
}
