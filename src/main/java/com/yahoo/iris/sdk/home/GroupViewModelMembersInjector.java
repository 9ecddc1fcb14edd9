/*
 * Dagger members injector for HomeActivity.GroupViewModel: create() keeps one ToastUtils provider,
 * and each injectMembers call writes a new Lazy over that provider into the instance's windowUtils
 * field.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of HomeActivity.GroupViewModel from a ToastUtils provider.
 */
public final class GroupViewModelMembersInjector implements MembersInjector<HomeActivity.GroupViewModel> {

  private final Provider<ToastUtils> toastProvider;

  @Override
  public final void injectMembers(HomeActivity.GroupViewModel instance) {
    // Fails fast on null instead of leaving a half-injected object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each view model gets its own Lazy, so ToastUtils is fetched at most once per model, on its
    // first get(), and not during injection.
    instance.windowUtils = dagger.internal.DoubleCheck.lazy(toastProvider);

  }

  /**
   * Private so that instances are made only through create().
   */
  private GroupViewModelMembersInjector(Provider<ToastUtils> toastProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored as given.
    assert toastProvider != null;
    this.toastProvider = toastProvider;  
  }

  public static MembersInjector<HomeActivity.GroupViewModel> create(Provider<ToastUtils> toastProvider) {    
    return new GroupViewModelMembersInjector(toastProvider);
  }
}
