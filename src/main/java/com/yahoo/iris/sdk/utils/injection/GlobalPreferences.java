/*
 * Keeps app-wide settings in one preferences file named by the package-based namespace. Most
 * methods are typed accessors over the BasePreferences helpers, with fixed keys and defaults. A
 * few add logic: counters, JSON storage of a Key, and a debug-only endpoint lookup.
 * clearNonPersistedPreferences removes every key outside KEPT_KEYS, such as the last known YID,
 * the conversation key and the unsafe shutdown count.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Wrapper SharedPreferences to be used for global level preferences (not user or session specific).
 */
public final class GlobalPreferences extends BasePreferences {

    /**
     * Set of keys for BasePreferences that should be persisted.
     *
     * All other keys are cleared.
     */
    private static final Set<String> KEPT_KEYS = new HashSet<>();
    static {
        // A key is kept only if its string matches an entry here exactly, so renaming a key
        // without updating this set exposes it to clearing.
        KEPT_KEYS.add("lastLaunchedVersionCode");
        KEPT_KEYS.add("sendAMessageHintDismissed");
        KEPT_KEYS.add("feedbackDontAskAgain");
        KEPT_KEYS.add("feedbackLastTimeNotNowSelectedMs");
        KEPT_KEYS.add("feedbackAppForegroundCountSinceLastTimeNotNowSelected");
        KEPT_KEYS.add("feedbackNotNowCount");
        KEPT_KEYS.add("showShareWithIrisTutorial");
        KEPT_KEYS.add("enableSmartComms");
        KEPT_KEYS.add("featureCueGifShownAndDismissed");
        KEPT_KEYS.add("featureCueUnsendShownAndDismissed");
        KEPT_KEYS.add("featureCueMentionsShownAndDismissed");
        KEPT_KEYS.add("featureCuesTimeUnitFactor");
        KEPT_KEYS.add("customPermissionsCheckedVersion");
        KEPT_KEYS.add("currentImageCacheVersion");
        KEPT_KEYS.add("enableDarkTheme");
    }

    public GlobalPreferences(Application application) {
        super(application, "GlobalPreferences", "General shared preferences instance is null");
    }

    @Override
    final String getPreferencesName() {
        return getNamespace();
    }

    /**
     * Set user's last known YID.
     * @param yid the YID
     */
    public final void setLastKnownYid(String yid) {
        putString("user_last_known_yid", yid);
    }

    /**
     * Get user's last known YID.
     * @return YID or null
     */
    public final String getLastKnownYid() {
        return getString("user_last_known_yid");
    }

