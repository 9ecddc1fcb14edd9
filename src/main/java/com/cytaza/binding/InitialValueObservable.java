/*
 * Wraps a source so that each subscriber first gets the source subscription and then one initial
 * value, delivered during subscribe. asObservable() gives a view that subscribes the source only.
 * Subclasses supply both parts through subscribeSource and getInitialValue.
 */
package com.cytaza.binding;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subscribes the source and then emits the initial value; {@link #asObservable()} skips the initial value.
 */
public abstract class InitialValueObservable<T> extends Observable<T> {
    @Override protected final void subscribeActual(Observer<? super T> observer) {
        // The source is subscribed first so that the observer receives onSubscribe before the
        // initial onNext.
        subscribeSource(observer);
        observer.onNext(getInitialValue());
    }

    final public Observable<T> asObservable() {
        return new ForwardingObservable();
    }

    private final class ForwardingObservable extends Observable<T> {
        @Override protected final void subscribeActual(Observer<? super T> observer) {
            InitialValueObservable.this.subscribeSource(observer);
        }
    }

    public abstract void subscribeSource(Observer<? super T> observer);
    public abstract T getInitialValue();
}
