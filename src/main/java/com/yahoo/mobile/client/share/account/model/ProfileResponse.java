package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile response
 */
public final class ProfileResponse {

    /** Globally unique ID for the user */
    public String guid;

    /** String holding user's given name */
    public String givenName;

    /** String holding user's family name */
    public String familyName;

    /** String holding user's nickname */
    public String nickname;

    /** URL leading to the user's image (avatar) */
    public String imageUrl;

    /** String holding user's primary email (optional) */
    public String primaryEmail;

    /** User's membership date since (optional) */
    public String memberSince;

    /**
     * Constructor
     *
     * @param response JSON response string received from API
     * @throws JSONException when the JSON object is missing fields associated with the profile
     *                       object
     */
    public ProfileResponse(final String response) throws JSONException {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response).getJSONObject("profile");
        guid = json.getString("guid");
        // guid and image.imageUrl are required; a missing one throws JSONException.
        imageUrl = json.getJSONObject("image").getString("imageUrl");
        givenName = json.optString("givenName");
        familyName = json.optString("familyName");
        nickname = json.optString("nickname");

        // emails field may be an object or an array
        JSONObject emails = json.optJSONObject("emails");
        // An absent or empty "emails" object falls back to the array form.
        if (Utils.isEmptyJsonObject(emails)) {
            // array form
            JSONArray arr = json.optJSONArray("emails");
            if (!Utils.isEmptyJsonArray(arr)) {
                JSONObject current;
                for (int i = 0; i < arr.length(); i++) {
                    current = arr.optJSONObject(i);
                    // When several entries are marked primary, the last one wins.
                    if (!Utils.isEmptyJsonObject(current) && current.optBoolean("primary")) {
                        primaryEmail = current.optString("handle");
                    }
                }
            }
        } else {
            // object form
            if (emails.optBoolean("primary")) {
                primaryEmail = emails.optString("handle");
            }
        }

        memberSince = json.optString("memberSince");
    }
}
