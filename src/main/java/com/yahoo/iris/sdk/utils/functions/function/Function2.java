/*
 * Two-argument function whose call combines a1 and a2 into R.
 */
package com.yahoo.iris.sdk.utils.functions.function;

public interface Function2<T1, T2, R> {
    R call(T1 a1, T2 a2);
}
