/*
 * Property-change listener that re-runs a callback with the binding it was registered for. Any
 * property change, whatever its id or sender, triggers the call.
 */
package com.yahoo.iris.sdk.utils;

import android.databinding.Observable;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class RebindCallback extends Observable.OnPropertyChangedCallback {
    /**
     * Stored but not read by onPropertyChanged.
     */
    final DataBindingHelper2 outer;
    final ActionCallback callback;
    final Observable binding;

    RebindCallback(DataBindingHelper2 outer, ActionCallback callback, Observable binding) {
        super();
        this.outer = outer;
        this.callback = callback;
        this.binding = binding;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // Passes the stored binding rather than sender, so the callback always sees the same
        // observable it was registered against.
        this.callback.call(this.binding);
    }
}
