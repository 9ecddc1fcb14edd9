package com.yahoo.iris.sdk.utils.functions.action;

/**
 * An action declared with two type parameters that receives only a value of
 * the second one.
 */
public interface Action1Alt<T1, T2> {
    /**
     * Only T2 appears in the signature; T1 takes no part in the call.
     */
    void call(T2 a2);
}
