/*
 * Dagger factory that creates a fresh ApplicationHolder on each get(). It runs the members
 * injector on the holder before returning it, so the application field is already filled when the
 * caller receives it.
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ApplicationHolderFactory implements Factory<ApplicationHolder> {
  private final MembersInjector<ApplicationHolder> membersInjector;

  private ApplicationHolderFactory(final MembersInjector<ApplicationHolder> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<ApplicationHolder> create(
      final MembersInjector<ApplicationHolder> membersInjector) {
    return new ApplicationHolderFactory(membersInjector);
  }

  @Override
  public final ApplicationHolder get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ApplicationHolder());
  }
}
