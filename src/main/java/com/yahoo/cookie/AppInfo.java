package com.yahoo.cookie;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;

/**
 * A snapshot of the cookie provider's state: the B and AO cookies, the ad id and the flags that
 * come with them, and a cookie store holding every cookie to send.
 */
public final class AppInfo {
    public final HttpCookie bCookie;
    public final HttpCookie aoCookie;
    public final Boolean targeting;
    public final String frequency;
    public final Boolean limitedAdTracking;
    public final String googlePlayAdId;
    public final String sha1GooglePlayAdId;
    public final String bgurid;
    public final String sha1Bgurid;
    public final String bigNum;
    public final int pv4;
    public final Boolean video;
    public final String urid;
    public final String appId;
    public final String appVersion;
    public final String osVersion;
    public final String privacyString;
    public final CookieStore cookieStore;

    /** Values the telemetry reads, derived from the fields above. */
    public final String bcookie;
    public final String hashedAdvertiserId;
    public final String deviceId;
    public final String ydi;
    public final String diaId;
    public final boolean optOut;
    public final boolean limitAdTracking;
    /** The ids the analytics loggers identify the device by: the advertising id, else the device id. */
    public final String primaryId;
    public final String fallbackId;

    /** Not known to the provider; kept empty. */
    public final String androidId = null;
    public final String diaIdUuid = null;
    public final String macAddress = null;
    public final String aim = null;
    public final int uuidSource = 0;
    public final String lGuid = null;
    public final String eLsid = null;

    /**
     * An empty state with a fresh empty cookie store. pv4 is 0 and all else is null, so every
     * derived flag is false.
     */
    public AppInfo() {
        this(null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null,
                new CookieManager().getCookieStore());
    }

    public AppInfo(HttpCookie bCookie, HttpCookie aoCookie, Boolean targeting, String frequency,
                   Boolean limitedAdTracking, String googlePlayAdId, String sha1GooglePlayAdId, String bgurid,
                   String sha1Bgurid, String bigNum, int pv4, Boolean video, String urid, String appId,
                   String appVersion, String osVersion, String privacyString, CookieStore cookieStore) {
        this.bCookie = bCookie;
        this.aoCookie = aoCookie;
        this.targeting = targeting;
        this.frequency = frequency;
        this.limitedAdTracking = limitedAdTracking;
        this.googlePlayAdId = googlePlayAdId;
        this.sha1GooglePlayAdId = sha1GooglePlayAdId;
        this.bgurid = bgurid;
        this.sha1Bgurid = sha1Bgurid;
        this.bigNum = bigNum;
        this.pv4 = pv4;
        this.video = video;
        this.urid = urid;
        this.appId = appId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.privacyString = privacyString;
        this.cookieStore = cookieStore;
        // A null B cookie gives a null bcookie.
        this.bcookie = bCookie == null ? null : bCookie.getValue();
        this.hashedAdvertiserId = sha1GooglePlayAdId;
        // deviceId, ydi and fallbackId all hold urid. diaId and primaryId hold the ad id.
        this.deviceId = urid;
        this.ydi = urid;
        this.diaId = googlePlayAdId;
        // Only Boolean.TRUE counts; a null targeting or limitedAdTracking reads as false.
        this.optOut = Boolean.TRUE.equals(targeting);
        this.limitAdTracking = Boolean.TRUE.equals(limitedAdTracking);
        this.primaryId = googlePlayAdId;
        this.fallbackId = urid;
    }
}
