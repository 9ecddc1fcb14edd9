package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the four helper fields of a channel row model; the model's constructor reads them right
 * after injection.
 */
public final class ChannelRowModelInjector implements MembersInjector<ChannelViewHolder.ChannelRowModel> {
  private final Provider<ErrorDrawableResolver> iconProvider;

  private final Provider<ToastUtils> helperProvider;

  private final Provider<GroupHelper> groupIconProvider;

  private final Provider<AvatarFactory> checkboxProvider;

  /**
   * Each provider is checked only when assertions are enabled.
   */
  private ChannelRowModelInjector(Provider<ErrorDrawableResolver> iconProvider, Provider<ToastUtils> helperProvider, Provider<GroupHelper> groupIconProvider, Provider<AvatarFactory> checkboxProvider) {
    assert iconProvider != null;
    this.iconProvider = iconProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert groupIconProvider != null;
    this.groupIconProvider = groupIconProvider;
    assert checkboxProvider != null;
    this.checkboxProvider = checkboxProvider;
  }

  @Override
  public void injectMembers(ChannelViewHolder.ChannelRowModel instance) {
    // A null target throws at once, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes the provider of its own declared type; the field names do not describe the
    // type they hold.
    instance.iconHelper = dagger.internal.DoubleCheck.lazy(iconProvider);
    instance.settingsHelper = dagger.internal.DoubleCheck.lazy(helperProvider);
    instance.groupIconHelper = dagger.internal.DoubleCheck.lazy(groupIconProvider);
    instance.checkboxHelper = dagger.internal.DoubleCheck.lazy(checkboxProvider);
  }

  public static MembersInjector<ChannelViewHolder.ChannelRowModel> create(Provider<ErrorDrawableResolver> iconProvider, Provider<ToastUtils> helperProvider, Provider<GroupHelper> groupIconProvider, Provider<AvatarFactory> checkboxProvider) {
    return new ChannelRowModelInjector(iconProvider, helperProvider, groupIconProvider, checkboxProvider);
  }
}
