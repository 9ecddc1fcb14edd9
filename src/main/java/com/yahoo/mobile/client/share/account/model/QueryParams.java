/*
 * Map of query parameters that is filled from several sources and then written onto a Uri.Builder.
 * Callers can add free-form key:value pairs, debug pairs saved in the default shared preferences,
 * and per-user crumb and tcrumb tokens from the account manager. appendTo then adds app, SDK,
 * locale, notification and lock parameters, and writes every entry in key order. The locale and
 * the locale config derived from it are looked up once and cached.
 */
package com.yahoo.mobile.client.share.account.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.avatar.NotificationHelper;
import com.yahoo.mobile.client.share.account.controller.AccountUtils.YahooLocale;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public final class QueryParams extends HashMap<String, String> {
    /** Account manager. */
    private final AccountManager2 account;

    /** Locale config. */
    private YahooLocale config;

    /** Current locale. */
    private Locale locale;

    //-------------------------------------------------------------------------

    public QueryParams(final AccountManager2 accountMgr) {
        account = accountMgr;
    }

    //-------------------------------------------------------------------------

    /** Appends key-value pairs in an array. */
    public final void putAllPairs(final String[] pairs) {
        // Each pair is split on every colon and kept only if it has exactly two parts, which are
        // then trimmed. For example, ' lang : en ' gives lang=en, while 'a:b:c' or 'a' is skipped.
        // A later pair overwrites an earlier one with the same key.
        for (final String pair : pairs) {
            final String[] keyValue = pair.split(":");
            if (keyValue.length == 2) {
                put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
    }

    /** Reads from Shared Preference the saved debugging params. */
    public final void loadDebugParams(final Context context) {
        final Set<String> debugParams = PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet(context.getString(R.string.YAHOO_ACCOUNT_SIGN_IN_SIGN_UP_PARAMS_DEBUG), null);
        // The set's order is not defined, so when two saved pairs share a key, which one wins is
        // not fixed.
        if (!Utils.isEmptyCollection(debugParams)) {
            final String[] paramArray = new String[debugParams.size()];
            int index = 0;
            for (final String param : debugParams) {
                paramArray[index++] = param;
            }
            putAllPairs(paramArray);
        }
    }

    /** Appends key-value pair to query: crumb. */
    public final void putCrumb(final String userId) {
        String crumb = account.getAccount(userId).getAccessToken();
        // A missing token is sent as an empty crumb value rather than being left out.
        if (crumb == null) {
            crumb = "";
        }
        put("crumb", crumb);
    }

    /** Appends key-value pair to query: tcrumb. */
    public final void putTcrumb(final String userId) {
        String crumb = account.getAccount(userId).getRefreshToken();
        if (crumb == null) {
            crumb = "";
        }
        put("tcrumb", crumb);
    }

    public final void appendTo(final Uri.Builder builder) {
        // Keys put here replace any entries of the same name added earlier, such as debug pairs,
        // because put overwrites the value.
        final Context context = account.appContext;

        // Static params
        put("ywa_id", "1000000079");
        put("appsrc", account.appId);
        put("appsrcv", account.configName);

        // SDK specific
        put("src", account.sdkName);
        put("srcv", account.sdkVersion);
        put(".asdk_embedded", "1");

        // Locale config
        put("intl", getConfig().country.toLowerCase());
        put("lang", getConfig().locale);
        put(".lang", getConfig().locale);
        put("locale", getConfig().locale);

        // Sub-app ID
        put("appid", account.appContext.getPackageName());

        // Fetch push notification status
        put("push", String.valueOf(NotificationHelper.getNotificationStatus(context)));

        // Fetch passcode status
        put("applock", account.getSessionManager().isLockRequired() ? "1" : "0");

        // Fetch notification level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationHelper.hasNotificationChannel(context)) {
            // Channel importance is sent only on Android O and later, where notification channels
            // exist, and only when a channel is present.
            put("push_priority", String.valueOf(NotificationHelper.getChannelImportance(context)));
        }

        // Check debug bucket setting
        final String debugBucket = PreferenceManager
                .getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.KEY_DEBUG_BUCKET_OVERRIDE), "");
        // An empty override, which is also the stored default, means no .bucket parameter is
        // added.
        if (!debugBucket.isEmpty()) {
            put(".bucket", debugBucket);
        }

        // Append parameters in sorted key order.
        final String[] sortedParams = keySet().toArray(new String[0]);
        // Sorting keeps the output order stable. For example, the keys src, appid and intl are
        // appended as appid, intl, src.
        Arrays.sort(sortedParams);
        for (final String param : sortedParams) {
            builder.appendQueryParameter(param, get(param));
        }
    }

    private YahooLocale getConfig() {
        if (config == null) {
            config = YahooLocale.forLocale(getLocale());
        }
        return config;
    }

    /**
     * The locale is cached on the first call, so a later change to the default locale does not
     * affect this object.
     */
    public final Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }
}
