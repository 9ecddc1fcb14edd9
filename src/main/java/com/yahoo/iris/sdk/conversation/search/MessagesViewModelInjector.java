/*
 * Dagger members injector for MessagesViewModel, called from the model's constructor through the
 * activity component. It wraps each of the four stored providers in a DoubleCheck.lazy, so the
 * photo loader, ScopeUtils, session and ToastUtils are created only on first get, once per view
 * model.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MessagesViewModelInjector implements MembersInjector {
  private final Provider<PhotoLoader> photoLoaderProvider;

  private final Provider<ScopeUtils> listManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ToastUtils> uiUtilsProvider;

  @Override
  public final void injectMembers(Object instance) {
    // A null instance passes the cast and is rejected here with a NullPointerException.
    MessagesSearchFragment.MessagesViewModel messagesViewModel = (MessagesSearchFragment.MessagesViewModel) instance;
    if (messagesViewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // sessionProvider is read by SubscribeLoadMoreAction for each fetcher, and listManagerProvider
    // by close and FinishLoadAction.
    messagesViewModel.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
    messagesViewModel.listManagerProvider = dagger.internal.DoubleCheck.lazy(listManagerProvider);
    messagesViewModel.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
    messagesViewModel.uiUtilsProvider = dagger.internal.DoubleCheck.lazy(uiUtilsProvider);
  }

  private MessagesViewModelInjector(
      Provider<PhotoLoader> photoLoaderProvider,
      Provider<ScopeUtils> listManagerProvider,
      Provider<Session> sessionProvider,
      Provider<ToastUtils> uiUtilsProvider) {
    // $assertionsOff is always true, so these checks never throw and each provider is stored as
    // given.
    if (!$assertionsOff && photoLoaderProvider == null) {
      throw new AssertionError();
    }
    this.photoLoaderProvider = photoLoaderProvider;
    if (!$assertionsOff && listManagerProvider == null) {
      throw new AssertionError();
    }
    this.listManagerProvider = listManagerProvider;
    if (!$assertionsOff && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!$assertionsOff && uiUtilsProvider == null) {
      throw new AssertionError();
    }
    this.uiUtilsProvider = uiUtilsProvider;
  }

  /**
   * Public factory. The constructor is private, and the argument order must match it.
   */
  public static MembersInjector<MessagesSearchFragment.MessagesViewModel> create(
      Provider<PhotoLoader> photoLoaderProvider,
      Provider<ScopeUtils> listManagerProvider,
      Provider<Session> sessionProvider,
      Provider<ToastUtils> uiUtilsProvider) {
    return new MessagesViewModelInjector(photoLoaderProvider, listManagerProvider, sessionProvider, uiUtilsProvider);
  }

  private static final boolean $assertionsOff;
  static {
    $assertionsOff = true;
  }
}
