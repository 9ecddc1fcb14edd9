package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;

import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

/**
 * Creates RoundTransform instances and then runs the members injector on each one.
 */
public final class RoundTransformFactory implements a.a.c_2<RoundTransform> {
  private static final boolean assertionsDisabled;
  private final a.b_2<RoundTransform> injector;
  private final javax.a.a_2<Context> context;
  private final javax.a.a_2<BitmapUtils> bitmapUtils;

  static {
    // Always true, so the null checks on the providers never run.
    assertionsDisabled = true;
  }

  private RoundTransformFactory(final a.b_2<RoundTransform> injector,
      final javax.a.a_2<Context> context, final javax.a.a_2<BitmapUtils> bitmapUtils) {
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
  public RoundTransform a() {
    // BitmapUtils is wrapped lazily; context is resolved now.
    return (RoundTransform) a.a.d_2.a(injector, new RoundTransform(context.a(), a.a.b_2.b(bitmapUtils)));
  }

  public static a.a.c_2<RoundTransform> create(final a.b_2<RoundTransform> injector,
      final javax.a.a_2<Context> context, final javax.a.a_2<BitmapUtils> bitmapUtils) {
    return new RoundTransformFactory(injector, context, bitmapUtils);
  }
}
