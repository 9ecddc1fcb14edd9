package com.yahoo.iris.sdk.utils.camera;

import a.a.b_2;
import a.a.c_2;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds a new CameraFileManager on every call to a().
 */
public final class CameraFileManagerFactory implements c_2<CameraFileManager> {
  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<ThreadUtils> threadCheckerProvider;

  private final javax.a.a_2<MediaUtils> ioUtilsProvider;

  private final javax.a.a_2<Handler> handlerProvider;

  private CameraFileManagerFactory(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ThreadUtils> threadCheckerProvider,
      javax.a.a_2<MediaUtils> ioUtilsProvider,
      javax.a.a_2<Handler> handlerProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert threadCheckerProvider != null;
    this.threadCheckerProvider = threadCheckerProvider;
    assert ioUtilsProvider != null;
    this.ioUtilsProvider = ioUtilsProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final CameraFileManager a() {  
    // Application is fetched directly; the other dependencies are passed as wrapped providers.
    return new CameraFileManager(applicationProvider.a(), b_2.b(threadCheckerProvider), b_2.b(ioUtilsProvider), b_2.b(handlerProvider));
  }

  public static c_2<CameraFileManager> create(javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<ThreadUtils> threadCheckerProvider,
      javax.a.a_2<MediaUtils> ioUtilsProvider,
      javax.a.a_2<Handler> handlerProvider) {  
      return new CameraFileManagerFactory(applicationProvider, threadCheckerProvider, ioUtilsProvider, handlerProvider);
  }
}
