/*
 * Wires the dependencies of a PhotoLoader: create() stores four providers, and each injectMembers
 * call writes them into the target's fields. Three fields get DoubleCheck.lazy wrappers that build
 * their object on first use, while application is fetched from its provider during injection
 * itself. The injector holds no per-target state, so one instance can fill any number of
 * PhotoLoaders.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

/**
 * Fills the injected fields of a PhotoLoader from four providers, one per field.
 */
public final class PhotoLoaderMembersInjector implements dagger.MembersInjector {
  private static final boolean assertionsOff;
  
  static {
    // Fixed to true, so every null check on the providers in the constructor is skipped and a null
    // provider is stored without complaint.
    assertionsOff = true;
  }
  
  /**
   * Provider for PhotoLoader.mediaUtils; the next two fields feed threadUtils and bitmapUtils in
   * the same way.
   */
  private final javax.inject.Provider<MediaUtils> mediaUtilsProvider;
  
  private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
  
  private final javax.inject.Provider<BitmapUtils> bitmapUtilsProvider;
  
  /**
   * Called inside injectMembers after the three lazy fields are written, so an exception from this
   * provider leaves those fields set and application unset.
   */
  private final javax.inject.Provider<Application> applicationProvider2;
  
  @Override
  public final void injectMembers(Object instance) {
    // A null target fails at once with an NPE instead of a cast or field write further down.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Any object that is not a PhotoLoader fails here with a ClassCastException.
      PhotoLoader photoLoader = (PhotoLoader)instance;
      // Each call builds a new wrapper, so two PhotoLoaders keep separate cached instances unless
      // the provider itself returns a shared one.
      photoLoader.mediaUtils = dagger.internal.DoubleCheck.lazy(this.mediaUtilsProvider);
      photoLoader.threadUtils = dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider);
      photoLoader.bitmapUtils = dagger.internal.DoubleCheck.lazy(this.bitmapUtilsProvider);
      // Unlike the three fields above, the application is resolved now rather than wrapped, so it
      // is fetched once per injection.
      photoLoader.application = this.applicationProvider2.get();
      return;
    }
  }
  
  private PhotoLoaderMembersInjector(javax.inject.Provider<MediaUtils> mediaUtilsProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<BitmapUtils> bitmapUtilsProvider, javax.inject.Provider<Application> applicationProvider2) {
    if (!assertionsOff && mediaUtilsProvider == null) {
      throw new AssertionError();
    }
    this.mediaUtilsProvider = mediaUtilsProvider;
    if (!assertionsOff && threadUtilsProvider == null) {
      throw new AssertionError();
    }
    this.threadUtilsProvider = threadUtilsProvider;
    if (!assertionsOff && bitmapUtilsProvider == null) {
      throw new AssertionError();
    }
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    if (!assertionsOff && applicationProvider2 == null) {
      throw new AssertionError();
    }
    this.applicationProvider2 = applicationProvider2;
  }
  
  /**
   * Parameter order matches the constructor and the field order; each argument is stored
   * unchanged.
   */
  public static dagger.MembersInjector<PhotoLoader> create(javax.inject.Provider<MediaUtils> mediaUtilsProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<BitmapUtils> bitmapUtilsProvider, javax.inject.Provider<Application> applicationProvider2) {
    return new PhotoLoaderMembersInjector(mediaUtilsProvider, threadUtilsProvider, bitmapUtilsProvider, applicationProvider2);
  }
}
