/*
 * Sets ColorPickerHolder's eventBusProvider field to a DoubleCheck.lazy wrapper around the given
 * provider. The bus is fetched on the first get() and that instance is reused afterward.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

public final class ColorPickerHolderMembersInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider;

  private ColorPickerHolderMembersInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {
    // Checked only when assertions are enabled; otherwise a null provider goes unnoticed until the
    // first get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder) obj).eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    }
  }

  /**
   * The constructor is private, so create is the only way to build an instance.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {  
      return new ColorPickerHolderMembersInjector(eventBusProvider);
  }

}
