/*
 * Dagger members injector, built through create, that fills one field of a ClearableEditText on
 * each injectMembers call. It wraps the provider so the ToastUtils instance is fetched only on
 * first use.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ClearableEditText's toastUtils from the ToastUtils provider.
 */
public final class ClearableEditTextMembersInjector implements MembersInjector<ClearableEditText> {
  private final Provider<ToastUtils> toastUtilsProvider;
  
  @Override
  public final void injectMembers(ClearableEditText instance) {
    final ClearableEditText clearableEditText = instance;
    if (clearableEditText == null) {
      // A null target fails at once instead of leaving the field unset.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy gives a Lazy that asks the provider once and then returns the same
    // instance; each injection gets a new Lazy.
    clearableEditText.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
  }

  private ClearableEditTextMembersInjector(Provider<ToastUtils> toastUtilsProvider) {  
    // Checked only when Java assertions are enabled.
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<ClearableEditText> create(Provider<ToastUtils> toastUtilsProvider) {  
      return new ClearableEditTextMembersInjector(toastUtilsProvider);
  }
}
