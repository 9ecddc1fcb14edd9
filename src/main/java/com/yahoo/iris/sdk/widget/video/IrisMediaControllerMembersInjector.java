/*
 * Dagger members injector for the media controller: create wraps a provider of the binding helper,
 * and injectMembers stores a lazy handle to it in the controller's field.
 */
package com.yahoo.iris.sdk.widget.video;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the media controller's binding helper, which its constructor uses to inflate the
 * controls.
 */
public final class IrisMediaControllerMembersInjector implements MembersInjector<IrisMediaController> {
  private final Provider<DataBindingHelper2> helperProvider;

  private IrisMediaControllerMembersInjector(Provider<DataBindingHelper2> helperProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(IrisMediaController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy fetches the helper from the provider on the first get and returns that same
    // instance on every later get.
    instance.helperProvider = dagger.internal.DoubleCheck.lazy(helperProvider);
  }

  public static MembersInjector<IrisMediaController> create(Provider<DataBindingHelper2> helperProvider) {
    return new IrisMediaControllerMembersInjector(helperProvider);
  }
}
