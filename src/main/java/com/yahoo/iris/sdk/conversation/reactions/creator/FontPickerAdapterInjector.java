/*
 * Sets FontPickerAdapter's dataBindingHelper field to a DoubleCheck.lazy wrapper over the
 * provider, so DataBindingHelper2 is obtained when the first holder is created and reused for
 * later holders.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

public final class FontPickerAdapterInjector implements dagger.MembersInjector {

  private final javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider;

  private FontPickerAdapterInjector(javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails on the first get().
    assert dataBindingHelperProvider != null;
    this.dataBindingHelperProvider = dataBindingHelperProvider;
  }

  @Override
  public final void injectMembers(Object obj) {
    if (obj == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapter) obj).dataBindingHelper = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);
    }
  }

  /**
   * The constructor is private, so this is the only way to obtain an instance.
   */
  public static dagger.MembersInjector<com.yahoo.iris.sdk.conversation.reactions.creator.FontPickerAdapter> create(javax.inject.Provider<com.yahoo.iris.sdk.utils.DataBindingHelper2> dataBindingHelperProvider) {  
      return new FontPickerAdapterInjector(dataBindingHelperProvider);
  }

}
