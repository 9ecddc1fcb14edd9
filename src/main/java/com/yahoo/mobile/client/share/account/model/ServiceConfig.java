/*
 * Parses a service configuration JSON object: its type string and a handler section with a URL,
 * required credential names and cookie scopes. The constructor throws JSONException if any of
 * these fields is missing or of the wrong kind. toString returns the original JSON unchanged.
 */
package com.yahoo.mobile.client.share.account.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceConfig {
    /** All information. */
    private JSONObject json;

    /** Service type. */
    private String type;

    /** Handler information. */
    public HandlerInfo handler;

    //-------------------------------------------------------------------------

    public ServiceConfig(final JSONObject version) throws JSONException {
        // The source object is kept as given, so toString reflects it, including fields not parsed
        // here.
        json = version;
        type = version.getString("type");
        handler = new HandlerInfo(version.getJSONObject("handler"));
    }

    //-------------------------------------------------------------------------

    @Override
    public final String toString() {
        return json.toString();
    }

    //-------------------------------------------------------------------------

    public static final class HandlerInfo {
        public String handlerUrl;
        private ArrayList<String> requiredCredentials;
        private ArrayList<String> cookieScopes;

        public HandlerInfo(final JSONObject handler) throws JSONException {
            handlerUrl = handler.getString("handlerUrl");
            // Both arrays must be present, though either may be empty. Each element is read with
            // getString, in order.
            final JSONArray credentials = handler.getJSONArray("requiredCredentials");
            int count = credentials.length();
            requiredCredentials = new ArrayList<>(count);
            for (int n = 0; n < count; n++) {
                requiredCredentials.add(credentials.getString(n));
            }
            final JSONArray scopes = handler.getJSONArray("cookieScopes");
            count = scopes.length();
            cookieScopes = new ArrayList<>(count);
            for (int n = 0; n < count; n++) {
                cookieScopes.add(scopes.getString(n));
            }
        }
    }
}
