/*
 * Maps a night-mode flag to the style resource id to apply.
 */
package com.yahoo.iris.sdk;

public interface ThemeResolver {
    int getTheme(boolean isNightMode);
}
