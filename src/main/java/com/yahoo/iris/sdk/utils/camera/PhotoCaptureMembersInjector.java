package com.yahoo.iris.sdk.utils.camera;

import a.b_2;

import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

/**
 * Fills PhotoCapture's provider fields from the injected providers.
 */
public final class PhotoCaptureMembersInjector implements b_2<PhotoCapture> {
  private final javax.a.a_2<CameraFileManager> fileManagerProvider;

  private final javax.a.a_2<BitmapUtils> imageUtilsProvider;

  private final javax.a.a_2<ToastUtils> toasterProvider;

  private final javax.a.a_2<ConnectivityMonitor> stateTrackerProvider;

  private PhotoCaptureMembersInjector(javax.a.a_2<CameraFileManager> fileManagerProvider,
      javax.a.a_2<BitmapUtils> imageUtilsProvider,
      javax.a.a_2<ToastUtils> toasterProvider,
      javax.a.a_2<ConnectivityMonitor> stateTrackerProvider) {  
    // Checked only when assertions are enabled.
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
  public final void a(PhotoCapture instance) {  
    // A null target fails at once instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is wrapped by a.a.b_2.b before being stored.
    instance.fileManager = a.a.b_2.b(fileManagerProvider);
    instance.imageUtils = a.a.b_2.b(imageUtilsProvider);
    instance.toaster = a.a.b_2.b(toasterProvider);
    instance.stateTracker = a.a.b_2.b(stateTrackerProvider);
  }

  public static b_2<PhotoCapture> create(javax.a.a_2<CameraFileManager> fileManagerProvider,
      javax.a.a_2<BitmapUtils> imageUtilsProvider,
      javax.a.a_2<ToastUtils> toasterProvider,
      javax.a.a_2<ConnectivityMonitor> stateTrackerProvider) {  
      return new PhotoCaptureMembersInjector(fileManagerProvider, imageUtilsProvider, toasterProvider, stateTrackerProvider);
  }
}
