/*
 * Empty class with no members; UnusedHolderFactory returns a new instance per get().
 */
package com.yahoo.iris.sdk.utils;

public final class UnusedHolder {

}
