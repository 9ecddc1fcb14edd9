/*
 * Stateless mapper, shared through INSTANCE, that turns a null or empty string into null and
 * returns any other string unchanged.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.functions.function.Function1;

final class NonEmptyStringFunc implements Function1 {
    static final Function1 INSTANCE = new NonEmptyStringFunc();

    @Override
    public final Object call(Object value) {
        String name = (String) value;
        return TextUtils.isEmpty(name) ? null : name;
    }

    private NonEmptyStringFunc() { }
}
