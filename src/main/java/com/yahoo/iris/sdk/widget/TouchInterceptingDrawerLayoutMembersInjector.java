/*
 * Dagger members injector that fills a TouchInterceptingDrawerLayout's helper field with a
 * ToastUtils from one provider.
 */
package com.yahoo.iris.sdk.widget;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TouchInterceptingDrawerLayoutMembersInjector implements MembersInjector<TouchInterceptingDrawerLayout> {
  private final Provider<ToastUtils> toastUtilsProvider;

  @Override public final void injectMembers(TouchInterceptingDrawerLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs right away, so the helper is resolved during injection, which the layout's setup
    // performs before it adds the drawer listener that calls it.
    instance.helper = toastUtilsProvider.get();
  }

  private TouchInterceptingDrawerLayoutMembersInjector(Provider<ToastUtils> toastUtilsProvider) {  
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  /**
   * Static factory, the only path to the private constructor.
   */
  public static MembersInjector<TouchInterceptingDrawerLayout> create(Provider<ToastUtils> toastUtilsProvider) {  
    return new TouchInterceptingDrawerLayoutMembersInjector(toastUtilsProvider);
  }
}
