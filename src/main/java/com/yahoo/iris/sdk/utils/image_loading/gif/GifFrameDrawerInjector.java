/*
 * Fills GifFrameDrawer's bitmapUtils field from a BitmapUtils provider. The provider is wrapped in
 * DoubleCheck.lazy, which asks it once, on the first get(), and then reuses that instance.
 */
package com.yahoo.iris.sdk.utils.image_loading.gif;

import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

public final class GifFrameDrawerInjector implements dagger.MembersInjector<GifFrameDrawer> {
  private static final boolean assertionsDisabled;
  private final javax.inject.Provider<BitmapUtils> bitmapUtilsProvider;

  static {
    // Being true, this skips the constructor's null check on the provider.
    assertionsDisabled = true;
  }

  private GifFrameDrawerInjector(final javax.inject.Provider<BitmapUtils> bitmapUtilsProvider) {
    if (!assertionsDisabled && bitmapUtilsProvider == null) {
      throw new AssertionError();
    }
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  @Override
  public void injectMembers(final GifFrameDrawer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a fresh Lazy, so separate drawers share a BitmapUtils only if the
    // provider itself returns the same one.
    instance.bitmapUtils = dagger.internal.DoubleCheck.lazy(bitmapUtilsProvider);
  }

  public static dagger.MembersInjector<GifFrameDrawer> create(
      final javax.inject.Provider<BitmapUtils> bitmapUtilsProvider) {
    return new GifFrameDrawerInjector(bitmapUtilsProvider);
  }
}
