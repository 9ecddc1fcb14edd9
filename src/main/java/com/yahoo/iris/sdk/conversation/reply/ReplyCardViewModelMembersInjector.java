/*
 * Writes six dependencies into a ReplyCardViewModel's fields. create builds the injector from six
 * providers, and the private constructor stores them. injectMembers then wraps each provider with
 * dagger.internal.DoubleCheck.lazy and assigns it to the matching field, so each field gets its
 * own Lazy. That Lazy calls its provider at most once, on first use, and returns the same instance
 * afterwards. The injector holds no other state, so one instance can inject any number of view
 * models.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ItemStateHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the dependency fields of a ReplyCardViewModel from six providers, one field per provider.
 */
public final class ReplyCardViewModelMembersInjector implements MembersInjector<ReplyCardViewModel> {
  /**
   * Stored as given. Each injectMembers call builds a fresh Lazy around it, so two injected view
   * models do not share a cached instance unless the provider itself returns the same one.
   */
  private final Provider<ItemStateHelper> itemStateHelperProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<AvatarFactory> avatarFactoryProvider;

  private final Provider<EventBus2> eventBusProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public void injectMembers(ReplyCardViewModel instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is set through dagger.internal.DoubleCheck.lazy on its provider. The six assignments do not depend on
    // one another.
    instance.itemStateHelperProvider =
        dagger.internal.DoubleCheck.lazy(itemStateHelperProvider);
    // Each field receives its own wrapper, so the first get on one field does not resolve the
    // others.
    instance.toastUtilsProvider =
        dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    instance.errorDrawableResolverProvider =
        dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    instance.avatarFactoryProvider =
        dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
    instance.eventBusProvider =
        dagger.internal.DoubleCheck.lazy(eventBusProvider);
    instance.analyticsTrackerProvider =
        dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
  }

  /**
   * Private so that instances are only built through create. The asserts check non-null providers
   * only when assertions are enabled.
   */
  private ReplyCardViewModelMembersInjector(Provider<ItemStateHelper> itemStateHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    assert itemStateHelperProvider != null;
    // With assertions disabled, a null provider is stored without complaint here.
    this.itemStateHelperProvider = itemStateHelperProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert avatarFactoryProvider != null;
    this.avatarFactoryProvider = avatarFactoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Factory taking the providers in the same order as the constructor. Swapping two arguments of
   * the same type would not compile only where the types differ.
   */
  public static MembersInjector<ReplyCardViewModel> create(Provider<ItemStateHelper> itemStateHelperProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
      // The result is typed as the MembersInjector interface, so callers only see injectMembers.
      return new ReplyCardViewModelMembersInjector(itemStateHelperProvider, toastUtilsProvider, errorDrawableResolverProvider, avatarFactoryProvider, eventBusProvider, analyticsTrackerProvider);
  }
}
