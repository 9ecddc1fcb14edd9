/*
 * When called, posts a closeChildren call for the scope to its read dispatcher rather than closing
 * inline.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;

final class ScopeCloseDeferredTask implements Action0 {
    private final Scope scope;

    @Override
    public void call() {
        scope.readDispatch.post(() -> scope.closeChildren());
    }

    ScopeCloseDeferredTask(Scope scope) {
        this.scope = scope;
    }
}
