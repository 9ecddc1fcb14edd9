package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ClearableEditText's drawableHolder from the ToastUtils provider.
 */
public final class ClearableEditTextMembersInjector implements MembersInjector<ClearableEditText> {
  private final Provider<ToastUtils> helperProvider;
  
  @Override
  public final void injectMembers(ClearableEditText instance) {
    final ClearableEditText clearableEditText = instance;
    // Fails fast on a null target rather than leaving fields unset.
    if (clearableEditText == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    clearableEditText.drawableHolder = dagger.internal.DoubleCheck.lazy(helperProvider);
  }

  private ClearableEditTextMembersInjector(Provider<ToastUtils> helperProvider) {  
    // Asserts only run when the JVM enables them, so a null provider may otherwise go unnoticed
    // here.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ClearableEditText> create(Provider<ToastUtils> helperProvider) {  
      return new ClearableEditTextMembersInjector(helperProvider);
  }
}
