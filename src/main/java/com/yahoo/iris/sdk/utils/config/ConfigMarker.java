/*
 * Declares an empty interface; it has no methods and adds no behavior.
 */
package com.yahoo.iris.sdk.utils.config;

public interface ConfigMarker {
}
