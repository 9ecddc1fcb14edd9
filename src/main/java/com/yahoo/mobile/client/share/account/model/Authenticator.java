package com.yahoo.mobile.client.share.account.model;

import android.content.Context;

import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authenticator object
 * Authenticator object is used to authenticate user and obtain credentials
 */
public final class Authenticator {

    /** Type of Authenticator */
    public final String type;

    /** Value of Authenticator */
    public final String value;

    /** Which subsequent credential types are allowed to be retrieved using this Authenticator */
    public List<String> allowedKeys;

    /**
     * Constructor
     *
     * @param type  authenticator type identifier
     * @param value authenticator value
     */
    public Authenticator(final String type, final String value) {
        // A null or blank value is rejected. A null type would fail with an exception at the
        // equals call below.
        if (Utils.isNullOrBlankText(value)) {
            throw new IllegalArgumentException("Empty authenticator value");
        }

        this.type = type;
        this.value = value;

        // Only "slcc" and "token" get allowedKeys; for any other type the list stays null.
        if (this.type.equals("slcc")) {
            this.allowedKeys = new ArrayList<>(Arrays.asList("token",
                                                        "cookies",
                                                        "totpSeed",
                                                        "crumb",
                                                        "tcrumb"));

        } else if (this.type.equals("token")) {
            this.allowedKeys = new ArrayList<>(Arrays.asList("cookies",
                                                        "totpSeed",
                                                        "crumb",
                                                        "tcrumb"));
        }
    }

    /**
     * Generate device JSON from device Id and NAME
     * "deviceId", "deviceName", "deviceType" and "appId" fields
     *
     * @param context the Android context that this method is called from
     * @return device id and name as JSON object
     */
    public static JSONObject deviceJson(final Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", AccountUtils.getDeviceId(context));
            json.put("deviceName", AccountUtils.getDeviceName());
            // deviceType is filled with the device name, the same value as deviceName.
            json.put("deviceType", AccountUtils.getDeviceName());
            json.put("appId", context.getPackageName());
        } catch (final JSONException e) {
            // If any put fails, null is returned instead of a partly filled object.
            return null;
        }
        return json;
    }

    /**
     * Factory method to create a token authenticator
     *
     * @param token the Yahoo token value
     * @return A new Authenticator object of type token
     */
    public static Authenticator forToken(final String token) {
        return new Authenticator("token", token);
    }

    /**
     * Add scrumb to allowedKeysField
     */
    public void addScrumb() {
        // This throws when allowedKeys is null, which is the case for types other than "slcc" and
        // "token".
        allowedKeys.add("scrumb");
    }
}
