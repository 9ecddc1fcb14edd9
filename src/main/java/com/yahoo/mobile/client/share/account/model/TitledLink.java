/*
 * Holds the four string fields of one link entry, read from a JSON object by key. The description
 * comes from the "desc" key.
 */
package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.account.avatar.JsonHelper;

import org.json.JSONObject;

/**
 * Titled link
 *
 */
public class TitledLink {

    /**
     * Title
     */
    public String title;

    /**
     * Description
     */
    public String description;

    /**
     * Link
     */
    public String href;

    /**
     * authLevel
     */
    public String authLevel;


    /**
     * Constructor
     *
     * @param response JSON response from API
     */
    public TitledLink(final JSONObject response) {
        // Only a null object is rejected here. Missing keys are left to JsonHelper.optString.
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }
        title = JsonHelper.optString(response, "title");
        description = JsonHelper.optString(response, "desc");
        href = JsonHelper.optString(response, "href");
        authLevel = JsonHelper.optString(response, "authLevel");
    }
}
