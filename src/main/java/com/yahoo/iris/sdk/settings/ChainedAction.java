/*
 * Joins a callback and a follow-up action so that one call runs both: first the callback with the
 * presenter, then the action.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class ChainedAction<T extends SettingsPresenter> implements ActionCallback<T> {

    private final ActionCallback<T> first;
    private final Action onDone;

    ChainedAction(ActionCallback<T> first, Action onDone) {
        this.first = first;
        this.onDone = onDone;
    }

    @Override
    public final void call(T t) {
        // first runs before onDone; if first throws, onDone is skipped.
        first.call(t);
        onDone.call();
    }

}
