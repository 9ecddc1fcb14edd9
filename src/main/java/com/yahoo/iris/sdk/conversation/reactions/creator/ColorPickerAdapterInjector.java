/*
 * Dagger members injector for ColorPickerAdapter. It stores one DataBindingHelper2 provider. On
 * each injection it writes a new DoubleCheck.lazy wrapper of that provider into the adapter's
 * viewHolderProvider, so the helper is fetched on first use and then reused by that adapter.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

/**
 * Injects ColorPickerAdapter, setting its viewHolderProvider.
 */
public final class ColorPickerAdapterInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider;

  private ColorPickerAdapterInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider) {
    // Checked only with assertions enabled; otherwise a null provider is stored as given.
    assert dataBindingHelperProvider != null;
    this.dataBindingHelperProvider = dataBindingHelperProvider;
  }

  /**
   * A non-adapter argument throws ClassCastException. Null throws NullPointerException.
   */
  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapter) obj).viewHolderProvider = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    }
  }

  /**
   * The constructor is private, so this typed factory is the only way to get an instance.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.ColorPickerAdapter> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider) {  
      return new ColorPickerAdapterInjector(dataBindingHelperProvider);
  }

}