    /**
     * Reads the endpoint name stored under session_endpoint and looks it up in ENDPOINTS_BY_NAME;
     * a name with no entry returns DEFAULT_ENDPOINT. Outside debug or dogfood builds the call is
     * logged and reported, but it still returns an endpoint.
     */
    public final Session.Endpoint getSessionEndpoint() {
        if (!IrisSdk.isDebugOrDogfood()) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("GlobalPreferences", "Should not be getting session endpoint from prefs when not in debug");
            }
            YCrashManager.logHandledException(new IllegalStateException("Should not be getting session endpoint from prefs when not in debug"));
        }
        String defaultEndpoint = "session_endpoint";
        String endpointName = getString(defaultEndpoint);
        Session.Endpoint endpoint = IrisSessionProvider.ENDPOINTS_BY_NAME.get(endpointName);
        return endpoint != null ? endpoint : IrisSessionProvider.DEFAULT_ENDPOINT;
    }

    public final void resetLastLaunchedVersionCode() {
        // Writes the app's version code, the fixed value of PutLongEditor, as the last launched
        // one.
        putLongMarker("lastLaunchedVersionCode");
    }

    /**
     * Each call increments the stored count and returns the new value, so reading also counts. On
     * an empty file the first call returns 1 and the next returns 2.
     */
    public final int getFeedbackAppForegroundCountSinceLastTimeNotNowSelected() {
        return incrementInt("feedbackAppForegroundCountSinceLastTimeNotNowSelected");
    }

    /**
     * Saves current selected conversation/1:1 Key
     * @param key current conversation key.
     */
    public final void setCurrentConversationKey(Key key) {
        // A default Gson turns the Key into a JSON string, which getCurrentConversationKey parses
        // back.
        Gson gson = new GsonBuilder().create();
        String jsonString = gson.toJson(key);
        putString("currentConversationKey", jsonString);
    }

    /**
     * @return the current selected conversation
     */
    public final Key getCurrentConversationKey() {
        String defaultEmptyJson = "currentConversationKey";
        // When nothing is stored, getString gives null and Gson's fromJson returns null for a null
        // string, so the result is null.
        String jsonString = getString(defaultEmptyJson);
        Gson gson = new GsonBuilder().create();
        Key key = gson.fromJson(jsonString, Key.class);
        return key;
    }

    public final int getUnsafeShutdownCount() {
        return getInt("unsafeShutdownCount", 0);
    }

    public final void resetUnsafeShutdownCount() {
        putInt("unsafeShutdownCount", 0);
    }

    public final int incrementUnsafeShutdownCount() {
        return incrementInt("unsafeShutdownCount");
    }

    public final boolean shouldHighlightAtMentionsOnCompose() {
        // True only in debug or dogfood builds and only when the flag is stored as true; in other
        // builds the stored flag is ignored.
        return IrisSdk.isDebugOrDogfood() && getBoolean("highlightAtMentionsOnCompose", false);
    }

    /**
     * Features 1, 2 and 3 map to the gif, unsend and mentions cue keys; any other number writes
     * nothing. The flag is committed synchronously instead of applied.
     */
    public final void markFeatureCueShownAndDismissed(int feature) {
        if (feature == 1) {
            String key2 = "featureCueGifShownAndDismissed";
            commitBoolean(key2, true);
        } else {
            if (feature == 2) {
                String key1 = "featureCueUnsendShownAndDismissed";
                commitBoolean(key1, true);
            } else {
                if (feature == 3) {
                    String key = "featureCueMentionsShownAndDismissed";
                    commitBoolean(key, true);
                }
            }
        }
    }

    public final int getFeatureCuesTimeUnitFactor() {
        String key = "featureCuesTimeUnitFactor";
        // The default is one day in minutes: DAYS.toMinutes(1) is 1440, which fits in an int.
        long timeUnit = TimeUnit.DAYS.toMinutes(1);
        long tempQualifier = timeUnit;
        int defaultDays = (int) tempQualifier;
        return getInt(key, defaultDays);
    }

    /**
     * Always writes 1. getNotificationCacheVersion defaults to -1, so an unset value can be told
     * apart from a set one.
     */
    public final void setNotificationCacheVersion() {
        String key = "notificationCacheVersion";
        int defaultCacheVersion = 1;
        putInt(key, defaultCacheVersion);
    }

    public final int getNotificationCacheVersion() {
        String key = "notificationCacheVersion";
        int defaultCacheVersion = -1;
        return getInt(key, defaultCacheVersion);
    }

    public final void resetCustomPermissionsCheckedVersion() {
        // Writes the same fixed long as resetLastLaunchedVersionCode, but under the custom
        // permissions key.
        putLongMarker("customPermissionsCheckedVersion");
    }

    public final int getImageCacheVersion() {
        int defaultCacheVersion = 0;
        return getInt("currentImageCacheVersion", defaultCacheVersion);
    }

    public final void setImageCacheVersion(int version) {
        putInt("currentImageCacheVersion", version);
    }

    public final boolean isDarkThemeEnabled() {
        return getBoolean("enableDarkTheme", false);
    }

    public final void setDarkThemeEnabled(boolean enabled) {
        // Committed synchronously, like the feature cue flags, so the value is on disk when the
        // call returns.
        commitBoolean("enableDarkTheme", enabled);
    }

    /**
     * Method used to clear BasePreferences preserving only setting flags and states (to be persisted).
     */
    public final void clearNonPersistedPreferences() {
        // Removals are collected on one editor from a snapshot of all keys and applied together.
        // If the file can't be opened, nothing changes.
        SharedPreferences.Editor editor;
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
        } else {
            editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                if (!KEPT_KEYS.contains(key)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }

    /**
     * @return the custom permissions checked version
     */
    public final long getCustomPermissionsCheckedVersion() {
        String checked = "customPermissionsCheckedVersion";
        // Read with GetLongValue because the marker is stored as a long. An absent key and a file
        // that can't be opened both give 0.
        return super.read(new GetLongValue(checked), 0L);
    }
}
