/*
 * Dagger members injector for RecipientChipSpan, built through create with a ToastUtils provider
 * and a UserLookupCache provider. Each injectMembers call rejects a null target with
 * NullPointerException. It then stores each provider in the span as a new Lazy from
 * DoubleCheck.lazy, which calls the provider on the first get and returns that same instance
 * afterwards.
 */
package com.yahoo.iris.sdk.widget.edittext;

import com.yahoo.iris.sdk.new_group.UserLookupCache;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipientChipSpanMembersInjector implements MembersInjector<RecipientChipSpan> {
  private final Provider<ToastUtils> helperProvider;
  private final Provider<UserLookupCache> groupManagerProvider;
  
  @Override
  public final void injectMembers(RecipientChipSpan instance) {
    final RecipientChipSpan recipientChipSpan = instance;
    if (recipientChipSpan == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The span reads these Lazy fields in its color methods and in onAttached.
    recipientChipSpan.helperProvider = dagger.internal.DoubleCheck.lazy(helperProvider);
    recipientChipSpan.groupManagerProvider = dagger.internal.DoubleCheck.lazy(groupManagerProvider);
  }

  private RecipientChipSpanMembersInjector(Provider<ToastUtils> helperProvider, Provider<UserLookupCache> groupManagerProvider) {  
    // These asserts run only when Java assertions are enabled.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert groupManagerProvider != null;
    this.groupManagerProvider = groupManagerProvider;
  }

  public static MembersInjector<RecipientChipSpan> create(Provider<ToastUtils> helperProvider, Provider<UserLookupCache> groupManagerProvider) {  
      return new RecipientChipSpanMembersInjector(helperProvider, groupManagerProvider);
  }
}
