package com.yahoo.iris.sdk.utils.image_loading.gif;

import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

/**
 * Fills the bitmapUtils field of a GifFrameDrawer from the provider.
 */
public final class GifFrameDrawerInjector implements a.b_2<GifFrameDrawer> {
  private static final boolean assertionsDisabled;
  private final javax.a.a_2<BitmapUtils> bitmapUtilsProvider;

  static {
    // Always true, so the null checks on the provider never run.
    assertionsDisabled = true;
  }

  private GifFrameDrawerInjector(final javax.a.a_2<BitmapUtils> bitmapUtilsProvider) {
    if (!assertionsDisabled && bitmapUtilsProvider == null) {
      throw new AssertionError();
    }
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  @Override
  public void a(final GifFrameDrawer instance) {
    if (instance == null) {
      // Fails fast rather than leaving a later null dereference.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wraps the provider so BitmapUtils is resolved only when first used.
    instance.bitmapUtils = a.a.b_2.b(bitmapUtilsProvider);
  }

  public static a.b_2<GifFrameDrawer> create(
      final javax.a.a_2<BitmapUtils> bitmapUtilsProvider) {
    return new GifFrameDrawerInjector(bitmapUtilsProvider);
  }
}
