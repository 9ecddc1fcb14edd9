/*
 * Applies a freshly fetched remote config to the shared ConfigManager, whose onSuccess posts this
 * task to its handler after each successful fetch. It reads the refresh interval first. It then
 * shows either a custom popup or, only if none was handed off, an app update prompt. Last it
 * applies the email domain list, the help URL template, the image cache version and the video
 * limit. Popups go out through showPopup, which moves them to the main thread; the other values
 * are written into the manager's fields or posted on its event bus. A RuntimeException at any step
 * is logged and reported, and every step after it is skipped for this run.
 */
package com.yahoo.iris.sdk.utils.config;

import android.text.TextUtils;

import com.yahoo.android.yconfig.ConfigReader;
import com.yahoo.android.yconfig.internal.PropertyKey;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConfigFetchTask implements Runnable {

    private final ConfigManager manager;

    @Override
    public final void run() {
        ConfigManager configManager = manager;
        try {
            // With no config reader, either because analytics are disabled or because the library
            // returned none, there is nothing to apply, so the manager keeps its defaults.
            if (configManager.appConfig == null) {
                // we don't have our config
            } else {
                JSONObject fetchInfo = configManager.appConfig.getJson("fetch_info");
                if (fetchInfo != null) {
                    // setFetchInterval treats the value as milliseconds and clamps it to between
                    // ten minutes and one hour, so 60000 becomes 600000; a missing key passes -1.
                    configManager.setFetchInterval(fetchInfo.optInt("fetch_interval", -1));
                }

                // Records whether a custom popup was handed off, so the update prompt below is
                // skipped for this run and at most one popup is queued per fetch.
                boolean pop = false;
                JSONObject popMessage = configManager.appConfig.getJson("pop_message");
                if (popMessage != null) { // only process if we actually have a pop message
                    String title = popMessage.optString("title", null);
                    String message = popMessage.optString("message", null);
                    String positiveText = popMessage.optString("action_text", null);

                    // check against the prereqs, we have everything we need to display the message
                    if (PreconditionUtils.checkAllNonNullOfThree(title, message, positiveText, "Missing fields required for popup message")) {
                        // optString without a default yields an empty string when the key is
                        // absent, and launchUrlIfConfirmed then opens nothing for the positive
                        // button.
                        String uri = popMessage.optString("action_url");
                        boolean isDialogRequired = popMessage.optBoolean("isRequired", false);

                        // if we have a cancel button, this means the user can dismiss the dialog and continue
                        // using the app.  If we don't have one, it means the user must make an action
                        // and go elsewhere.
                        String cancelText = null;
                        // Required popups get no cancel text, which showPopup's check demands;
                        // optional ones use cancel_text, or an empty string when that key is
                        // absent.
                        if (!isDialogRequired) {
                            cancelText = popMessage.optString("cancel_text");
                        }
                        configManager.showPopup(title, message, positiveText, cancelText, uri, isDialogRequired);
                        pop = true;
                    }
                }

                // This branch also runs when pop_message exists but lacks title, message or
                // action_text, because pop is still false in that case.
                if (!pop) {
                    JSONObject versionInfo = configManager.appConfig.getJson("version_info");
                    if (versionInfo != null) {
                        // True only when min_required exceeds the threshold in hasMinVersionCode;
                        // for example 17500 forces the update, while 17000 or a missing key falls
                        // through to the min_recommended check.
                        boolean minRequired = ConfigManager.hasMinVersionCode(versionInfo, "min_required");

                        if (minRequired || ConfigManager.hasMinVersionCode(versionInfo, "min_recommended")) {
                            String title =  versionInfo.optString("title", null);
                            String message;

                            // if a user has to make an update, lets force them to do so
                            if (minRequired) {
                                message = versionInfo.optString("required_message", null);
                            } else {
                                message = versionInfo.optString("recommended_message", null);
                            }

                            String buttonText = versionInfo.optString("action_text", null);
                            String actionUri = versionInfo.optString("update_uri", null);
                            // All four fields, including update_uri, must be present; unlike the
                            // custom popup, a missing link drops the prompt entirely.
                            if (PreconditionUtils.checkAllNonNullOfFour(title, message, buttonText, actionUri, "Missing required fields for an update message")) {
                                boolean isDialogRequired = false;

                                // if we have a cancel button, this means the user can dismiss the dialog and continue
                                // using the app.  If we don't have one, it means the user must make an action
                                // and go elsewhere.
                                String cancelText = null;
                                // A recommended update keeps its cancel text and stays
                                // dismissable; a required one gets no cancel text and is flagged
                                // as required.
                                if (!minRequired) {
                                    cancelText = versionInfo.optString("cancel_text");
                                } else {
                                    isDialogRequired = true;
                                }

                                configManager.showPopup(title, message, buttonText, cancelText, actionUri, isDialogRequired);
                            }
                        }
                    }
                }
                ConfigReader appConfig = configManager.appConfig;
                // The domain list is read as a JSON array straight from the reader's primary store
                // under the reader's namespace; with no primary store it stays null.
                PropertyKey domainsKey = new PropertyKey(appConfig.namespace, "allowed_email_domains");
                JSONArray domains = null;
                if (appConfig.store.primary != null) {
                    domains = appConfig.store.primary.getJSONArray(domainsKey);
                }
                // The existing list is replaced only when the array exists, so an empty array
                // leaves it empty; entries that read as empty strings are skipped.
                if (domains != null) {
                    configManager.allowedEmailDomains.clear();
                    int length = domains.length();
                    for (int index = 0; index < length; index++) {
                        String domain = domains.optString(index);
                        if (!TextUtils.isEmpty(domain)) {
                            configManager.allowedEmailDomains.add(domain);
                        }
                    }
                }
                JSONObject stringTemplates = configManager.appConfig != null ? configManager.appConfig.getJson("string_templates") : null;
                // The template keeps a %1$s slot that is filled as the locale parameter; without a
                // string_templates object, or without help_url in it, the built-in template is
                // used.
                configManager.helpUrl = (stringTemplates != null)
                        ? stringTemplates.optString("help_url", "https://help.example/kb/index?locale=%1$s&page=product&y=PROD_TGTHR_ANDROID")
                        : "https://help.example/kb/index?locale=%1$s&page=product&y=PROD_TGTHR_ANDROID";
                int version = configManager.appConfig != null ? configManager.appConfig.getInt("image_cache_version", 0) : 0;
                // Posted on every successful fetch, carrying 0 when image_cache_version is absent,
                // so subscribers receive the current version even if it did not change.
                configManager.eventBusProvider.get().post(new ImageCacheVersionEvent(version));
                // Falls back to 1 minute when video_limit_minutes is missing.
                configManager.loadVideoLimit(configManager.appConfig);
            }
        } catch (RuntimeException e) {
            // Catches failures from the JSON and config readers so a bad payload does not escape
            // into the handler's thread; values applied before the failure stay in place.
            if (Log.logLevel <= android.util.Log.ERROR) Log.errorWithMessageAndThrowable("YConfigUtils", "Unable to parse app config from YConfig", e);
            YCrashManager.logHandledException(e);
        }
    }

    ConfigFetchTask(ConfigManager manager) {
        this.manager = manager;
    }
}
