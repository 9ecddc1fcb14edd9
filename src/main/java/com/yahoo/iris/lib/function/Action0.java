package com.yahoo.iris.lib.function;

/** An action taking no arguments. */
public interface Action0 {
    /**
     * One abstract method, so a lambda or method reference fits.
     */
    void call();
}
