/*
 * Base activity that takes its theme from the stored dark-theme preference. onCreate reads
 * GlobalPreferences and a lazy ThreadUtils from the component, records the flag and applies the
 * theme getTheme returns for it. On API 23 and up it also syncs the light status and navigation
 * bar flags with the theme's attributes. onResume rereads the flag and schedules recreate if it
 * changed.
 */
package com.yahoo.iris.sdk;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import dagger.Lazy;

public abstract class BaseThemedActivity
        extends AppCompatActivity
        implements ThemeResolver {
    private GlobalPreferences themeSettings;
    private Lazy<ThreadUtils> poster;
    /**
     * Flag the current theme was built with; onResume compares the stored preference against it.
     */
    private boolean nightMode;

    @Override
    public int getTheme(boolean nightwing) {
        return ThemeProvider.getNoActionBarTheme().getTheme(nightwing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeSettings = ComponentHolder.getComponent(this).getGlobalPreferences();
        this.poster = ComponentHolder.getComponent(this).getUtilsProvider();
        this.nightMode = themeSettings.isDarkThemeEnabled();

        int theme = getTheme(this.nightMode);

        setTheme(theme);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int uiFlags = decorView.getSystemUiVisibility();

            // Because isAttrTrue defaults to true, a theme that does not set this attribute gets
            // the light status bar flag.
            if (isAttrTrue(android.R.attr.windowLightStatusBar)) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            // The navigation bar attribute and flag are only handled from API 27 (O_MR1); on API
            // 23 to 26 only the status bar flag is updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                if (isAttrTrue(android.R.attr.windowLightNavigationBar)) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            decorView.setSystemUiVisibility(uiFlags);
        }
    }

    // Reads a boolean theme attribute, defaulting to true when it is not set
    private boolean isAttrTrue(int attribute) {
        TypedArray t = obtainStyledAttributes(new int[]{attribute});
        boolean value = t.getBoolean(0, true);
        t.recycle();
        return value;
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean nightMode = this.themeSettings.isDarkThemeEnabled();

        // Only a change since onCreate triggers recreate; the new instance's onCreate then records
        // the new flag, so the next resume sees no difference.
        if (this.nightMode != nightMode) {
            this.poster.get().postDelayed(this::recreate, 0L);
        }
    }
}
