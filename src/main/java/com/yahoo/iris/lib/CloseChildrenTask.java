/*
 * Closes every deferred child of a Scope, then empties the list so none is closed twice.
 */
package com.yahoo.iris.lib;

final class CloseChildrenTask implements Runnable {
    private final Scope scope;

    @Override
    public void run() {
        for (Releasable releasable : scope.deferredChildren) {
            releasable.close();
        }
        scope.deferredChildren.clear();
    }

    CloseChildrenTask(Scope scope) {
        this.scope = scope;
    }
}
