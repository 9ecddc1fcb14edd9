/*
 * Dagger factory that builds a new DataBindingHelper2 on each get() from the current
 * ViewBindingComponent its provider supplies.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.binding.ViewBindingComponent;

public final class DataBindingHelperProvider implements dagger.internal.Factory {
  /**
   * The null check in the constructor only throws when this is false; the static block sets it
   * true.
   */
  private static final boolean assertionsOff;
  
  static {
    assertionsOff = true;
  }
  
  private final javax.inject.Provider<ViewBindingComponent> componentProvider;
  
  @Override
  public final Object get() {
    return new DataBindingHelper2(this.componentProvider.get());
  }
  
  private DataBindingHelperProvider(javax.inject.Provider<ViewBindingComponent> componentProvider) {
    if (!assertionsOff && componentProvider == null) {
      throw new AssertionError();
    }
    this.componentProvider = componentProvider;
  }
  
  /**
   * Public entry point; the constructor is private.
   */
  public static dagger.internal.Factory<DataBindingHelper2> create(javax.inject.Provider<ViewBindingComponent> componentProvider) {
    return new DataBindingHelperProvider(componentProvider);
  }
}
