/*
 * Wraps a Globals so that each call() reads getUnreadGroupCount() at that moment instead of
 * caching it; instances come only from the static create factory.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;

final class UnreadGroupCountSupplier
        implements Func0 {
    private final Globals globals;

    private UnreadGroupCountSupplier(Globals globals) {
        this.globals = globals;
    }

    static Func0 create(Globals globals) {
        return new UnreadGroupCountSupplier(globals);
    }

    @Override
    public final Object call() {
        return this.globals.getUnreadGroupCount();
    }
}
