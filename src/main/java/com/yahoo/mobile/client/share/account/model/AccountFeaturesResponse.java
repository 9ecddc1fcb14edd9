package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.account.c.a.RequestException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account features response
 */
public final class AccountFeaturesResponse {

    /** Groups */
    public List<AccountInfoHeader> groups;

    /** List of account features */
    public List<AccountFeature> features;

    /**
     * Constructor
     *
     * @param response JSON response string from API
     * @throws JSONException if there is an issue with the input JSON
     */
    public AccountFeaturesResponse(final String response) throws JSONException {
        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        groups = new ArrayList<>();
        features = new ArrayList<>();

        JSONObject json = new JSONObject(response);
        JSONArray arr;

        // A missing "groups" key leaves the list empty, but an element that is not an object makes
        // the cast fail.
        if (json.has("groups")) {
            arr = json.getJSONArray("groups");
            for (int i = 0; i < arr.length(); i++) {
                groups.add(new AccountInfoHeader((JSONObject) arr.get(i)));
            }
        }

        if (json.has("features")) {
            arr = json.getJSONArray("features");
            for(int  i = 0; i < arr.length(); i++) {
                // A malformed feature is dropped on its own, so one bad entry does not fail the
                // whole response.
                try {
                    AccountFeature feature = new AccountFeature(arr.getJSONObject(i));
                    features.add(feature);
                } catch (RequestException e) {
                    // Skip invalid features
                }
            }
        }
    }
}
