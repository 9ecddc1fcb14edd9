/*
 * Keeps a ToastUtils provider and a Session provider from create and uses them each time
 * injectMembers is called on a direct message view model. Null targets are rejected before either
 * field is written, and toastUtils is written before session.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

/**
 * Fills the fields of a RolodexDirectMessageViewHolder.DirectMessageViewModel; the cast in
 * injectMembers throws ClassCastException for any other type.
 */
public final class RolodexDirectMessageViewModelInjector implements MembersInjector {
  private static final boolean $assertionsDisabled;

  static {
    // Always true, so the null checks in the constructor never run and null providers are accepted
    // here.
    $assertionsDisabled = true;
  }

  private final Provider<ToastUtils> teamHeaderProvider;
  private final Provider<Session> sessionProvider;

  @Override
  public final void injectMembers(Object instance) {
    RolodexDirectMessageViewHolder.DirectMessageViewModel rolodexViewModel = (RolodexDirectMessageViewHolder.DirectMessageViewModel) instance;
    // null passes the cast above and is caught here.
    if (rolodexViewModel == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ToastUtils goes through dagger.internal.DoubleCheck.lazy while the Session is fetched at once with get().
    rolodexViewModel.toastUtils = dagger.internal.DoubleCheck.lazy(teamHeaderProvider);
    // Runs on every injection, so each view model gets the session the provider yields at that
    // moment. If get() throws, toastUtils has already been set.
    rolodexViewModel.session = sessionProvider.get();
  }

  /**
   * teamHeaderProvider is the ToastUtils provider. Both providers are stored in argument order.
   */
  private RolodexDirectMessageViewModelInjector(Provider<ToastUtils> teamHeaderProvider, Provider<Session> sessionProvider) {
    if (!$assertionsDisabled && teamHeaderProvider == null) {
      throw new AssertionError();
    }
    this.teamHeaderProvider = teamHeaderProvider;
    if (!$assertionsDisabled && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
  }

  /**
   * Returns a new injector per call, since the constructor is private.
   */
  public static MembersInjector<RolodexDirectMessageViewHolder.DirectMessageViewModel> create(Provider<ToastUtils> teamHeaderProvider, Provider<Session> sessionProvider) {
    return new RolodexDirectMessageViewModelInjector(teamHeaderProvider, sessionProvider);
  }
}
