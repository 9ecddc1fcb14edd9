package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;

public final class TopCropTransformFactory implements a.a.c_2<TopCropTransform> {
  private static final boolean assertionsDisabled;
  private final a.b_2<TopCropTransform> injector;
  private final javax.a.a_2<Context> context;

  static {
    // Always true, so the null checks never run.
    assertionsDisabled = true;
  }

  private TopCropTransformFactory(final a.b_2<TopCropTransform> injector,
      final javax.a.a_2<Context> context) {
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
  public TopCropTransform a() {
    // Each call creates a new instance and injects its members before returning it.
    return (TopCropTransform) a.a.d_2.a(injector, new TopCropTransform(context.a()));
  }

  public static a.a.c_2<TopCropTransform> create(final a.b_2<TopCropTransform> injector,
      final javax.a.a_2<Context> context) {
    return new TopCropTransformFactory(injector, context);
  }
}
