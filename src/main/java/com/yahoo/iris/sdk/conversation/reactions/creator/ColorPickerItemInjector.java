/*
 * Wraps the toastUtils provider in DoubleCheck.lazy before assigning it. ColorPickerItem's
 * constructor calls toastUtils.get() right after its inject call, so this field must already be
 * set at that point.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

/**
 * Member injector for ColorPickerHolder.ColorPickerItem. It sets toastUtils from the provider.
 */
public final class ColorPickerItemInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> toastUtilsProvider;

  private ColorPickerItemInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> toastUtilsProvider) {
    // Enforced only when assertions are enabled.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    // A null target fails with an explicit message instead of a bare NullPointerException from the
    // field write.
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem) obj).toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }
  }

  /**
   * The constructor is private, so this factory is the only entry point.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerHolder.ColorPickerItem> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.ToastUtils> toastUtilsProvider) {  
      return new ColorPickerItemInjector(toastUtilsProvider);
  }

}
