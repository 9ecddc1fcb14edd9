package com.yahoo.iris.sdk.utils.functions.action;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result. It is expected to operate via side-effects.
 */
public interface ActionCallback<T1> {
    /**
     * Performs this operation on the given argument.
     *
     * @param a1 the input argument
     */
    void call(T1 a1);
}
