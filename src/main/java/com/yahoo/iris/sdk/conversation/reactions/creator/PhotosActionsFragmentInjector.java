/*
 * Sets PhotosActionsFragment's eventBusProvider to a DoubleCheck.lazy wrapper over the provider,
 * so the bus is resolved on the first get() and reused afterward.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

public final class PhotosActionsFragmentInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider;

  private PhotosActionsFragmentInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragment) obj).eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    }
  }

  /**
   * The constructor is private, so this is the only way to build an instance.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.PhotosActionsFragment> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {  
      return new PhotosActionsFragmentInjector(eventBusProvider);
  }

}
