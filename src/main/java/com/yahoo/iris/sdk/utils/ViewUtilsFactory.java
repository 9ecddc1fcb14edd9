/*
 * Dagger factory whose one shared instance returns a new ViewUtils on each get() call.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;

public final class ViewUtilsFactory implements Factory<ViewUtils> {
  private static final ViewUtilsFactory INSTANCE = new ViewUtilsFactory();

  public static Factory<ViewUtils> provider() {
    return INSTANCE;
  }

  @Override
  public final ViewUtils get() {
    return new ViewUtils();
  }
}
