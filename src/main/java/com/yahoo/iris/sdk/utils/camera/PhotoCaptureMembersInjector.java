/*
 * Dagger members injector that fills PhotoCapture's four package-private dagger.Lazy fields from
 * matching providers. Because each provider is wrapped in DoubleCheck.lazy, nothing is created at
 * injection time: a dependency is first resolved when PhotoCapture calls get() on its field, and
 * later get() calls return that same instance. The private constructor leaves create as the only
 * way to obtain an injector.
 */
package com.yahoo.iris.sdk.utils.camera;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

public final class PhotoCaptureMembersInjector implements MembersInjector<PhotoCapture> {
  private final javax.inject.Provider<CameraFileManager> fileManagerProvider;

  private final javax.inject.Provider<BitmapUtils> imageUtilsProvider;

  private final javax.inject.Provider<ToastUtils> toasterProvider;

  private final javax.inject.Provider<ConnectivityMonitor> stateTrackerProvider;

  private PhotoCaptureMembersInjector(javax.inject.Provider<CameraFileManager> fileManagerProvider,
      javax.inject.Provider<BitmapUtils> imageUtilsProvider,
      javax.inject.Provider<ToastUtils> toasterProvider,
      javax.inject.Provider<ConnectivityMonitor> stateTrackerProvider) {  
    // Assertions only run when enabled in the JVM; otherwise null providers are stored unchecked.
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert stateTrackerProvider != null;
    this.stateTrackerProvider = stateTrackerProvider;
  }

  @Override
  public final void injectMembers(PhotoCapture instance) {  
    // Rejects a null target with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped by dagger.internal.DoubleCheck.lazy before being stored.
    instance.fileManager = dagger.internal.DoubleCheck.lazy(fileManagerProvider);
    instance.imageUtils = dagger.internal.DoubleCheck.lazy(imageUtilsProvider);
    instance.toaster = dagger.internal.DoubleCheck.lazy(toasterProvider);
    instance.stateTracker = dagger.internal.DoubleCheck.lazy(stateTrackerProvider);
  }

  public static MembersInjector<PhotoCapture> create(javax.inject.Provider<CameraFileManager> fileManagerProvider,
      javax.inject.Provider<BitmapUtils> imageUtilsProvider,
      javax.inject.Provider<ToastUtils> toasterProvider,
      javax.inject.Provider<ConnectivityMonitor> stateTrackerProvider) {  
      return new PhotoCaptureMembersInjector(fileManagerProvider, imageUtilsProvider, toasterProvider, stateTrackerProvider);
  }
}
