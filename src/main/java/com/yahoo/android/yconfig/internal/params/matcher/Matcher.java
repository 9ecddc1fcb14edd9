/*
 * A single-method contract that resolves a variable's value to one chosen result.
 */
package com.yahoo.android.yconfig.internal.params.matcher;

/**
 * Picks one value from a map of condition keys; null means neither a match nor a "__def" key.
 */
public interface Matcher {
    Object match(Object variableValue);
}
