package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.account.c.a.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feature for specific account
 */
public final class AccountFeature {

    /** Feature name */
    public String name;

    /** Whether the feature is enabled or not */
    public boolean enabled;

    /**
     * Create account feature from JSON object
     *
     * @param json JSON object representing the two feature properties, ```name``` and ```enabled```
     * @throws RequestException if either property is missing, invalid, or named differently in the input
     */
    public AccountFeature(final JSONObject json) throws RequestException {
        // A missing key or a wrong type in either field is turned into a RequestException, so
        // callers handle a single checked failure type.
        try {
            name = json.getString("name");
            enabled = json.getBoolean("enabled");
        } catch (JSONException e) {
            throw new RequestException("invalid account feature json");
        }
    }
}
