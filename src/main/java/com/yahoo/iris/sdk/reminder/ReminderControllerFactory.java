/*
 * Serves ReminderController instances for Dagger; each get() call assembles a new one, and it is
 * returned with its injected fields already set.
 */
package com.yahoo.iris.sdk.reminder;

import android.app.Application;

/**
 * Builds a ReminderController from the application and a queue from queueProvider, then passes
 * it with membersInjector to dagger.internal.MembersInjectors.injectMembers. The constructor leaves toastUtils and analyticsTracker unset.
 */
public final class ReminderControllerFactory implements dagger.internal.Factory<ReminderController> {
  private final dagger.MembersInjector<ReminderController> membersInjector;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<ReminderQueue> queueProvider;

  /**
   * These asserts run only when assertions are enabled; otherwise a null provider is stored and
   * fails later, when get() calls it.
   */
  private ReminderControllerFactory(dagger.MembersInjector<ReminderController> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ReminderQueue> queueProvider)  {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert queueProvider != null;
    this.queueProvider = queueProvider;
  }

  @Override
  public ReminderController get() {
    // The queue is fetched at once with get(), unlike the lazy wrappers used for the injected
    // fields, so whether controllers share one ReminderQueue depends on queueProvider.
    return (ReminderController) dagger.internal.MembersInjectors.injectMembers(
      membersInjector, 
      new ReminderController(
        applicationProvider.get(), 
        queueProvider.get())
    );
  }

  /**
   * The only way to build this factory, since the constructor is private.
   */
  public static dagger.internal.Factory<ReminderController> create(dagger.MembersInjector<ReminderController> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ReminderQueue> queueProvider)  {
    return new ReminderControllerFactory(membersInjector, applicationProvider, queueProvider);
  }
}
