/*
 * Fills the six injectable fields of an ActivityFeedUtils from six providers captured at
 * construction. create() is the only way to build the injector, and it keeps the providers without
 * calling them. injectMembers then writes every field with a DoubleCheck.lazy wrapper, so the
 * target receives wrappers that resolve on first use rather than resolved objects. The injector
 * holds no per-target state, so one instance can be reused for any number of targets.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.DoubleCheck;
import com.yahoo.iris.sdk.IrisActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the six provider fields of an ActivityFeedUtils; each constructor argument is paired by
 * position with one field.
 */
public final class ActivityFeedUtilsMembersInjector implements MembersInjector<ActivityFeedUtils> {
  /**
   * Feeds instance.irisProvider; each of the five fields below feeds the target field of the same
   * name in the same way.
   */
  private final Provider<IrisActivity> irisProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ConversationItemHelper> conversationItemHelperProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PhotoLoader> photoLoaderProvider;

  /**
   * Every call makes new wrappers. Each wrapper caches the first value it returns, so one target
   * sees a single instance per field. Two injected targets, however, hold separate wrappers and
   * may get different instances unless the provider itself returns a shared one.
   */
  @Override
  public final void injectMembers(final ActivityFeedUtils instance) {
    // A null target is rejected with a NullPointerException before any field is touched, so no
    // partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a wrapper made by DoubleCheck.lazy around its provider, not the provider itself.
    instance.irisProvider = DoubleCheck.lazy(irisProvider);
    instance.errorDrawableResolverProvider = DoubleCheck.lazy(errorDrawableResolverProvider);
    instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.conversationItemHelperProvider = DoubleCheck.lazy(conversationItemHelperProvider);
    instance.analyticsTrackerProvider = DoubleCheck.lazy(analyticsTrackerProvider);
    instance.photoLoaderProvider = DoubleCheck.lazy(photoLoaderProvider);
  }

  /**
   * Every provider must be non-null; the asserts check this only when assertions are enabled.
   */
  private ActivityFeedUtilsMembersInjector(
      final Provider<IrisActivity> irisProvider,
      final Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      final Provider<ToastUtils> toastUtilsProvider,
      final Provider<ConversationItemHelper> conversationItemHelperProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider,
      final Provider<PhotoLoader> photoLoaderProvider) {
    assert irisProvider != null;
    this.irisProvider = irisProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert conversationItemHelperProvider != null;
    this.conversationItemHelperProvider = conversationItemHelperProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert photoLoaderProvider != null;
    this.photoLoaderProvider = photoLoaderProvider;
  }

  /**
   * Argument order matters: the first provider feeds irisProvider, the last feeds
   * photoLoaderProvider.
   */
  public static MembersInjector<ActivityFeedUtils> create(
      final Provider<IrisActivity> irisProvider,
      final Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
      final Provider<ToastUtils> toastUtilsProvider,
      final Provider<ConversationItemHelper> conversationItemHelperProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider,
      final Provider<PhotoLoader> photoLoaderProvider) {
    // Arguments pass straight to the constructor in the same order. All six parameters have
    // distinct provider types, so a misordered call fails to compile rather than wiring the wrong
    // field.
    return new ActivityFeedUtilsMembersInjector(
        irisProvider, errorDrawableResolverProvider, toastUtilsProvider, conversationItemHelperProvider, analyticsTrackerProvider, photoLoaderProvider);
  }
}
