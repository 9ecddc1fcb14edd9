/*
 * Performs Dagger member injection for SlideshowAdapter. injectMembers rejects a null instance
 * with NullPointerException. It sets holderFactoryProvider to a DoubleCheck lazy over the supplied
 * provider, so DataBindingHelper2 is fetched on the first get() and reused afterwards. Instances
 * are created only through the static create method.
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import javax.inject.Provider;

public final class SlideshowAdapterMembersInjector implements dagger.MembersInjector<SlideshowAdapter> {
  private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

  @Override
	public void injectMembers(SlideshowAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.holderFactoryProvider = dagger.internal.DoubleCheck.lazy(dataBindingHelper2Provider);
  }

  private SlideshowAdapterMembersInjector(
      Provider<DataBindingHelper2> dataBindingHelper2Provider) {  
    assert dataBindingHelper2Provider != null;
    this.dataBindingHelper2Provider = dataBindingHelper2Provider;
  }

  public static dagger.MembersInjector<SlideshowAdapter> create(
      Provider<DataBindingHelper2> dataBindingHelper2Provider) {  
    return new SlideshowAdapterMembersInjector(dataBindingHelper2Provider);
  }
}
