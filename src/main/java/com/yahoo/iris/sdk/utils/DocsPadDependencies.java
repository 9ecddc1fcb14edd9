package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.account.AccountManager2;

/**
 * Contains the dependencies provided to Mischief DocsPad.
 */
public final class DocsPadDependencies {

    /**
     * Provides identity information of the current account.
     */
    public final a.a_2<AccountManager2.AccountHolder> identityHolder;

    /**
     * Wraps the UrlOpener dependency handed to DocsPad.
     */
    public final a.a_2<UrlOpener> settingsHolder;

    public DocsPadDependencies(a.a_2<AccountManager2.AccountHolder> identityHolder,
                               a.a_2<UrlOpener> settingsHolder) {

        this.identityHolder = identityHolder;
        this.settingsHolder = settingsHolder;

    }

}
