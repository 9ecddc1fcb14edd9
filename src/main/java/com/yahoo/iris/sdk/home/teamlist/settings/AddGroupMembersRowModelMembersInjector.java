/*
 * Dagger members injector for AddGroupMembersRowModel. It stores one EventBus2 provider and, for
 * each model, sets trackerProvider to a lazy handle that calls the provider on the first get() and
 * returns the cached result afterwards.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddGroupMembersRowModelMembersInjector implements MembersInjector<AddGroupMembersRowHolder.AddGroupMembersRowModel> {
  private final Provider<EventBus2> eventBus2Provider;

  @Override
  public final void injectMembers(AddGroupMembersRowHolder.AddGroupMembersRowModel instance) {
    // A null model fails fast with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerProvider = dagger.internal.DoubleCheck.lazy(eventBus2Provider);
  }

  private AddGroupMembersRowModelMembersInjector(
      Provider<EventBus2> eventBus2Provider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert eventBus2Provider != null;
    this.eventBus2Provider = eventBus2Provider;
  }

  public static MembersInjector<AddGroupMembersRowHolder.AddGroupMembersRowModel> create(
      Provider<EventBus2> eventBus2Provider) {
    return new AddGroupMembersRowModelMembersInjector(eventBus2Provider);
  }
}
