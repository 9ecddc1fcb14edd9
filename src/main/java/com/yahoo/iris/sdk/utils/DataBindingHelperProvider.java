package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.binding.ViewBindingComponent;

public final class DataBindingHelperProvider implements a.a.c_2 {
  private static final boolean assertionsOff;
  
  static {
    // Always true, so a null provider passes the constructor unchecked.
    assertionsOff = true;
  }
  
  private final javax.a.a_2<ViewBindingComponent> componentProvider;
  
  @Override
  public final Object a() {
    // The component is fetched on each call, so every helper gets whatever the provider returns at
    // that moment.
    return new DataBindingHelper2(this.componentProvider.a());
  }
  
  private DataBindingHelperProvider(javax.a.a_2<ViewBindingComponent> componentProvider) {
    if (!assertionsOff && componentProvider == null) {
      throw new AssertionError();
    }
    this.componentProvider = componentProvider;
  }
  
  public static a.a.c_2<DataBindingHelper2> create(javax.a.a_2<ViewBindingComponent> componentProvider) {
    return new DataBindingHelperProvider(componentProvider);
  }
}
