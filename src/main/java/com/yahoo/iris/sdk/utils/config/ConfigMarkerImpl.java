/*
 * Implements the empty ConfigMarker interface with a class that has no members.
 */
package com.yahoo.iris.sdk.utils.config;

public final class ConfigMarkerImpl implements ConfigMarker {
}
