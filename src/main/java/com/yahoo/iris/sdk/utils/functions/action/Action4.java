package com.yahoo.iris.sdk.utils.functions.action;

/**
 * A callback that takes four arguments and returns nothing.
 */
public interface Action4<T1, T2, T3, T4> {
    /**
     * The arguments are passed in declared order, and none is checked for null here.
     */
    void call(T1 a1, T2 a2, T3 a3, T4 a4);
}
