package com.cytaza.binding;

import b.a.d_2;
import b.a.f_2;

/**
 * Subscribes the source and then emits the initial value; {@link #asObservable()} skips the initial value.
 */
public abstract class InitialValueObservable<T> extends d_2<T> {
    /**
     * Order matters: subscribeSource runs before getInitialValue(), so the listener is in place
     * before the observer receives the current value.
     */
    @Override protected final void a(f_2<? super T> observer) {
        subscribeSource(observer);
        observer.b_(getInitialValue());
    }

    final public d_2<T> asObservable() {
        return new ForwardingObservable();
    }

    /**
     * This subscribes only the source, so observers get later changes but no initial value.
     */
    private final class ForwardingObservable extends d_2<T> {
        @Override protected final void a(f_2<? super T> observer) {
            InitialValueObservable.this.subscribeSource(observer);
        }
    }

    public abstract void subscribeSource(f_2<? super T> observer);
    public abstract T getInitialValue();
}
