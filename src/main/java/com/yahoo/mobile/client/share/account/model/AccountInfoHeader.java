package com.yahoo.mobile.client.share.account.model;

import org.json.JSONObject;

/**
 * Group header of the account info list
 */
public final class AccountInfoHeader extends TitledLink {

    /**
     * Constructor
     *
     * @param response JSON object of the group from API
     */
    public AccountInfoHeader(final JSONObject response) {
        // All parsing is done by TitledLink; this class adds nothing to it.
        super(response);
    }
}
