package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class UserIdExtractor implements Function1<AccountCredentials, String> {
    /**
     * Shared stateless instance; it returns the credentials' yid field.
     */
    static final Function1<AccountCredentials, String> INSTANCE = new UserIdExtractor();

    private UserIdExtractor() {
        // Ensure that this class can only be created via the instance field
    }

    @Override
    public final String call(AccountCredentials accountCredentials) {
        // The argument must not be null; AccountHolder.extract checks it first.
        return accountCredentials.yid;
    }
}
