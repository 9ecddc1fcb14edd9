/*
 * Schedules the scope's closeChildren on its read dispatcher instead of running it on the calling
 * thread.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;

final class ScopeCloseTask implements Action0 {
    private final Scope scope;

    @Override
    public void call() {
        scope.readDispatch.post(() -> scope.closeChildren());
    }

    ScopeCloseTask(Scope scope) {
        this.scope = scope;
    }
}
