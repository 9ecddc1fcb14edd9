package com.yahoo.iris.sdk.utils.functions.function;

/**
 * A function of no arguments that returns a result of type R.
 */
public interface Function0<R> {
    /**
     * Each call may compute a new result, because nothing here caches it.
     */
    R call();
}
