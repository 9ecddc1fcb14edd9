package com.yahoo.iris.sdk.download;

import com.yahoo.iris.sdk.utils.account.AccountManager2;

/**
 * Sets accountProvider, the only AttachmentSender dependency its constructor does not take.
 */
public final class MediaDownloaderMembersInjector implements dagger.MembersInjector<AttachmentSender> {
  private final javax.inject.Provider<AccountManager2.AccountHolder> accountProvider;

  @Override
  public void injectMembers(AttachmentSender targetObject) {
    // A null target fails at once instead of on the field write.
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.accountProvider = dagger.internal.DoubleCheck.lazy(accountProvider);
  }

  private MediaDownloaderMembersInjector(javax.inject.Provider<AccountManager2.AccountHolder> accountProvider)  {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static dagger.MembersInjector<AttachmentSender> create(javax.inject.Provider<AccountManager2.AccountHolder> accountProvider)  {
    return new MediaDownloaderMembersInjector(accountProvider);
  }
}
