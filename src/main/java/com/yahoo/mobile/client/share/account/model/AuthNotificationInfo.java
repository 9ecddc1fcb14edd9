package com.yahoo.mobile.client.share.account.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authentication notification info - contains all the information required to show an authentication
 * notification
 */
public final class AuthNotificationInfo {

    /** Yahoo user id */
    public String yid;

    /** Alert message to display to the user */
    public String alert;

    /** Alias displayed to the user */
    public String alias;

    /** Expiry time of the notification */
    public Date expiry;

    /** YES button text */
    public String yes;

    /** NO button text */
    public String no;

    /** Whether the notification is silent or not */
    public boolean silent;

    /** Notification topic */
    private String topic;

    /** Destination path */
    public String path;

    /** Value to use to check status */
    public String statusPath;

    /** Display type */
    public String displayType;

    /** Request id */
    public String requestId;

    /** Acknowledgement value */
    public String ack;

    /** Raw notification json of the last parsed notification */
    private static String rawJson;

    /**
     * NotificationInfo JSON format:
     *
     * {
     *     "data" :
     *     {
     *         "auth_info":
     *         {
     *             "path"        : "path",
     *             "no"          : "no",
     *             "yes"         : "yes",
     *             "alias"       : "alias",
     *             "statusPath"  : "stat_path",
     *             "expiry_time" : "expiry_time",
     *             "request_id"  : "request_id",
     *             "silent"      : silent
     *         },
     *         "alert": "alert",
     *     },
     *     "meta":
     *     {
     *         "yid": "yid",
     *         "topic": "topic"
     *     }
     * }
     *
     * @param json JSON input string
     * @return AuthNotificationInfo object
     * @throws JSONException on badly formatted or unexpected input
     */
    public static AuthNotificationInfo parse(final String json) throws JSONException {
        // rawJson is static and is set before parsing, so toString on any instance returns the
        // last input given to parse, even if that parse failed.
        rawJson = json;

        AuthNotificationInfo info = new AuthNotificationInfo();

        JSONObject j = new JSONObject(json);
        info.yid = j.getJSONObject("meta").getString("yid");
        info.topic = j.getJSONObject("meta").getString("topic");

        JSONObject authInfo = j.getJSONObject("data").getJSONObject("auth_info");
        // path, alert, yes, no, alias and statusPath are required; the other auth_info keys are
        // optional.
        info.path = authInfo.getString("path");

        if (authInfo.has("silent")) {
            info.silent = authInfo.getBoolean("silent");
        }

        if (authInfo.has("displayType")) {
            info.displayType = authInfo.getString("displayType");
        }

        if (authInfo.has("request_id")) {
            info.requestId = authInfo.getString("request_id");
        }

        info.alert = j.getJSONObject("data").getString("alert");
        info.yes = authInfo.getString("yes");
        info.no = authInfo.getString("no");
        info.alias = authInfo.getString("alias");
        info.statusPath = authInfo.getString("statusPath");

        try {
            // The expiry is parsed as UTC. If it is badly formatted, the failure is only logged
            // and expiry stays null, but if the key is missing, a JSONException is thrown.
            SimpleDateFormat expiryFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            expiryFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            info.expiry = expiryFormat.parse(authInfo.getString("expiry_time"));
        } catch (final ParseException e) {
            Log.e("AuthNotificationInfo",  e.getLocalizedMessage());
        }

        if (authInfo.has("ack")) {
            info.ack = authInfo.getString("ack");
        }

        return info;
    }

    @Override
    public String toString() {
        return rawJson;
    }
}
