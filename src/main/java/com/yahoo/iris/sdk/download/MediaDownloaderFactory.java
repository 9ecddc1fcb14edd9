package com.yahoo.iris.sdk.download;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.CameraFileManager;

/**
 * Each call builds an AttachmentSender from the application and the two holders, then passes it
 * with membersInjector to a.a.d_2.a. The constructor alone leaves accountProvider null, and
 * enqueue dereferences it.
 */
public final class MediaDownloaderFactory implements a.a.c_2<AttachmentSender> {
  private final a.b_2<AttachmentSender> membersInjector;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<CameraFileManager> mediaStoreProvider;
  private final javax.a.a_2<ToastUtils> notifierProvider;

  private MediaDownloaderFactory(a.b_2<AttachmentSender> membersInjector, javax.a.a_2<Application> applicationProvider, javax.a.a_2<CameraFileManager> mediaStoreProvider, javax.a.a_2<ToastUtils> notifierProvider)  {
    // These checks run only with assertions enabled; without them a null is stored here and fails
    // later, when a() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public AttachmentSender a() {
    return (AttachmentSender) a.a.d_2.a(
      membersInjector, 
      new AttachmentSender(
        applicationProvider.a(), 
        a.a.b_2.b(mediaStoreProvider), 
        a.a.b_2.b(notifierProvider))
    );
  }

  public static a.a.c_2<AttachmentSender> create(a.b_2<AttachmentSender> membersInjector, javax.a.a_2<Application> applicationProvider, javax.a.a_2<CameraFileManager> mediaStoreProvider, javax.a.a_2<ToastUtils> notifierProvider)  {
    return new MediaDownloaderFactory(membersInjector, applicationProvider, mediaStoreProvider, notifierProvider);
  }
}
