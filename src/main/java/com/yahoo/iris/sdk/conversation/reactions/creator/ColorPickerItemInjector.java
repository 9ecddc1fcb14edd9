package com.yahoo.iris.sdk.conversation.reactions.creator;

/**
 * Member injector for ColorPickerHolder.ColorPickerItem. It sets holderEventBus from the provider.
 */
public final class ColorPickerItemInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> holderEventBusProvider;

  private ColorPickerItemInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> holderEventBusProvider) {
    assert holderEventBusProvider != null;
    this.holderEventBusProvider = holderEventBusProvider;
  }

  /**
   * The argument must be a ColorPickerItem. Null throws NullPointerException.
   */
  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem) obj).holderEventBus = dagger.internal.DoubleCheck.lazy(holderEventBusProvider);
    }
  }

  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> holderEventBusProvider) {  
      return new ColorPickerItemInjector(holderEventBusProvider);
  }

}
