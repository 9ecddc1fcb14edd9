/*
 * A Dagger members injector for PresenceAdapter. A null instance is rejected with
 * NullPointerException. Otherwise imageCache becomes a DoubleCheck Lazy over the provider, which
 * returns the same DataBindingHelper2 from every get() after the first. That first get() happens
 * when the adapter creates its first view holder.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenceAdapterInjector implements MembersInjector<PresenceAdapter> {
  private final Provider<DataBindingHelper2> provider;
  private PresenceAdapterInjector(Provider<DataBindingHelper2> provider) {
    
    
    assert provider != null;
    this.provider = provider;
  }
  @Override public final void injectMembers(PresenceAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // wraps the provider so the value is resolved lazily
    (instance).imageCache = dagger.internal.DoubleCheck.lazy(provider);
  }
  public static MembersInjector<PresenceAdapter> create(Provider<DataBindingHelper2> provider) {
      return new PresenceAdapterInjector(provider);
  }
}
