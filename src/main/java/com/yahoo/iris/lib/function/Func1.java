package com.yahoo.iris.lib.function;

/** A function taking one argument and returning a value. */
public interface Func1<T, R> {
    /**
     * One abstract method, so a one-argument lambda returning a value fits.
     */
    R call(T t);
}
