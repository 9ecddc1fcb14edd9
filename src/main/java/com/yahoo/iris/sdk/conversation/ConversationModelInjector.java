/*
 * Fills a ConversationFragment.ConversationModel's toastUtilsProvider,
 * errorDrawableResolverProvider and activityUtilsProvider with lazy wrappers around the matching
 * providers given to create. Its constructor guards with Java assert statements, so whether the
 * null checks run depends on the runtime's assertion setting.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Member injector for ConversationModel, filling three fields from their providers.
 */
public final class ConversationModelInjector implements MembersInjector<ConversationFragment.ConversationModel> {
  /**
   * Each provider feeds the same-named field on the target.
   */
  private final Provider<ToastUtils> toastUtilsProvider;
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
  private final Provider<ActivityUtils> activityUtilsProvider;

  /**
   * Every provider must be non-null; the asserts check this only when assertions are enabled.
   */
  private ConversationModelInjector(Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ActivityUtils> activityUtilsProvider) {  
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert activityUtilsProvider != null;
    this.activityUtilsProvider = activityUtilsProvider;
  }

  @Override
  public void injectMembers(ConversationFragment.ConversationModel instance) {  
    // A null target fails fast with a NullPointerException instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each wrapper calls its provider on the first get and returns that value from then on, so
    // nothing is built during injection.
    instance.toastUtilsProvider = DoubleCheck.lazy(toastUtilsProvider);
    instance.errorDrawableResolverProvider = DoubleCheck.lazy(errorDrawableResolverProvider);
    instance.activityUtilsProvider = DoubleCheck.lazy(activityUtilsProvider);
  }

  /**
   * Providers go in the order ToastUtils, ErrorDrawableResolver, ActivityUtils. Their types all
   * differ, so a swap fails to compile.
   */
  public static MembersInjector<ConversationFragment.ConversationModel> create(Provider<ToastUtils> toastUtilsProvider, Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ActivityUtils> activityUtilsProvider) {  
    return new ConversationModelInjector(toastUtilsProvider, errorDrawableResolverProvider, activityUtilsProvider);  
  }
}
