package com.yahoo.mobile.client.share.account.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error response object
 */
public final class ErrorResponse {

    /** Message associated with the error */
    public String message;

    /** Localized message associated with the error - should be displayed to the user */
    public String localizedMessage;

    /** Error ID */
    public String errorId;

    /** More details about the error */
    public ErrorDetails response;

    /**
     * JSON structure for error details
     */
    public static final class ErrorDetails {

        /** Error details message */
        public String message;

        /** Error details action */
        String action;
    }

    /**
     * Parse JSON input string
     *
     * @param response JSON response string from API
     * @return populated object of type ErrorResponse on success, null if there was any issue parsing
     *         the JSON object
     */
    public static ErrorResponse parse(final String response) {
        JSONObject j;
        final ErrorResponse resp = new ErrorResponse();

        try {
            j = new JSONObject(response);

            // localizedMessage, message and errorId are required. Any JSON failure, including a
            // null input, makes the method return null.
            final JSONObject errorJson = j.getJSONObject("error");

            resp.localizedMessage = errorJson.getString("localizedMessage");
            resp.message = errorJson.getString("message");
            resp.errorId = errorJson.getString("errorId");

            // When "response" is present, both "action" and "message" are required inside it.
            if (errorJson.has("response")) {
                final JSONObject respJson = errorJson.getJSONObject("response");
                resp.response = new ErrorDetails();
                resp.response.action = respJson.getString("action");
                resp.response.message = respJson.getString("message");
            }
        } catch (JSONException e) {
            Log.e("ErrorResponse", e.getLocalizedMessage());
            return null;
        }

        return resp;
    }
}
