package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.c.a.RequestException;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account response after fetching account details from server
 */
public final class AccountResponse {

    /** API response code */
    public int result;

    /** Yahoo user alias */
    public String alias;

    /** Yahoo login */
    public String login;

    /** User guid */
    public String guid;

    /** Token */
    public String token;

    /** Registration time */
    public long regTime;

    /** The 'B' internet cookie as string */
    public String bCookie;

    /** The 'F' internet cookie as string */
    public String fCookie;

    /** The 'FS' internet cookie as string */
    public String fsCookie;

    /** The 'Y' internet cookie as string */
    public String yCookie;

    /** The 'T' internet cookie as string */
    public String tCookie;

    /** The 'SSL' internet cookie as string */
    public String sslCookie;

    /** The 'AO' internet cookie as string */
    public String aoCookie;

    /**
     * JSON object containing cookie information, to be stored as a string.
     */
    public String cookiesJson;

    /** 'T' cookie expiry in milliseconds, as string */
    public String tcookieExpiry;

    /** Yahoo API crumb */
    public String crumb;

    /** Yahoo login scrumb */
    public String scrumb;

    /** Yahoo tcrumb */
    public String tcrumb;

    /** Progressive registration uri */
    public String progregUri;

    /** Tumblr migration uri */
    public String tumblrMigrationUri;

    /**
     * Constructor
     *
     * @param response JSON response string from API
     * @throws RequestException if response is invalid or contains errors
     * @throws JSONException    if there were and issues with JSON response object
     */
    public AccountResponse(final String response) throws RequestException, JSONException
    {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response);
        // A missing result is handled by getRequiredInt before any other field is read.
        result = JsonHelper.getRequiredInt(json, "result");

        // account data is parsed only for these result codes
        if (result != 0 && result != 1260 && result != 1261) {
            return;
        }

        alias = JsonHelper.optString(json, "alias");
        login = JsonHelper.optString(json, "login");
        guid = JsonHelper.optString(json, "guid");
        token = JsonHelper.optString(json, "token");
        regTime = JsonHelper.optLong(json, "regTime");

        JSONObject cookies = null;
        try {
            // A missing or non-object "cookies" value leaves all cookie fields null.
            cookies = json.getJSONObject("cookies");
        } catch (JSONException e) {
            // no cookies in response
        }

        if (cookies != null) {
            cookiesJson = cookies.toString();

            bCookie = JsonHelper.optString(cookies, "B");
            // Each non-blank cookie value gets its name prefixed, for example value "abc" becomes
            // "B=abc". Blank values are stored without a prefix.
            if (!Utils.isNullOrBlankText(bCookie)) {
                bCookie = "B=" + bCookie;
            }

            fCookie = JsonHelper.optString(cookies, "F");
            if (!Utils.isNullOrBlankText(fCookie)) {
                fCookie = "F=" + fCookie;
            }

            fsCookie = JsonHelper.optString(cookies, "FS");
            if (!Utils.isNullOrBlankText(fsCookie)) {
                fsCookie = "FS=" + fsCookie;
            }

            yCookie = JsonHelper.optString(cookies, "Y");
            if (!Utils.isNullOrBlankText(yCookie)) {
                yCookie = "Y=" + yCookie;
            }

            tCookie = JsonHelper.optString(cookies, "T");
            if (!Utils.isNullOrBlankText(tCookie)) {
                tCookie = "T=" + tCookie;
            }

            sslCookie = JsonHelper.optString(cookies, "SSL");
            if (!Utils.isNullOrBlankText(sslCookie)) {
                sslCookie = "SSL=" + sslCookie;
            }

            aoCookie = JsonHelper.optString(cookies, "AO");
            if (!Utils.isNullOrBlankText(aoCookie)) {
                aoCookie = "AO=" + aoCookie;
            }

            // When cookies are present, "tcookieexp" is required. Its seconds are stored as a
            // millisecond string, for example 100 becomes "100000".
            tcookieExpiry = Long.toString(1000 * json.getLong("tcookieexp"));
        }

        crumb = JsonHelper.optString(json, "crumb");
        tcrumb = JsonHelper.optString(json, "tcrumb");
        scrumb = JsonHelper.optString(json, "scrumb");
        progregUri = JsonHelper.optString(json, "progregUri");
        tumblrMigrationUri = JsonHelper.optString(json, "tumblrMigrationUri");
    }
}
