/*
 * Creates TopCropTransform instances for the dependency graph. Each get() builds one from the
 * context provider and runs the members injector on it before returning it.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;

public final class TopCropTransformFactory implements dagger.internal.Factory<TopCropTransform> {
  private static final boolean assertionsDisabled;
  private final dagger.MembersInjector<TopCropTransform> injector;
  private final javax.inject.Provider<Context> context;

  static {
    // Being true, this skips the null checks on injector and context.
    assertionsDisabled = true;
  }

  private TopCropTransformFactory(final dagger.MembersInjector<TopCropTransform> injector,
      final javax.inject.Provider<Context> context) {
    if (!assertionsDisabled && injector == null) {
      throw new AssertionError();
    }
    this.injector = injector;
    if (!assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    this.context = context;
  }

  @Override
  public TopCropTransform get() {
    // A new transform is built on every call, and nothing is cached here.
    return dagger.internal.MembersInjectors.injectMembers(injector, new TopCropTransform(context.get()));
  }

  public static dagger.internal.Factory<TopCropTransform> create(final dagger.MembersInjector<TopCropTransform> injector,
      final javax.inject.Provider<Context> context) {
    return new TopCropTransformFactory(injector, context);
  }
}
