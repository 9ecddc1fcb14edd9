/*
 * Callback with no arguments and no result, run through call().
 */
package com.yahoo.iris.sdk.utils.functions.action;

public interface Action {
    void call();
}
