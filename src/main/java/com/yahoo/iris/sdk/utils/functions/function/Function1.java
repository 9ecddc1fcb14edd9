/*
 * Single-argument function that maps a1 to R through call.
 */
package com.yahoo.iris.sdk.utils.functions.function;

public interface Function1<T1, R> {
    R call(T1 a);
}
