/*
 * Callback queued by DebounceTask through Session.sendCallback. When invoked, it looks up the
 * session at that moment and runs the wrapped action only while that session reports itself open;
 * otherwise the action is dropped.
 */
package com.yahoo.iris.sdk.utils.debounce;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class SessionCheckAction implements Action0 {

    @Override
    public final void call() {
        if (debouncer.sessionProvider.get().isOpen()) {
            callback.call();
        }
    }

    private final Debouncer debouncer;
    private final Action callback;

    SessionCheckAction(Debouncer debouncer, Action callback) {
        this.debouncer = debouncer;
        this.callback = callback;
    }

}
