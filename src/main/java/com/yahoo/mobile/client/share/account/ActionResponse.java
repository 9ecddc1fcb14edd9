/*
 * Parses JSON text that must hold a "response" object with a string "action", and reads
 * "responseData.path" only when responseData is present, otherwise leaving path null; malformed
 * JSON or missing keys throw JSONException.
 */
package com.yahoo.mobile.client.share.account;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse {
    String action, path;

    public ActionResponse(String response) throws JSONException {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response);
        JSONObject responseJson = json.getJSONObject("response");
        action = responseJson.getString("action");
        if (responseJson.has("responseData")) {
            JSONObject responseData = responseJson.getJSONObject("responseData");
            path = responseData.getString("path");
        }
    }
}
