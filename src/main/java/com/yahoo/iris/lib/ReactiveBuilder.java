/*
 * Extends Scope with factory methods that wrap new scope variables in data-binding observables and
 * record each wrapper as a stage. Many methods are aliases: several names reach the same generic,
 * int, variable or sequence creation through the same Scope call. The bound flag decides whether a
 * new stage or child builder starts at once. onBind and onRecycle walk the stages first and then
 * the children, recursively.
 */
package com.yahoo.iris.lib;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.function.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * A scope that also builds the observable fields a data-binding layout reads. Each field follows a
 * variable of this scope, but only while the builder is bound ({@link #onBind()} to
 * {@link #onRecycle()}); child builders are bound and recycled with their parent.
 *
 * @param <T> the concrete builder type
 */
public class ReactiveBuilder<T extends ReactiveBuilder<T>> extends Scope {
    /**
     * Every binding made by this builder, in creation order. Stages are never removed, so each
     * later onBind enters all of them again.
     */
    private final List<Stage> stages = new ArrayList<>();
    /**
     * Also added to the scope's children, so closing this builder closes them too.
     */
    private final List<ReactiveBuilder<?>> childBuilders = new ArrayList<>();
    /**
     * True from onBind until onRecycle.
     */
    private boolean bound;

    private <S extends Stage> S stage(S stage) {
        stages.add(stage);
        // A field made while bound starts following its variable at once.
        if (bound) {
            stage.enter();
        }
        return stage;
    }

    public final <V> GenericVariableBinding<V> bindValue(Func0<V> func) {
        // The variable is non-shared and owned by this scope, while its binding wrapper is
        // recorded as a stage.
        return stage(new GenericVariableBinding<>(newVariable(func)));
    }

    public final <V> ObservableField<V> observableField(Func0<V> func) {
        return bindValue(func);
    }

    public final <V> ObservableField<V> createObservable(Func0<V> func) {
        return bindValue(func);
    }

    public final ObservableInt bindInt(Func0<Integer> func) {
        return stage(new IntegerVariableBinding(newVariable(func)));
    }

    /** A view visibility (View.VISIBLE, GONE...) as an observable int. */
    public final ObservableInt createVisibility(Func0<Integer> func) {
        return bindInt(func);
    }

    public final ObservableBoolean bindBoolean(Func0<Boolean> func) {
        return stage(new BooleanVariableBinding(newVariable(func)));
    }

    public final ObservableFloat observableFloat(Func0<Float> func) {
        return stage(new FloatVariableBinding(newVariable(func)));
    }

    public final <V> Variable<V> createVariable(Func0<V> func) {
        return newVariable(func);
    }

    public final <V> Variable<V> bindVariable(Func0<V> func) {
        return newVariable(func);
    }

    public final <V> Variable<V> bindSharedVariable(Func0<V> func) {
        // The shared variable is added with true, which Scope rejects when this builder was
        // created on the read thread.
        return newSharedVariable(func);
    }

    public final <E, C> Sequence<E> stableSort(Collation<C> collation, KeyPosition keyPosition, Func1<C, E> mapper) {
        return newSequence(collation, keyPosition, mapper);
    }

    public final <E, C> Sequence<E> mapSequence(Collation<C> collation, KeyPosition keyPosition, Func1<C, E> mapper) {
        return newSequence(collation, keyPosition, mapper);
    }

    public final <E, C> Sequence<E> bindSequence(Collation<C> collation, KeyPosition keyPosition, Func1<C, E> mapper) {
        return newSequence(collation, keyPosition, mapper);
    }

    /** Keeps the object until this scope closes. */
    public final <R extends Releasable> R track(R child, boolean fromDeferred) {
        return add(child, fromDeferred);
    }

    public final <R extends Releasable> R add(R child) {
        return add(child, false);
    }

    public final <R extends Releasable> boolean remove(R child) {
        // Only scope ownership changes. A child builder stays in childBuilders and is still bound
        // and recycled with this one.
        return removeChild(child);
    }

    /** A child builder is closed, bound and recycled together with this one. */
    public final <C extends ReactiveBuilder<?>> C addChild(C child) {
        childBuilders.add(child);
        add(child, false);
        if (bound) {
            // A child added while bound is bound at once so it matches its parent.
            child.onBind();
        }
        return child;
    }

    /** Starts every field following its variable. */
    public void onBind() {
        bound = true;
        for (Stage stage : stages) {
            stage.enter();
        }
        for (ReactiveBuilder<?> child : childBuilders) {
            child.onBind();
        }
    }

    /** Stops every field following its variable; the fields keep their last values. */
    public void onRecycle() {
        bound = false;
        for (Stage stage : stages) {
            stage.exit();
        }
        for (ReactiveBuilder<?> child : childBuilders) {
            child.onRecycle();
        }
    }
}
