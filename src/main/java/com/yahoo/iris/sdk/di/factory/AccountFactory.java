/*
 * Supplies the AccountController for the module's Application: each get() asks
 * AccountManager2.getInstance for it, and Preconditions.checkNotNull throws with the given message
 * if that lookup returns null.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.mobile.client.share.account.AccountController;
import com.yahoo.mobile.client.share.account.AccountManager2;

public final class AccountFactory implements Factory<AccountController> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private AccountFactory(AppModule module) {
        // $assertionsOff is set to true in the static block, so this check never runs and a null
        // module only fails later, when get() reads its application field.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<AccountController> create(AppModule module) {
        return new AccountFactory(module);
    }

    @Override
    public final AccountController get() {
        return Preconditions.checkNotNull(AccountManager2.getInstance(this.module.application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
