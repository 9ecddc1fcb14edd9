package com.yahoo.mobile.client.android.snoopy.partner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.LogLevel;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Partner detection: whether the app came preinstalled on the device, and the partner and
 * campaign named by the install referrer that the partner settings hold.
 */
@Deprecated
public final class PartnerManager {

    static final String PREFS_NAME = "com.yahoo.mobile.client.android.snoopy.partner";
    static final String KEY_INSTALL_REFERRER = "INSTALL_REFERRER";

    /** The partner and campaign codes of an install. */
    public static final class PartnerInfo {
        public final String partnerCode;
        public final String campaignCode;

        PartnerInfo(String partnerCode, String campaignCode) {
            this.partnerCode = partnerCode;
            this.campaignCode = campaignCode;
        }
    }

    /** "preinstalled" for an app of the system image, else null. */
    public String installType;
    public boolean hasPartner;
    public PartnerInfo partnerInfo;
    /** The stored install referrer, or null. */
    public String referrer;

    private PartnerManager() {}

    /**
     * Reads the install state of the app and the stored referrer; the partner comes from the
     * referrer's utm_source and the campaign from its utm_campaign.
     */
    public static PartnerManager initialize(Context context, LogLevel logLevel) {
        PartnerManager manager = new PartnerManager();
        ApplicationInfo appInfo = context.getApplicationInfo();
        // An updated system app still counts, because FLAG_UPDATED_SYSTEM_APP is tested alongside
        // FLAG_SYSTEM.
        if (appInfo != null && (appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
            manager.installType = "preinstalled";
        }

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Null when no referrer was stored.
        manager.referrer = settings.getString(KEY_INSTALL_REFERRER, null);
        if (!TextUtils.isEmpty(manager.referrer)) {
            // The leading "?" makes the referrer parse as a query string. For example,
            // "utm_source=abc&utm_campaign=xyz" gives partner abc and campaign xyz.
            Uri uri = Uri.parse("?" + manager.referrer);
            String partnerCode = uri.getQueryParameter("utm_source");
            // Without utm_source there is no partner, even when a campaign is set. The campaign
            // itself may be null.
            if (!TextUtils.isEmpty(partnerCode)) {
                manager.partnerInfo = new PartnerInfo(partnerCode, uri.getQueryParameter("utm_campaign"));
                manager.hasPartner = true;
            }
        }

        // Logs from the basic level up only. A null level logs nothing.
        if (logLevel != null && logLevel.levelValue >= LogLevel.YSNLogLevelBasic.levelValue) {
            Log.debug("$NPYPartner", "installType=" + manager.installType + ", partner="
                    + (manager.partnerInfo == null ? null : manager.partnerInfo.partnerCode));
        }
        return manager;
    }
}
