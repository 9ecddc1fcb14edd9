package com.yahoo.iris.sdk.download;

import com.yahoo.iris.sdk.utils.account.AccountManager2;

/**
 * Sets accountProvider, the only AttachmentSender dependency its constructor does not take.
 */
public final class MediaDownloaderMembersInjector implements a.b_2<AttachmentSender> {
  private final javax.a.a_2<AccountManager2.AccountHolder> accountProvider;

  @Override
  public void a(AttachmentSender targetObject) {
    // A null target fails at once instead of on the field write.
    if (targetObject == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    targetObject.accountProvider = a.a.b_2.b(accountProvider);
  }

  private MediaDownloaderMembersInjector(javax.a.a_2<AccountManager2.AccountHolder> accountProvider)  {
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  public static a.b_2<AttachmentSender> create(javax.a.a_2<AccountManager2.AccountHolder> accountProvider)  {
    return new MediaDownloaderMembersInjector(accountProvider);
  }
}
