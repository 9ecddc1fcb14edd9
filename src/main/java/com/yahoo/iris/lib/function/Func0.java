package com.yahoo.iris.lib.function;

/** A function taking no arguments and returning a value. */
public interface Func0<R> {
    /**
     * One abstract method, so a lambda returning a value fits.
     */
    R call();
}
