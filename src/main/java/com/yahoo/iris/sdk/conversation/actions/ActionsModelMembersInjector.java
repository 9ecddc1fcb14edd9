/*
 * Dagger members injector that fills three fields of an ActionsModel. The constructor is private,
 * so create is the way to obtain one, and the providers it receives are kept for every later
 * injectMembers call. application and component are fetched from their providers during each call,
 * so every injection asks those providers again.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.app.Application;

import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.UnusedHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionsModelMembersInjector implements MembersInjector<ActionsModel> {
  /**
   * The static block sets this to true, so the null checks in the constructor never throw and each
   * provider is stored as given.
   */
  private static final boolean $assertionsDisabled;

  private final Provider<Application> applicationProvider;

  private final Provider<UnusedHolder> settingsProvider;

  private final Provider<DocsPadStarter> imageLoaderProvider;

  @Override
  public final void injectMembers(ActionsModel instance) {
    // Rejects a null model before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.component = settingsProvider.get();
    // Unlike the two fields above, this one gets the provider passed through dagger.internal.DoubleCheck.lazy rather than
    // a value fetched now.
    instance.mediaFactory = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
  }

  private ActionsModelMembersInjector(Provider<Application> applicationProvider, Provider<UnusedHolder> settingsProvider, Provider<DocsPadStarter> imageLoaderProvider) {  if (!$assertionsDisabled && applicationProvider == null) {
      throw new AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!$assertionsDisabled && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
    if (!$assertionsDisabled && imageLoaderProvider == null) {
      throw new AssertionError();
    }
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * The arguments go straight to the private constructor in the same order as the fields.
   */
  public static MembersInjector<ActionsModel> create(Provider<Application> applicationProvider, Provider<UnusedHolder> settingsProvider, Provider<DocsPadStarter> imageLoaderProvider) {
    return new ActionsModelMembersInjector(applicationProvider, settingsProvider, imageLoaderProvider);
  }

  static {
    $assertionsDisabled = true;
  }
}
