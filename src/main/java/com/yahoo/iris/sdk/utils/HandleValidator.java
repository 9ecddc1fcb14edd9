/*
 * Accepts a non-empty string fully matching ContactValidator.handlePattern; "john.doe1" passes,
 * "john..doe" fails.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class HandleValidator implements
        Function1<String, Boolean> {

    private final ContactValidator owner;

    @Override
    public final Boolean call(String s) {
        return ContactValidator.matchesPattern(s, ContactValidator.handlePattern);
    }

    HandleValidator(ContactValidator owner) {
        this.owner = owner;
    }

}
