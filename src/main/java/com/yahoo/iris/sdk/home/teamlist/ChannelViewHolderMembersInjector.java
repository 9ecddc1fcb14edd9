/*
 * Dagger members injector for ChannelViewHolder. create() takes four providers, the private
 * constructor keeps them, and injectMembers writes a memoizing Lazy over each into the holder
 * field with the same name. Nothing is fetched from the providers during injection; each
 * dependency is created on the holder's first get().
 */
package com.yahoo.iris.sdk.home.teamlist;

import javax.inject.Provider;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

/**
 * Fills the lazy dependency fields of a ChannelViewHolder from the providers given at
 * construction.
 */
public final class ChannelViewHolderMembersInjector implements MembersInjector<ChannelViewHolder> {
  private final Provider<EventBus2> eventBusProvider;
  /**
   * tintHelperProvider supplies ToastUtils, and themeProvider supplies ErrorDrawableResolver.
   */
  private final Provider<ToastUtils> tintHelperProvider;
  private final Provider<ErrorDrawableResolver> themeProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The asserts only run with assertions enabled, so a null provider may otherwise fail later on
   * first use.
   */
  private ChannelViewHolderMembersInjector(Provider<EventBus2> eventBusProvider, Provider<ToastUtils> tintHelperProvider, Provider<ErrorDrawableResolver> themeProvider, Provider<AnalyticsTracker> analyticsProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert tintHelperProvider != null;
    this.tintHelperProvider = tintHelperProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChannelViewHolder> create(Provider<EventBus2> eventBusProvider, Provider<ToastUtils> tintHelperProvider, Provider<ErrorDrawableResolver> themeProvider, Provider<AnalyticsTracker> analyticsProvider) {
    // The argument order matches the constructor; all four provided types differ, so swapped
    // arguments do not compile.
    return new ChannelViewHolderMembersInjector(eventBusProvider, tintHelperProvider, themeProvider, analyticsProvider);
  }

  @Override
  public final void injectMembers(ChannelViewHolder object) {
    // A null holder throws NullPointerException with a fixed message, before any field is written.
    if (object == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy wraps each provider so its get() creates the value at most once per holder
    // and returns that same instance afterwards.
    object.eventBusProvider = DoubleCheck.lazy(this.eventBusProvider);
    object.tintHelperProvider = DoubleCheck.lazy(this.tintHelperProvider);
    object.themeProvider = DoubleCheck.lazy(this.themeProvider);
    object.analyticsProvider = DoubleCheck.lazy(this.analyticsProvider);
  }
}
