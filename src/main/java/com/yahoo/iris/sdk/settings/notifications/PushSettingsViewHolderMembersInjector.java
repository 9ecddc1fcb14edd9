/*
 * A Dagger members injector that gives a PushSettingsViewHolder its preferences as a lazy built
 * from the provider. Instances come only from create, because the constructor is private.
 */
package com.yahoo.iris.sdk.settings.notifications;

import com.yahoo.iris.sdk.utils.injection.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the holder's userPreferences field from the given provider.
 */
public final class PushSettingsViewHolderMembersInjector implements MembersInjector<PushSettingsViewHolder> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private PushSettingsViewHolderMembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    // This check runs only when assertions are enabled.
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public void injectMembers(PushSettingsViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes a new lazy, so every holder resolves and caches its own instance on its
    // first get().
    instance.userPreferences = dagger.internal.DoubleCheck.lazy(userPreferencesProvider);
  }

  public static MembersInjector<PushSettingsViewHolder> create(Provider<UserPreferences> userPreferencesProvider) {
    return new PushSettingsViewHolderMembersInjector(userPreferencesProvider);
  }
}
