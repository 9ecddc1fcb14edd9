/*
 * Runnable that Debouncer.debounce either runs at once or hands to its timer. It skips a null or
 * destroyed target. Otherwise it wraps target.onDebounced(query) in a SessionCheckAction queued
 * through Session.sendCallback, so the target's work happens only if the session is open when that
 * callback runs.
 */
package com.yahoo.iris.sdk.utils.debounce;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class DebounceTask implements Runnable {

    @Override
    public final void run() {
        if (target == null || target.isDestroyed()) {
            return;
        }
        final Action onDebounced = () -> target.onDebounced(query);
        debouncer.sessionProvider.get();
        Session.sendCallback(new SessionCheckAction(debouncer, onDebounced));
        if (onComplete != null) {
            onComplete.call();
        }
    }

    private final Debouncer debouncer;

    private final DebounceTarget target;
    private final String query;
    private final Action onComplete;

    DebounceTask(Debouncer debouncer, DebounceTarget target, String query) {
        this.debouncer = debouncer;
        this.target = target;
        this.query = query;
        this.onComplete = null;
    }
}
