/*
 * Declares an empty final class with no fields or methods.
 */
package com.yahoo.mobile.client.crash;

public final class Sentinel {
}
