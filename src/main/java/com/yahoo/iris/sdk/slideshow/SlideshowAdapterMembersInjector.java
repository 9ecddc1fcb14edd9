package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import javax.a.a_2;

/**
 * Sets the single holder-factory field of a SlideshowAdapter.
 */
public final class SlideshowAdapterMembersInjector implements a.b_2<SlideshowAdapter> {
  private final a_2<DataBindingHelper2> holderFactoryProvider;

  @Override
	public void a(SlideshowAdapter instance) {
    // A null target fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.holderFactoryProvider = a.a.b_2.b(holderFactoryProvider);
  }

  private SlideshowAdapterMembersInjector(
      a_2<DataBindingHelper2> holderFactoryProvider) {  
    assert holderFactoryProvider != null;
    this.holderFactoryProvider = holderFactoryProvider;
  }

  public static a.b_2<SlideshowAdapter> create(
      a_2<DataBindingHelper2> holderFactoryProvider) {  
    return new SlideshowAdapterMembersInjector(holderFactoryProvider);
  }
}
