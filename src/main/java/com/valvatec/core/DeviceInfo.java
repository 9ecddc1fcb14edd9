/*
 * Gathers device and app facts for requests and telemetry: the advertising ID and Android ID,
 * fixed SDK source headers together with the host app's package and version, a dashboard namespace
 * string resource, and a language-region locale tag. Each method is static and reads from the
 * Context or the system on every call; nothing is cached.
 */
package com.valvatec.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class DeviceInfo {

    private static String getAppVersion(final Context context) {
        final String appPackageName = context.getPackageName();
        try {
            // Any failure, including an unknown package, gives an empty version string instead of
            // an exception.
            return context.getPackageManager().getPackageInfo(appPackageName, 0).versionName;
        } catch (final Exception ignore) {
            return "";
        }
    }

    static Map<String, String> getDeviceIds(final Context context) {
        final Map<String, String> deviceIds = new HashMap<>();
        String gpaid;
        try {
            // getAdvertisingIdInfo blocks and must not run on the main thread. The exceptions
            // listed below are swallowed, and the map is then simply left without gpaid.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info advertiserIdInfo = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
                // A null info object or an empty id is treated the same as no id.
                gpaid = advertiserIdInfo == null || TextUtils.isEmpty(advertiserIdInfo.getId()) ? null : advertiserIdInfo.getId();
            } else {
                gpaid = null;
            }
            if (gpaid != null) {
                deviceIds.put("gpaid", gpaid);
            }
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException | IOException | com.google.android.gms.common.GooglePlayServicesRepairableException e) {
            // no-op
        }
        String andid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is added every time, even when the lookup returns null.
        deviceIds.put("andid", andid);
        return deviceIds;
    }

    static Map<String, String> getAppHeaders(final Context context) {
        final Map<String, String> headers = new HashMap<>();
        // Source name and version are fixed, while appsrc and appsrcv identify the host app.
        // TelemetryEvent.send merges these four into every standard event.
        headers.put("src", "androidprivacysdk");
        headers.put("srcv", "1.4.3");
        headers.put("appsrc", context.getPackageName());
        headers.put("appsrcv", getAppVersion(context));
        return headers;
    }

    static String getDashboardNamespace(final Context context) {
        return context.getResources().getString(R.string.privacy_dashboard_namespace);
    }

    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // An empty part falls back to the PrivacyConstants default. For example, language "fr"
        // with no country gives "fr-" followed by the default country.
        language = TextUtils.isEmpty(language) ? PrivacyConstants.LocaleDefaults.LANGUAGE : language;
        String region = locale.getCountry();
        region = TextUtils.isEmpty(region) ? PrivacyConstants.LocaleDefaults.COUNTRY : region;
        return language + "-" + region;
    }
}
