package com.yahoo.iris.sdk.download;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.CameraFileManager;

/**
 * Each call builds an MediaDownloader from the application and the two holders, then passes it
 * with membersInjector to dagger.internal.MembersInjectors.injectMembers. The constructor alone leaves accountProvider null, and
 * enqueue dereferences it.
 */
public final class MediaDownloaderFactory implements dagger.internal.Factory<MediaDownloader> {
  private final dagger.MembersInjector<MediaDownloader> membersInjector;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<CameraFileManager> cameraFileManagerProvider;
  private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

  private MediaDownloaderFactory(dagger.MembersInjector<MediaDownloader> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<CameraFileManager> cameraFileManagerProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider)  {
    // These checks run only with assertions enabled; without them a null is stored here and fails
    // later, when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert cameraFileManagerProvider != null;
    this.cameraFileManagerProvider = cameraFileManagerProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  @Override
  public MediaDownloader get() {
    return (MediaDownloader) dagger.internal.MembersInjectors.injectMembers(
      membersInjector, 
      new MediaDownloader(
        applicationProvider.get(), 
        dagger.internal.DoubleCheck.lazy(cameraFileManagerProvider), 
        dagger.internal.DoubleCheck.lazy(toastUtilsProvider))
    );
  }

  public static dagger.internal.Factory<MediaDownloader> create(dagger.MembersInjector<MediaDownloader> membersInjector, javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<CameraFileManager> cameraFileManagerProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider)  {
    return new MediaDownloaderFactory(membersInjector, applicationProvider, cameraFileManagerProvider, toastUtilsProvider);
  }
}
