package com.yahoo.iris.lib;

/**
 * Runs on the creating thread and closes the deferred children there.
 */
final class CloseChildrenTask implements Runnable {
    private final Scope2 scope;

    @Override
    public void run() {
        final Scope2 scope = this.scope;
        for (Releasable releasable : scope.deferredChildren) {
            releasable.close();
        }
        scope.deferredChildren.clear();
    }

    CloseChildrenTask(Scope2 scope) {
        this.scope = scope;
    }
}
