package com.yahoo.iris.sdk.utils;

import dagger.internal.DoubleCheck;
import com.yahoo.iris.sdk.IrisActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the six provider fields of an ActivityFeedUtils; each constructor argument is paired by
 * position with one field, so the parameter names here do not match the field names they feed.
 */
public final class BaseActivityMembersInjector implements MembersInjector<ActivityFeedUtils> {
  private final Provider<IrisActivity> fragmentProvider;

  private final Provider<ErrorDrawableResolver> homeProvider;

  private final Provider<ToastUtils> settingsProvider;

  private final Provider<ConversationItemHelper> conversationProvider;

  private final Provider<AnalyticsTracker> contactProvider;

  private final Provider<PhotoLoader> notificationProvider;

  @Override
  public final void injectMembers(final ActivityFeedUtils instance) {
    // A null target is rejected with a NullPointerException before any field is touched, so no
    // partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a wrapper made by DoubleCheck.b around its provider, not the provider itself.
    instance.irisProvider = DoubleCheck.lazy(fragmentProvider);
    instance.errorDrawableResolverProvider = DoubleCheck.lazy(homeProvider);
    instance.toastUtilsProvider = DoubleCheck.lazy(settingsProvider);
    instance.conversationItemHelperProvider = DoubleCheck.lazy(conversationProvider);
    instance.analyticsTrackerProvider = DoubleCheck.lazy(contactProvider);
    instance.photoLoaderProvider = DoubleCheck.lazy(notificationProvider);
  }

  /**
   * Every provider must be non-null; the asserts check this only when assertions are enabled.
   */
  private BaseActivityMembersInjector(
      final Provider<IrisActivity> fragmentProvider,
      final Provider<ErrorDrawableResolver> homeProvider,
      final Provider<ToastUtils> settingsProvider,
      final Provider<ConversationItemHelper> conversationProvider,
      final Provider<AnalyticsTracker> contactProvider,
      final Provider<PhotoLoader> notificationProvider) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert homeProvider != null;
    this.homeProvider = homeProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert conversationProvider != null;
    this.conversationProvider = conversationProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
  }

  /**
   * Argument order matters: the first provider feeds irisProvider, the last feeds
   * photoLoaderProvider.
   */
  public static MembersInjector<ActivityFeedUtils> create(
      final Provider<IrisActivity> fragmentProvider,
      final Provider<ErrorDrawableResolver> homeProvider,
      final Provider<ToastUtils> settingsProvider,
      final Provider<ConversationItemHelper> conversationProvider,
      final Provider<AnalyticsTracker> contactProvider,
      final Provider<PhotoLoader> notificationProvider) {
    return new BaseActivityMembersInjector(
        fragmentProvider, homeProvider, settingsProvider, conversationProvider, contactProvider, notificationProvider);
  }
}
