/*
 * Dagger members injector that fills the eight Lazy dependency fields of a ReplyItemHelper. The
 * create call captures one Provider for each dependency. injectMembers then wraps each provider
 * with DoubleCheck.lazy, so every injected helper gets its own lazy handle that asks the provider
 * at most once and caches the result. ReplyItemHelper's constructor requests injection from the
 * activity component.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyHelperMembersInjector implements MembersInjector<ReplyItemHelper> {
  /**
   * Set to true in the static initializer, which switches off every null assertion in the
   * constructor, so the providers are stored exactly as passed in.
   */
  private static final boolean $assertionsOff;
  /**
   * There is one Provider for each Lazy field of ReplyItemHelper; each is kept for the injector's
   * lifetime and reused for every instance it injects.
   */
  private final Provider<ErrorDrawableResolver> themeResolverProvider;
  private final Provider<ConversationItemHelper> conversationItemHelperProvider;
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<AvatarFactory> avatarFactoryProvider;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<PhotoLoader> photoLoaderProvider;
  private final Provider<ImageLoaderHolder> imageLoaderProvider;

  @Override
  public final void injectMembers(ReplyItemHelper instance) {
    // A null instance is rejected with NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // each dependency is wrapped so that it is only created on first use
    instance.themeResolver = dagger.internal.DoubleCheck.lazy(themeResolverProvider);
    // Each injection wraps a fresh DoubleCheck, so two helpers each query the provider separately;
    // whether they end up sharing one object depends on the provider's scope.
    instance.conversationItemHelper = dagger.internal.DoubleCheck.lazy(conversationItemHelperProvider);
    instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    instance.avatarFactory = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    instance.analyticsTracker = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
    instance.photoLoader = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
    instance.imageLoader = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
  }

  /**
   * The constructor is private, so instances come only from create, which passes the providers
   * straight through in the same order.
   */
  private ReplyHelperMembersInjector(
      Provider<ErrorDrawableResolver> themeResolverProvider, 
      Provider<ConversationItemHelper> conversationItemHelperProvider, 
      Provider<ToastUtils> toastUtilsProvider, 
      Provider<AvatarFactory> avatarFactoryProvider, 
      Provider<EventBus2> eventBusProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PhotoLoader> photoLoaderProvider, 
      Provider<ImageLoaderHolder> imageLoaderProvider) {
    // These checks run only when $assertionsOff is false, and each provider is checked just before
    // it is stored.
    if (!$assertionsOff && themeResolverProvider == null) {
      throw new AssertionError();
    }
    this.themeResolverProvider = themeResolverProvider;
    if (!$assertionsOff && conversationItemHelperProvider == null) {
      throw new AssertionError();
    }
    this.conversationItemHelperProvider = conversationItemHelperProvider;
    if (!$assertionsOff && toastUtilsProvider == null) {
      throw new AssertionError();
    }
    this.toastUtilsProvider = toastUtilsProvider;
    if (!$assertionsOff && avatarFactoryProvider == null) {
      throw new AssertionError();
    }
    this.avatarFactoryProvider = avatarFactoryProvider;
    if (!$assertionsOff && eventBusProvider == null) {
      throw new AssertionError();
    }
    this.eventBusProvider = eventBusProvider;
    if (!$assertionsOff && analyticsTrackerProvider == null) {
      throw new AssertionError();
    }
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    if (!$assertionsOff && photoLoaderProvider == null) {
      throw new AssertionError();
    }
    this.photoLoaderProvider = photoLoaderProvider;
    if (!$assertionsOff && imageLoaderProvider == null) {
      throw new AssertionError();
    }
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory that returns the injector as a MembersInjector; it does no work beyond
   * construction.
   */
  public static MembersInjector<ReplyItemHelper> create(
      Provider<ErrorDrawableResolver> themeResolverProvider, 
      Provider<ConversationItemHelper> conversationItemHelperProvider, 
      Provider<ToastUtils> toastUtilsProvider, 
      Provider<AvatarFactory> avatarFactoryProvider, 
      Provider<EventBus2> eventBusProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PhotoLoader> photoLoaderProvider, 
      Provider<ImageLoaderHolder> imageLoaderProvider) {
    return new ReplyHelperMembersInjector(
        themeResolverProvider, 
        conversationItemHelperProvider, 
        toastUtilsProvider, 
        avatarFactoryProvider, 
        eventBusProvider, 
        analyticsTrackerProvider, 
        photoLoaderProvider, 
        imageLoaderProvider);
  }

  static {
    // Fixed to true, so the constructor's AssertionError branches never fire.
    $assertionsOff = true;
  }
}
