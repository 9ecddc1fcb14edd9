/*
 * Gives a ReactionsPickerAdapter a DoubleCheck.lazy wrapper around the data binding helper
 * provider. The helper is created on the first get in onCreateViewHolder, and that same instance
 * serves every later holder the adapter builds.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

public final class ReactionsPickerAdapterMembersInjector implements dagger.MembersInjector<ReactionsPickerAdapter> {
  private static final boolean $assertionsDisabled = true;
  private final Provider<DataBindingHelper2> helperProvider;

  private ReactionsPickerAdapterMembersInjector(Provider<DataBindingHelper2> provider) {
    if ($assertionsDisabled || provider != null) {
      this.helperProvider = provider;
      return;
    }
    throw new AssertionError();
  }

  public static dagger.MembersInjector<ReactionsPickerAdapter> create(Provider<DataBindingHelper2> provider) {
    return new ReactionsPickerAdapterMembersInjector(provider);
  }

  @Override
  public final void injectMembers(ReactionsPickerAdapter reactionsPickerAdapter) {
    // A null adapter throws a NullPointerException and nothing is assigned.
    if (reactionsPickerAdapter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    reactionsPickerAdapter.helperProvider = dagger.internal.DoubleCheck.lazy(this.helperProvider);
  }
}
