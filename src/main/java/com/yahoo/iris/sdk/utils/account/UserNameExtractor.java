package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class UserNameExtractor implements Function1<AccountCredentials, String> {
    /**
     * Shared stateless instance; it returns the credentials' cookies field.
     */
    static final Function1<AccountCredentials, String> INSTANCE = new UserNameExtractor();

    private UserNameExtractor() {
        // Ensure that this class can only be created via the instance field
    }

    @Override
    public final String call(AccountCredentials accountCredentials) {
        // The argument must not be null; AccountHolder.extract only calls this with a non-null
        // user.
        return accountCredentials.cookies;
    }
}
