package com.yahoo.iris.sdk.widget.photocropper;

import com.yahoo.iris.sdk.utils.ToastUtils;

public final class PhotoCropperView_MembersInjector implements dagger.MembersInjector<PhotoCropperView> {
  private final javax.inject.Provider<ToastUtils> themeProvider;

  private PhotoCropperView_MembersInjector(javax.inject.Provider<ToastUtils> themeProvider) {
    assert themeProvider != null;
    this.themeProvider = themeProvider;
  }

  @Override
  public void injectMembers(PhotoCropperView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is wrapped lazily, so the dependency is resolved only when first used.
    instance.themeLazy = dagger.internal.DoubleCheck.lazy(themeProvider);
  }

  public static dagger.MembersInjector<PhotoCropperView> create(javax.inject.Provider<ToastUtils> themeProvider) {
      return new PhotoCropperView_MembersInjector(themeProvider);
  }
}
