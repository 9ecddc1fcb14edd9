/*
 * Supplies the toastUtils field of a PhotoCropperView from a ToastUtils provider: create builds
 * the injector once, and each injectMembers call hands the view a fresh Dagger lazy holder.
 */
package com.yahoo.iris.sdk.widget.photocropper;

import com.yahoo.iris.sdk.utils.ToastUtils;

public final class PhotoCropperView_MembersInjector implements dagger.MembersInjector<PhotoCropperView> {
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  private PhotoCropperView_MembersInjector(javax.inject.Provider<ToastUtils> toastUtilsProvider) {
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public void injectMembers(PhotoCropperView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The lazy holder asks the provider only on the first get() and returns that same instance on
    // later calls.
    instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  public static dagger.MembersInjector<PhotoCropperView> create(javax.inject.Provider<ToastUtils> toastUtilsProvider) {
      return new PhotoCropperView_MembersInjector(toastUtilsProvider);
  }
}
