/*
 * Fills ConnectivityStateView.ConnectivityViewModel's single injected field. create stores one
 * provider, and each injectMembers call wraps it with DoubleCheck.lazy, so the ToastUtils is first
 * fetched when the view model calls get on that field.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ConnectivityStateView.ConnectivityViewModel, setting its toolbarBinding from a
 * ToastUtils provider.
 */
public final class ConnectivityViewModelMembersInjector implements MembersInjector<ConnectivityStateView.ConnectivityViewModel> {

  /**
   * Only read inside injectMembers; this one provider serves every view model the injector fills.
   */
  private final Provider<ToastUtils> toastProvider;

  @Override
  public final void injectMembers(ConnectivityStateView.ConnectivityViewModel instance) {
    // Fails fast on null instead of leaving the view model without its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toolbarBinding = dagger.internal.DoubleCheck.lazy(toastProvider);

  }

  /**
   * Private so that instances are made only through create(). A null provider is caught only when
   * assertions are enabled.
   */
  private ConnectivityViewModelMembersInjector(Provider<ToastUtils> toastProvider) {    
    assert toastProvider != null;
    this.toastProvider = toastProvider;  
  }

  /**
   * The only entry point for building the injector; it adds no null check of its own.
   */
  public static MembersInjector<ConnectivityStateView.ConnectivityViewModel> create(Provider<ToastUtils> toastProvider) {    
    return new ConnectivityViewModelMembersInjector(toastProvider);
  }
  
}
