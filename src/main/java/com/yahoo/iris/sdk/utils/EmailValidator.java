/*
 * Accepts a string only when it is non-empty and fully matches Android's Patterns.EMAIL_ADDRESS,
 * through ContactValidator.matchesPattern.
 */
package com.yahoo.iris.sdk.utils;

import android.util.Patterns;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class EmailValidator implements
        Function1<String, Boolean> {

    private final ContactValidator owner;

    @Override
    public final Boolean call(String s) {
        return ContactValidator.matchesPattern(s, Patterns.EMAIL_ADDRESS);
    }

    EmailValidator(ContactValidator owner) {
        this.owner = owner;
    }

}
