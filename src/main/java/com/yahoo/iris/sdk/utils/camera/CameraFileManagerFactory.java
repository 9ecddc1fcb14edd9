/*
 * Dagger factory that builds CameraFileManager from an Application provider plus three providers
 * whose values the manager reads lazily.
 */
package com.yahoo.iris.sdk.utils.camera;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import android.app.Application;
import android.os.Handler;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Builds a new CameraFileManager on every call to get().
 */
public final class CameraFileManagerFactory implements Factory<CameraFileManager> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<ThreadUtils> threadCheckerProvider;

  private final javax.inject.Provider<MediaUtils> ioUtilsProvider;

  private final javax.inject.Provider<Handler> handlerProvider;

  private CameraFileManagerFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ThreadUtils> threadCheckerProvider,
      javax.inject.Provider<MediaUtils> ioUtilsProvider,
      javax.inject.Provider<Handler> handlerProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored unchecked.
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
  public final CameraFileManager get() {  
    // The Application is resolved right away, while the other three providers are wrapped in
    // DoubleCheck.lazy, so each is resolved at most once, on the manager's first get() of it, and
    // then reused.
    return new CameraFileManager(applicationProvider.get(), DoubleCheck.lazy(threadCheckerProvider), DoubleCheck.lazy(ioUtilsProvider), DoubleCheck.lazy(handlerProvider));
  }

  /**
   * Static entry point; because the constructor is private, instances come only from here.
   */
  public static Factory<CameraFileManager> create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ThreadUtils> threadCheckerProvider,
      javax.inject.Provider<MediaUtils> ioUtilsProvider,
      javax.inject.Provider<Handler> handlerProvider) {  
      return new CameraFileManagerFactory(applicationProvider, threadCheckerProvider, ioUtilsProvider, handlerProvider);
  }
}
