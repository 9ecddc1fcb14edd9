/*
 * Three-argument function whose call maps a1, a2 and a3 to R.
 */
package com.yahoo.iris.sdk.utils.functions.function;

public interface Function3<T1, T2, T3, R> {
    R call(T1 a1, T2 a2, T3 a3);
}
