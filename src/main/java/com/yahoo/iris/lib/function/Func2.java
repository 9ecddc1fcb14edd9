package com.yahoo.iris.lib.function;

/** A function taking two arguments and returning a value. */
public interface Func2<T1, T2, R> {
    /**
     * One abstract method, so a two-argument lambda returning a value fits.
     */
    R call(T1 t1, T2 t2);
}
