/*
 * Handles a tap on the help row. It logs a user_settings_help tap, builds a language_country tag
 * from the default Locale, and opens configManager.helpUrl through the injected UrlOpener, using
 * helpUrl as a format string with that tag as its argument.
 */
package com.yahoo.iris.sdk.settings;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.config.ConfigManager;

import java.util.Locale;

final class HelpClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    HelpClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_help", "user_settings", null);
        UrlOpener urlOpener = fragment.helpLauncherProvider.get();
        FragmentActivity activity = fragment.getActivity();
        ConfigManager configManager = fragment.configProvider.get();
        Locale locale = Locale.getDefault();
        // A missing language falls back to en and a missing country to US, so the tag always has
        // two parts. For example, a French locale without a country gives fr_US.
        String language = (locale == null || TextUtils.isEmpty(locale.getLanguage())) ? "en" : locale.getLanguage();
        String country = (locale == null || TextUtils.isEmpty(locale.getCountry())) ? "US" : locale.getCountry();
        urlOpener.openUrl(activity, String.format(configManager.helpUrl, new Object[]{language + "_" + country}));
    }
}
