/*
 * Sets FontPickerHolder's eventBusProvider to a DoubleCheck.lazy wrapper over the provider.
 * FontPickerClickListener reads that field on each tap, and the bus is resolved on the first
 * get().
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

public final class FontPickerHolderInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider;

  private FontPickerHolderInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {
    // Checked only with assertions enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder) obj).eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    }
  }

  /**
   * The private constructor makes this factory the only entry point.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerHolder> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.eventbus.EventBus2> eventBusProvider) {  
      return new FontPickerHolderInjector(eventBusProvider);
  }

}
