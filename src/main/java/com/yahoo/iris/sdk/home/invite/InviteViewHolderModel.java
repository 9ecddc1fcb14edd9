package com.yahoo.iris.sdk.home.invite;

import android.databinding.ObservableInt;

import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.function.Func0;

/**
 * Model of one row of the invite-to-team list; its observable fields follow their variables while
 * the row is bound.
 */
public abstract class InviteViewHolderModel<T extends InviteViewHolderModel<T>> extends ReactiveBuilder<T> {

    /**
     * Protected and final, so every row model makes its int observables the same way.
     */
    protected final ObservableInt createIntObservable(Func0<Integer> func) {
        return bindInt(func);
    }
}
