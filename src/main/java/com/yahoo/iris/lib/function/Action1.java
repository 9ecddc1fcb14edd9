package com.yahoo.iris.lib.function;

/** An action taking one argument. */
public interface Action1<T> {
    /**
     * One abstract method, so a one-argument lambda fits.
     */
    void call(T t);
}
