/*
 * Dagger members injector that fills three fields of an IrisView from providers given once through
 * create. Each injectMembers call gives the view new lazy wrappers, so no BitmapSizer, PhotoLoader
 * or AnalyticsTracker is built until the view first asks for one.
 */
package com.yahoo.iris.sdk.widget;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IrisViewMembersInjector implements MembersInjector<IrisView> {
  private final Provider<BitmapSizer> bitmapSizerProvider;

  private final Provider<PhotoLoader> photoLoaderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override public final void injectMembers(IrisView instance) {
    // A null target fails at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is wrapped through dagger.internal.DoubleCheck.lazy rather than read with get() directly.
    instance.sizeCalculatorProvider = dagger.internal.DoubleCheck.lazy(bitmapSizerProvider);
    // Each lazy calls its provider on the first get() and caches the result, so one view reuses
    // one PhotoLoader, while another view or a second injection gets a new wrapper that asks the
    // provider again.
    instance.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
    instance.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
  }

  private IrisViewMembersInjector(
      Provider<BitmapSizer> bitmapSizerProvider,
      Provider<PhotoLoader> photoLoaderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert bitmapSizerProvider != null;
    this.bitmapSizerProvider = bitmapSizerProvider;  
    assert photoLoaderProvider != null;
    this.photoLoaderProvider = photoLoaderProvider;  
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * The only way to build this injector, since the constructor is private.
   */
  public static MembersInjector<IrisView> create(
      Provider<BitmapSizer> bitmapSizerProvider,
      Provider<PhotoLoader> photoLoaderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    return new IrisViewMembersInjector(bitmapSizerProvider, photoLoaderProvider, analyticsTrackerProvider);
  }
}
