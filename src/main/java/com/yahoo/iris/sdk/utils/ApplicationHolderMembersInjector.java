/*
 * Fills ApplicationHolder.application from the Application provider given to create(). Each
 * injectMembers call asks the provider again, so a holder gets whatever instance the provider
 * yields at that moment.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplicationHolderMembersInjector implements MembersInjector<ApplicationHolder> {
  private final Provider<Application> applicationProvider;

  @Override
  public final void injectMembers(final ApplicationHolder instance) {
    // A null target is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  private ApplicationHolderMembersInjector(final Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ApplicationHolder> create(
      final Provider<Application> applicationProvider) {
    return new ApplicationHolderMembersInjector(applicationProvider);
  }
}
