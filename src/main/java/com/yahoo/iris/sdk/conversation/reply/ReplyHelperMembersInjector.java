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

/**
 * Dagger members injector that fills ReplyItemHelper's Lazy dependency fields from their
 * providers.
 */
public final class ReplyHelperMembersInjector implements MembersInjector<ReplyItemHelper> {
  /**
   * Set to true in the static block, so the null-provider assertions in the constructor never
   * throw.
   */
  private static final boolean $assertionsOff;
  private final Provider<ErrorDrawableResolver> themeResolverProvider;
  private final Provider<ConversationItemHelper> messageStylerProvider;
  private final Provider<ToastUtils> resourceHelperProvider;
  private final Provider<AvatarFactory> avatarFactoryProvider;
  private final Provider<EventBus2> eventBusProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<PhotoLoader> styleImageHelperProvider;
  private final Provider<ImageLoaderHolder> imageLoaderProvider;

  @Override
  public final void injectMembers(ReplyItemHelper instance) {
    // A null target is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // each dependency is wrapped so that it is only created on first use
    instance.themeResolver = dagger.internal.DoubleCheck.lazy(themeResolverProvider);
    instance.messageStyler = dagger.internal.DoubleCheck.lazy(messageStylerProvider);
    instance.resourceHelper = dagger.internal.DoubleCheck.lazy(resourceHelperProvider);
    instance.avatarFactory = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
    instance.eventBus = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    instance.analyticsTracker = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
    instance.styleImageHelper = dagger.internal.DoubleCheck.lazy(styleImageHelperProvider);
    instance.imageLoader = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
  }

  private ReplyHelperMembersInjector(
      Provider<ErrorDrawableResolver> themeResolverProvider, 
      Provider<ConversationItemHelper> messageStylerProvider, 
      Provider<ToastUtils> resourceHelperProvider, 
      Provider<AvatarFactory> avatarFactoryProvider, 
      Provider<EventBus2> eventBusProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PhotoLoader> styleImageHelperProvider, 
      Provider<ImageLoaderHolder> imageLoaderProvider) {
    if (!$assertionsOff && themeResolverProvider == null) {
      throw new AssertionError();
    }
    this.themeResolverProvider = themeResolverProvider;
    if (!$assertionsOff && messageStylerProvider == null) {
      throw new AssertionError();
    }
    this.messageStylerProvider = messageStylerProvider;
    if (!$assertionsOff && resourceHelperProvider == null) {
      throw new AssertionError();
    }
    this.resourceHelperProvider = resourceHelperProvider;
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
    if (!$assertionsOff && styleImageHelperProvider == null) {
      throw new AssertionError();
    }
    this.styleImageHelperProvider = styleImageHelperProvider;
    if (!$assertionsOff && imageLoaderProvider == null) {
      throw new AssertionError();
    }
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Factory used by the generated component; each provider is stored, not resolved, until a Lazy
   * is first read.
   */
  public static MembersInjector<ReplyItemHelper> create(
      Provider<ErrorDrawableResolver> themeResolverProvider, 
      Provider<ConversationItemHelper> messageStylerProvider, 
      Provider<ToastUtils> resourceHelperProvider, 
      Provider<AvatarFactory> avatarFactoryProvider, 
      Provider<EventBus2> eventBusProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PhotoLoader> styleImageHelperProvider, 
      Provider<ImageLoaderHolder> imageLoaderProvider) {
    return new ReplyHelperMembersInjector(
        themeResolverProvider, 
        messageStylerProvider, 
        resourceHelperProvider, 
        avatarFactoryProvider, 
        eventBusProvider, 
        analyticsTrackerProvider, 
        styleImageHelperProvider, 
        imageLoaderProvider);
  }

  static {
    $assertionsOff = true;
  }
}
