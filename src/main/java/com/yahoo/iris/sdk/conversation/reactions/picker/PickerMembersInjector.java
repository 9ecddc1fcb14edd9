/*
 * Injects a ReactionPickerHeader with an event bus and three lazily resolved helpers taken from
 * the four providers given to create. A null target throws a NullPointerException and a target of
 * another type fails the cast. Because the event bus is read from its provider during injection, a
 * failure there surfaces at injection time, while failures in the other three providers appear
 * only when their fields are first read.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickerMembersInjector implements MembersInjector {
  private final Provider<EventBus> eventBusProvider;
  /**
   * Fills the header's toastUtils field.
   */
  private final Provider<ToastUtils> viewUtilsProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  /**
   * Fills the header's errorDrawableResolver field, and analyticsProvider fills analyticsTracker.
   */
  private final Provider<ErrorDrawableResolver> helperProvider;

  @Override
  public final void injectMembers(Object target) {
    ReactionPickerHeader header = (ReactionPickerHeader)target;
    if (header != null) {
      // The event bus is fetched eagerly, while the other three fields are built from their
      // providers through dagger.internal.DoubleCheck.lazy.
      header.eventBus = this.eventBusProvider.get();
      header.toastUtils = dagger.internal.DoubleCheck.lazy(this.viewUtilsProvider);
      header.analyticsTracker = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
      header.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.helperProvider);
    } else {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }

  /**
   * Instances are made only through create; the asserts check the providers only when assertions
   * are enabled.
   */
  private PickerMembersInjector(Provider<EventBus> eventBusProvider, Provider<ToastUtils> viewUtilsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ErrorDrawableResolver> helperProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert viewUtilsProvider != null;
    this.viewUtilsProvider = viewUtilsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  /**
   * Returns the injector typed for ReactionPickerHeader, while injectMembers itself accepts any
   * Object.
   */
  public static MembersInjector<ReactionPickerHeader> create(Provider<EventBus> eventBusProvider, Provider<ToastUtils> viewUtilsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ErrorDrawableResolver> helperProvider) {
    return new PickerMembersInjector(eventBusProvider, viewUtilsProvider, analyticsProvider, helperProvider);
  }
}
