/*
 * A stateless shared Function0 whose call always returns Boolean false, autoboxed from the
 * literal.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class FalseCallable implements Function0 {
    static final Function0 INSTANCE = new FalseCallable();

    @Override
    public final Object call() {
        return false;
    }

    private FalseCallable() {
    }
}
