/*
 * Keeps per-user settings in a preferences file named by the namespace followed by the current
 * user's id, which comes from the account holder on every access. Because the name is looked up
 * each time, a change of user switches files. With no user id, reads return defaults and writes
 * are dropped. The notification flags default to true. clearUserPreferences can wipe the file of
 * any user id, not only the current one.
 */
package com.yahoo.iris.sdk.utils.injection;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager.AccountHolder;

import dagger.Lazy;

/**
 * Wrapper SharedPreferences to be used for user-specific preferences.
 */
public final class UserPreferences extends BasePreferences {

    /**
     * Lazy, so the account holder is resolved on the first preference access rather than at
     * construction.
     */
    private final Lazy<AccountHolder> accountHolder;

    public UserPreferences(Application application, Lazy<AccountHolder> accountHolder) {
        super(application, "UserPreferences", "User shared preferences instance is null");
        this.accountHolder = accountHolder;
    }

    @Override
    final String getPreferencesName() {
        String id = accountHolder.get().getUserId();
        String name = namespacedName(id);
        return name;
    }

    /**
     * A null or empty id gives null, which getPreferences treats as no file; for example, id u1
     * gives the namespace followed by u1.
     */
    private String namespacedName(String userId) {
        if (TextUtils.isEmpty(userId)) {
        } else {
            return getNamespace() + userId;
        }
        return null;
    }

    public final void setShouldVibrate(boolean shouldVibrate) {
        putBoolean("notificationShouldVibrate", shouldVibrate);
    }

    public final boolean shouldVibrate() {
        return getBoolean("notificationShouldVibrate", true);
    }

    public final void setShouldBlinkLed(boolean shouldBlinkLed) {
        putBoolean("notificationShouldBlinkLed", shouldBlinkLed);
    }

    public final boolean shouldBlinkLed() {
        return getBoolean("notificationShouldBlinkLed", true);
    }

    public final void setShouldPlaySound(boolean shouldPlaySound) {
        putBoolean("notificationShouldPlaySound", shouldPlaySound);
    }

    public final boolean shouldPlaySound() {
        return getBoolean("notificationShouldPlaySound", true);
    }

    public final void setForAllMessages(boolean forAllMessages) {
        putBoolean("notificationForAllMessages", forAllMessages);
    }

    public final boolean forAllMessages() {
        return getBoolean("notificationForAllMessages", true);
    }

    public final void setShowHeadsUp(boolean showHeadsUp) {
        putBoolean("notificationShowHeadsUp", showHeadsUp);
    }

    public final boolean showHeadsUp() {
        return getBoolean("notificationShowHeadsUp", true);
    }

    public final boolean alertWhenOpen() {
        return getBoolean("notificationAlertWhenOpen", true);
    }

    /**
     * The stored value is a version: 0 when never reported, 1 after
     * markExcessiveSmartContactsDbSizeReported. A value above 1 fails the precondition check, and
     * any value above 0 counts as reported.
     */
    public final boolean hasReportedExcessiveSmartContactsDbSize() {
        String versionOfSmartContactsDbSizeReporting = "excessiveSmartContactsDbSizeReported";
        int defaultVersion = 0;
        int reportedVersion = getInt(versionOfSmartContactsDbSizeReporting, defaultVersion);
        PreconditionUtils.checkCondition(reportedVersion <= 1, "Invalid version number for reporting SmartContacts db's excessive size");
        return reportedVersion > 0;
    }

    public final void markExcessiveSmartContactsDbSizeReported() {
        String versionOfSmartContactsDbSizeReporting = "excessiveSmartContactsDbSizeReported";
        int version = 1;
        putInt(versionOfSmartContactsDbSizeReporting, version);
    }

    /**
     * Clears the preferences of the user with the given id.
     *
     * @param id the user's id
     */
    public final void clearUserPreferences(String id) {
        // An empty id returns without touching anything. Otherwise the file is opened directly by
        // name, regardless of the current user, and all its keys are cleared with an asynchronous
        // apply.
        if (TextUtils.isEmpty(id)) {
        } else {
            String prefsName = namespacedName(id);
            SharedPreferences preferences = openPreferences(prefsName);
            if (preferences != null) {
                preferences.edit().clear().apply();
            }
        }
    }
}
