/*
 * Dagger factory whose one shared instance returns a new ActivityUtils on each get() call.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;

public final class ActivityUtilsFactory implements Factory<ActivityUtils> {
  private static final ActivityUtilsFactory INSTANCE = new ActivityUtilsFactory();

  public static Factory<ActivityUtils> provider() {
    return INSTANCE;
  }

  @Override
  public final ActivityUtils get() {
    return new ActivityUtils();
  }
}
