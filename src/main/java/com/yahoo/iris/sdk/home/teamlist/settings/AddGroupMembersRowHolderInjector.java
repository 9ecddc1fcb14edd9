/*
 * Keeps one EventBus2 provider and, on each injection, writes a lazy wrapper around it into the
 * holder's trackerProvider field. create is the only way to build one and passes its argument
 * straight to the private constructor.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets trackerProvider on AddGroupMembersRowHolder from an EventBus2 provider.
 */
public final class AddGroupMembersRowHolderInjector implements MembersInjector  {
  private final Provider<EventBus2> cacheProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check, so an object of the wrong type throws
    // ClassCastException.
    AddGroupMembersRowHolder target = (AddGroupMembersRowHolder) instance;
      if (target == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
      }
      
  // A new wrapper is made for each holder, and the provider is not called here, so nothing is
  // built until the holder first asks for it.
  target.trackerProvider = dagger.internal.DoubleCheck.lazy(cacheProvider);
  }

  private AddGroupMembersRowHolderInjector(
      Provider<EventBus2> cacheProvider) {  
      // Only checked when assertions are enabled.
      assert cacheProvider != null;
      this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<AddGroupMembersRowHolder> create(
      Provider<EventBus2> cacheProvider) {  
      return new AddGroupMembersRowHolderInjector( cacheProvider);
  }
}
