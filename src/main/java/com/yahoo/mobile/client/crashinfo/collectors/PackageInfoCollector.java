package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the versions of the other packages that matter for a crash (Play services, the web view),
 * as JSON objects with name, version code and version name; packages not installed are left out.
 */
public final class PackageInfoCollector {

    /**
     * Both web view package names are listed, and any of them that is installed is reported.
     */
    private static final String[] EXTRA_PACKAGES = {
            "com.google.android.gms", "com.google.android.webview", "com.android.webview"
    };

    private PackageInfoCollector() {
    }

    /**
     * Returns one object per installed package, in EXTRA_PACKAGES order, or an empty array when
     * none is installed. A null versionName leaves the version_name key out, because put with a
     * null value removes the key.
     */
    public static JSONArray collectExtraPackages(final Context context) throws JSONException {
        final JSONArray result = new JSONArray();
        final PackageManager pm = context.getPackageManager();
        for (final String name : EXTRA_PACKAGES) {
            try {
                final PackageInfo info = pm.getPackageInfo(name, 0);
                final JSONObject item = new JSONObject();
                item.put("name", name);
                item.put("version_code", info.versionCode);
                item.put("version_name", info.versionName);
                result.put(item);
            } catch (final PackageManager.NameNotFoundException ignore) {
                // not installed
            }
        }
        return result;
    }
}
