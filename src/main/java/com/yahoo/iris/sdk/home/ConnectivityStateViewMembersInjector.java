/*
 * Dagger members injector for ConnectivityStateView. create() stores a ToastUtils provider and a
 * DataBindingHelper2 provider, and injectMembers wraps each in DoubleCheck.lazy and assigns them
 * to the view's toolbarBinding and textBinding fields.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityStateViewMembersInjector implements MembersInjector<ConnectivityStateView> {

  private final Provider<ToastUtils> toastProvider;

  private final Provider<DataBindingHelper2> dataBindingHelperProvider;

  @Override
  public final void injectMembers(ConnectivityStateView instance) {
    // A null view throws NullPointerException before either field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ToastUtils provider goes into the field named toolbarBinding, which
    // ConnectivityViewFactory reads.
    instance.toolbarBinding = dagger.internal.DoubleCheck.lazy(toastProvider);

    instance.textBinding = dagger.internal.DoubleCheck.lazy(dataBindingHelperProvider);

  }

  private ConnectivityStateViewMembersInjector(Provider<ToastUtils> toastProvider,
      Provider<DataBindingHelper2> dataBindingHelperProvider) {    
    // These asserts run only when assertions are enabled.
    assert toastProvider != null;
    this.toastProvider = toastProvider;
    assert dataBindingHelperProvider != null;
    this.dataBindingHelperProvider = dataBindingHelperProvider;  
  }

  public static MembersInjector<ConnectivityStateView> create(Provider<ToastUtils> toastProvider,
      Provider<DataBindingHelper2> dataBindingHelperProvider) {    
    return new ConnectivityStateViewMembersInjector(toastProvider, dataBindingHelperProvider);
  }
  
}
