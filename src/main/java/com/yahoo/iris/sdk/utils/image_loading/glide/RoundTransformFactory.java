/*
 * Creates RoundTransform instances for the dependency graph. Each get() takes a Context from its
 * provider and wraps the BitmapUtils provider in DoubleCheck.lazy. It then constructs the
 * transform and runs the members injector on it before returning it.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;

import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

public final class RoundTransformFactory implements dagger.internal.Factory<RoundTransform> {
  private static final boolean assertionsDisabled;
  private final dagger.MembersInjector<RoundTransform> injector;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<BitmapUtils> bitmapUtils;

  static {
    // Being true, this skips the three null checks in the constructor.
    assertionsDisabled = true;
  }

  private RoundTransformFactory(final dagger.MembersInjector<RoundTransform> injector,
      final javax.inject.Provider<Context> context, final javax.inject.Provider<BitmapUtils> bitmapUtils) {
    if (!assertionsDisabled && injector == null) {
      throw new AssertionError();
    }
    this.injector = injector;
    if (!assertionsDisabled && context == null) {
      throw new AssertionError();
    }
    this.context = context;
    if (!assertionsDisabled && bitmapUtils == null) {
      throw new AssertionError();
    }
    this.bitmapUtils = bitmapUtils;
  }

  @Override
  public RoundTransform get() {
    // Each transform gets its own Lazy. BitmapUtils is therefore requested at that transform's
    // first transform() call and reused for its later calls.
    return dagger.internal.MembersInjectors.injectMembers(injector, new RoundTransform(context.get(), dagger.internal.DoubleCheck.lazy(bitmapUtils)));
  }

  /**
   * The only way to obtain a factory, because the constructor is private. Nothing is requested
   * from the providers until get().
   */
  public static dagger.internal.Factory<RoundTransform> create(final dagger.MembersInjector<RoundTransform> injector,
      final javax.inject.Provider<Context> context, final javax.inject.Provider<BitmapUtils> bitmapUtils) {
    return new RoundTransformFactory(injector, context, bitmapUtils);
  }
}
