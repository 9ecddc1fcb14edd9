/*
 * Fetches config by POSTing the RequestPayload JSON over HTTPS. The constructor adds the SDK
 * version to the url as a query parameter and sets the user agent, which all instances share.
 * openStream adds a B cookie from the analytics GUID to the process-wide cookie store and sends
 * all stored cookies. It also derives the X-YT flag from the Y and T cookies and picks an
 * If-None-Match etag from the stored mapping. After the response it records status, duration,
 * request id and etag, and returns the body stream for 200 or 304. release disconnects that
 * connection.
 */
package com.yahoo.android.yconfig.internal.fetcher;

import android.content.Context;
import android.os.Build;

import com.yahoo.android.yconfig.ResIds;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.android.yconfig.internal.util.CookieUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class HttpConfigFetcher extends ConfigFetcher {

    /**
     * Static, so every constructor call with a non-null context overwrites the one user agent used
     * by all instances.
     */
    private static String userAgent;
    private static CookieStore cookieStore;
    static {
        // A static store from a fresh CookieManager keeps cookies across fetches for the life of
        // the process; openStream reads and writes it only while holding its lock.
        cookieStore = new CookieManager().getCookieStore();
    }

    private Context context;
    private String url;
    private HttpsURLConnection connection;
    private RequestPayload requestPayload;


    HttpConfigFetcher(final String url, final RequestPayload requestPayload, final Context context) {
        this.context = context;
        // With a null context, url and requestPayload stay null.
        if (this.context != null) {
            if (null != url) {
                this.url = url;
            }
            this.requestPayload = requestPayload;

            // e.g. "<sdk name>/<sdk version> (Android <release>/<build id>)"
            userAgent = context.getString(ResIds.StringIds.YCONFIG_SDK_NAME) + "/"
                    + context.getString(ResIds.StringIds.YCONFIG_SDK_VERSION) + " ("
                    + "Android" + " "
                    + Build.VERSION.RELEASE + "/"
                    + Build.ID + ")";

            this.url += "?sdk=" + this.context.getString(ResIds.StringIds.YCONFIG_SDK_VERSION);
        }
    }

    @Override
    protected final InputStream openStream() throws IOException {
        String bCookieValue = YConfigCore.getAnalytics() != null ? YConfigCore.getAnalytics().getGuid() : null;
        URL url = new URL(this.url);
        long time = System.currentTimeMillis();
        // The request id set below is a fresh random UUID on every call; the id the server returns
        // is read back from the response.
        connection = (HttpsURLConnection) url.openConnection();

        connection.setReadTimeout(10000);
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("x-request-id", UUID.randomUUID().toString());
        connection.setDoInput(true);
        connection.setDoOutput(true);

        // Set YConfig custom headers
        String xyt = "0";
        String requestEtag = "";
        String cookie;
        // The mapping links the SHA-1 hex of a Y cookie value to an etag. A missing mapping
        // becomes empty, so optString returns "".
        JSONObject yUidMap = IOUtils.readYUIDMapping();
        if (null == yUidMap) {
            yUidMap = new JSONObject();
        }
        synchronized (cookieStore) {
            if (!CookieUtils.isEmpty(bCookieValue)) {
                HttpCookie httpCookie = new HttpCookie("B", bCookieValue);
                // The cookie is stored with a null URI.
                cookieStore.add(null, httpCookie);
            }
            cookie = CookieUtils.toCookieString(cookieStore);

            boolean hasY = false;
            boolean hasT = false;
            List<HttpCookie> cookies = cookieStore.getCookies();
            // If several cookies are named Y, the last one sets both yCookie and the etag looked
            // up from it.
            for (HttpCookie c : cookies) {
                if (c.getName().equalsIgnoreCase("Y")) {
                    yCookie = CookieUtils.extractLParam(c.getValue());
                    requestEtag = yUidMap.optString(CookieUtils.sha1Hex(yCookie));
                    hasY = true;
                }
                if (c.getName().equalsIgnoreCase("T")) {
                    hasT = true;
                }
            }
            // X-YT encodes which cookies are present: "1" for Y only, "2" for T only, "3" for
            // both, and "0" for neither.
            if (hasY && !hasT) {
                xyt = "1";
            } else if (!hasY && hasT) {
                xyt = "2";
            } else if (hasY && hasT) {
                xyt = "3";
            }
        }
        // The "default" etag is used only when no Y-based etag was found and yCookie is empty.
        if (CookieUtils.isEmpty(requestEtag) && CookieUtils.isEmpty(yCookie)) {
            requestEtag = yUidMap.optString("default");
        }

        // The etag is sent only when non-empty, so the server can answer 304 for unchanged config.
        if (!CookieUtils.isEmpty(requestEtag)) {
            connection.setRequestProperty("If-None-Match", requestEtag);
        }
        connection.setRequestProperty("X-YT", xyt);
        connection.setRequestProperty("Cookie", cookie);

        // The body is written and closed before getResponseCode, which completes the request and
        // waits for the response.
        OutputStream os = connection.getOutputStream();
        BufferedWriter writer  = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        writer.write(requestPayload.toJson());
        writer.close();
        os.close();

        statusCode = connection.getResponseCode();
        // The duration runs from before the connection is opened until the status arrives; reading
        // the body is not included.
        durationMillis = System.currentTimeMillis() - time;
        requestId = connection.getHeaderField("x-request-id");
        etag = connection.getHeaderField("Etag");
        // 304 is accepted like 200, and callers can tell them apart by statusCode. Any other
        // status throws, which run records as an IO error after the metadata fields have already
        // been set.
        if (statusCode != HttpsURLConnection.HTTP_OK &&
                statusCode != HttpsURLConnection.HTTP_NOT_MODIFIED) {
            throw new IOException("Server response code is " + statusCode);
        }
        return connection.getInputStream();
    }

    @Override
    protected final void release() {
        // connection stays null if openStream failed before opening it.
        if (null != connection) {
            connection.disconnect();
        }
    }
}
