/*
 * Fills the four lazy helper fields of a ChannelRowModel from its providers. The static create
 * method builds the injector, and injectMembers wraps each provider in a DoubleCheck lazy, so each
 * helper is created on the first get and the same instance is returned after that. ChannelRowModel
 * reads these fields in its constructor right after calling component.inject on itself.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ChannelRowModelInjector implements MembersInjector<ChannelViewHolder.ChannelRowModel> {
  private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<GroupHelper> groupHelperProvider;

  private final Provider<AvatarFactory> avatarFactoryProvider;

  private ChannelRowModelInjector(Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ToastUtils> toastUtilsProvider, Provider<GroupHelper> groupHelperProvider, Provider<AvatarFactory> avatarFactoryProvider) {
    // These asserts run only when assertions are enabled, which is off by default on the JVM, so a
    // null provider can otherwise be stored unchecked.
    assert errorDrawableResolverProvider != null;
    this.errorDrawableResolverProvider = errorDrawableResolverProvider;
    assert toastUtilsProvider != null;
    this.toastUtilsProvider = toastUtilsProvider;
    assert groupHelperProvider != null;
    this.groupHelperProvider = groupHelperProvider;
    assert avatarFactoryProvider != null;
    this.avatarFactoryProvider = avatarFactoryProvider;
  }

  @Override
  public void injectMembers(ChannelViewHolder.ChannelRowModel instance) {
    // A null target fails here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapping each provider defers creating the helper until the row model first calls get on
    // that field.
    instance.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
    instance.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    instance.groupHelper = dagger.internal.DoubleCheck.lazy(groupHelperProvider);
    instance.avatarFactory = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector.
   */
  public static MembersInjector<ChannelViewHolder.ChannelRowModel> create(Provider<ErrorDrawableResolver> errorDrawableResolverProvider, Provider<ToastUtils> toastUtilsProvider, Provider<GroupHelper> groupHelperProvider, Provider<AvatarFactory> avatarFactoryProvider) {
    return new ChannelRowModelInjector(errorDrawableResolverProvider, toastUtilsProvider, groupHelperProvider, avatarFactoryProvider);
  }
}
