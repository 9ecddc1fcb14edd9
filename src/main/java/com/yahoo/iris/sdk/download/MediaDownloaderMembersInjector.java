/*
 * Supplies MediaDownloader's account holder after construction. injectMembers wraps the provider
 * in a lazy that fetches the holder on its first get and reuses it afterwards, and stores that
 * lazy in the target's accountProvider field.
 */
package com.yahoo.iris.sdk.download;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

/**
 * Sets accountProvider, the only MediaDownloader dependency its constructor does not take.
 */
public final class MediaDownloaderMembersInjector implements dagger.MembersInjector<MediaDownloader> {
  private final javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider;

  @Override
  public void injectMembers(MediaDownloader targetObject) {
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new lazy is made for each target, so each MediaDownloader resolves the holder on its own.
    targetObject.accountProvider = dagger.internal.DoubleCheck.lazy(accountProvider);
  }

  private MediaDownloaderMembersInjector(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider)  {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static dagger.MembersInjector<MediaDownloader> create(javax.inject.Provider<AccountCredentialsManager.AccountHolder> accountProvider)  {
    return new MediaDownloaderMembersInjector(accountProvider);
  }
}
