package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Hands a presenter to callbacks, and holds picker results until a presenter is available.
 */
public final class PendingActionQueue<T extends SettingsPresenter> {

    final ActionCallback<ParcelableValue> resultConsumer;
    private final Func0<T> canRun;
    private final ActionCallback<T> target;
    private final Action fallback;

    /**
     * Starts as target. Each deferred action wraps it further, and dispatch resets it to target.
     */
    private ActionCallback<T> pending;

    /**
     * Args:
     * <ul>
     * <li><code>ActionCallback&lt;T&gt; target</code> is the callback that receives the presenter.</li>
     * <li><code>Func0&lt;T&gt; canRun</code> returns the presenter, or null while it is not
     * available; actions are then queued until the next <code>dispatch</code>.</li>
     * <li><code>ActionCallback&lt;ParcelableValue&gt; resultConsumer</code> is called with the
     * picker result.</li>
     * </ul>
     */
    PendingActionQueue(
            ActionCallback<T> target,
            Func0<T> canRun,
            ActionCallback<ParcelableValue> resultConsumer) {
        this(target, canRun, resultConsumer, null);
    }

    /**
     * A constructor with an optional argument:
     * <ul>
     * <li><code>Action fallback</code>, if not null, runs instead of the result consumer when the
     * picker returns result code 1 or no media</li>
     * </ul>
     */
    public PendingActionQueue(
            ActionCallback<T> target,
            Func0<T> canRun,
            ActionCallback<ParcelableValue> resultConsumer,
            Action fallback) {
        // pending and target begin as the same callback, so a dispatch before any queued action
        // only runs target.
        this.target = target;
        pending = target;
        this.canRun = canRun;
        this.resultConsumer = resultConsumer;
        this.fallback = fallback;
    }

    /**
     * Passes the presenter to the pending callbacks, then resets them to the target.
     */
    public final void dispatch(T t) {
        pending.call(t);
        pending = target;
    }

    /**
     * Handles the result of the media picker.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode != 0) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK && resultCode != MediaPickerActivity.RESULT_PHOTO_REMOVED) {
            return true;
        }
        final ParcelableValue result = MediaPickerActivity.parseResult(resultCode, data);
        // If fallback is null, the consumer always gets the result, even for RESULT_PHOTO_REMOVED or
        // an empty value. Otherwise RESULT_PHOTO_REMOVED or an empty result runs fallback.
        if ((resultCode != MediaPickerActivity.RESULT_PHOTO_REMOVED && result.hasValue()) || fallback == null) {
            runOrQueue(new MediaResultAction(this, result));
        } else {
            runOrQueue(fallback);
        }
        return true;
    }

    /**
     * Run action now or later.
     */
    private void runOrQueue(Action action) {
        // A null presenter from canRun means the action is deferred until the next dispatch.
        // Otherwise it runs at once, before this method returns.
        if (canRun.call() == null) {
            // chain action after the pending callbacks
            pending = new ChainedAction<>(pending, action);
        } else {
            // run action immediately
            action.call();
        }
    }

}
