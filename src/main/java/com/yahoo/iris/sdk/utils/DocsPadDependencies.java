package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;

/**
 * Contains the dependencies provided to Mischief DocsPad.
 */
public final class DocsPadDependencies {

    /**
     * Provides identity information of the current account.
     */
    public final dagger.Lazy<AccountCredentialsManager.AccountHolder> identityHolder;

    /**
     * Wraps the UrlOpener dependency handed to DocsPad.
     */
    public final dagger.Lazy<UrlOpener> settingsHolder;

    public DocsPadDependencies(dagger.Lazy<AccountCredentialsManager.AccountHolder> identityHolder,
                               dagger.Lazy<UrlOpener> settingsHolder) {

        this.identityHolder = identityHolder;
        this.settingsHolder = settingsHolder;

    }

}
