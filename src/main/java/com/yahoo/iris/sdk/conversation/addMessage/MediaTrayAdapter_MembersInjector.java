/*
 * Dagger members injector that gives a MediaTrayAdapter a DoubleCheck lazy over its binding-helper
 * provider, so the helper is fetched on first get and then reused by that adapter. A null instance
 * throws NullPointerException, while the null check on the provider is only an assertion.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MediaTrayAdapter_MembersInjector implements MembersInjector {
  private final Provider<DataBindingHelper2> itemProvider;

  private MediaTrayAdapter_MembersInjector(Provider<DataBindingHelper2> itemProvider) {
    assert itemProvider != null;
    this.itemProvider = itemProvider;
  }

  public static MembersInjector<MediaTrayAdapter> create(Provider<DataBindingHelper2> itemProvider) {
    return new MediaTrayAdapter_MembersInjector(itemProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((MediaTrayAdapter) instance).itemProvider = DoubleCheck.lazy(itemProvider);
  }
}
