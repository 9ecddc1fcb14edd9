/*
 * Dagger members injector, built by create, that gives each StaticChipSpan passed to injectMembers
 * a new Lazy over the ToastUtils provider.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaticChipSpanMembersInjector implements MembersInjector<StaticChipSpan> {
  private final Provider<ToastUtils> helperProvider;
  
  @Override
  public final void injectMembers(StaticChipSpan instance) {
    final StaticChipSpan staticChipSpan = instance;
    if (staticChipSpan == null) {
      // A null target throws before any field is set.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    staticChipSpan.helperProvider = dagger.internal.DoubleCheck.lazy(helperProvider);
  }

  private StaticChipSpanMembersInjector(Provider<ToastUtils> helperProvider) {  
    // Active only when Java assertions are enabled.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<StaticChipSpan> create(Provider<ToastUtils> helperProvider) {  
      return new StaticChipSpanMembersInjector(helperProvider);
  }
}
