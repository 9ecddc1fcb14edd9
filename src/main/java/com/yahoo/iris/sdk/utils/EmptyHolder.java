/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.yahoo.iris.sdk.utils;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
