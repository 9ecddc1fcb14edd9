/*
 * Hands out four ThemeResolver singletons that map a night-mode flag to a style resource. Each is
 * created once in the static initializer and returned by its getter on every call. The media and
 * splash resolvers return one style whatever the flag; the transparent and no-action-bar resolvers
 * return a Robin style for false and a NightWing style for true. BaseThemedActivity uses the
 * no-action-bar resolver by default.
 */
package com.yahoo.iris.sdk;

import com.yahoo.mobile.client.android.mischief.R;

public final class ThemeProvider {
    private static final ThemeNoActionBar noActionBarTheme;
    private static final ThemeTransparent transparentTheme;
    private static final ThemeSplash splashTheme;
    private static final ThemeMedia mediaTheme;

    static {
        noActionBarTheme = new ThemeProvider.ThemeNoActionBar();
        transparentTheme = new ThemeProvider.ThemeTransparent();
        splashTheme = new ThemeProvider.ThemeSplash();
        mediaTheme = new ThemeProvider.ThemeMedia();
    }

    public static ThemeResolver getNoActionBarTheme() {
        return noActionBarTheme;
    }

    public static ThemeResolver getTransparentTheme() {
        return transparentTheme;
    }

    public static ThemeResolver getSplashTheme() {
        return splashTheme;
    }

    public static ThemeResolver getMediaTheme() {
        return mediaTheme;
    }

    private static final class ThemeMedia
            implements ThemeResolver {
        @Override
        public final int getTheme(boolean nightwing) {
            // Ignores nightwing, so media screens get the same style in both modes.
            return R.style.mischief_MediaTheme_NoActionBar;
        }
    }

    private static final class ThemeSplash
            implements ThemeResolver {
        @Override
        public final int getTheme(boolean nightwing) {
            // Ignores nightwing as well; the splash style is the same in both modes.
            return R.style.mischief_AppTheme_Splash;
        }
    }

    private static final class ThemeTransparent
            implements ThemeResolver {
        @Override
        public final int getTheme(boolean nightwing) {
            if (!nightwing)
                return R.style.mischief_AppTheme_Robin_Transparent;

            return R.style.mischief_AppTheme_NightWing_Transparent;
        }
    }

    private static final class ThemeNoActionBar
            implements ThemeResolver {
        @Override
        public final int getTheme(boolean nightwing) {
            if (!nightwing)
                return R.style.mischief_AppTheme_Robin_NoActionBar;

            return R.style.mischief_AppTheme_NightWing_NoActionBar;
        }
    }
}
