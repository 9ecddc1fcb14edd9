package com.yahoo.iris.sdk.widget.photocropper;

import com.yahoo.iris.sdk.utils.ToastUtils;

public final class PhotoCropperView_MembersInjector implements a.b_2<PhotoCropperView> {
  private final javax.a.a_2<ToastUtils> themeProvider;

  private PhotoCropperView_MembersInjector(javax.a.a_2<ToastUtils> themeProvider) {
    assert themeProvider != null;
    this.themeProvider = themeProvider;
  }

  @Override
  public void a(PhotoCropperView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is wrapped lazily, so the dependency is resolved only when first used.
    instance.themeLazy = a.a.b_2.b(themeProvider);
  }

  public static a.b_2<PhotoCropperView> create(javax.a.a_2<ToastUtils> themeProvider) {
      return new PhotoCropperView_MembersInjector(themeProvider);
  }
}
