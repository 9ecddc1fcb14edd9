package com.yahoo.iris.lib.function;

/** An action taking two arguments. */
public interface Action2<T1, T2> {
    /**
     * One abstract method, so a two-argument lambda fits.
     */
    void call(T1 t1, T2 t2);
}
