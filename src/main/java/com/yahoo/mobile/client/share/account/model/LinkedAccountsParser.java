/*
 * Turns a linked-accounts API response into LinkedAccount objects owned by the given user id. It
 * walks results.credentials and keeps only credentials whose type is "mailbox" (account type 0) or
 * "social" (account type 1). Blank or other types are skipped. A JSON structure error or a failed
 * spid read makes the whole call return null rather than a partial list.
 */
package com.yahoo.mobile.client.share.account.model;

import com.yahoo.mobile.client.share.account.avatar.JsonHelper;
import com.yahoo.mobile.client.share.account.c.a.RequestException;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for getting linked accounts from API response
 */
public final class LinkedAccountsParser {

    /** Constants pertaining to linked account value mappings */
    private static final class JsonConstants {

        /** Social account type key */
        private static final String SOCIAL_TYPE = "social";

        /** Mailbox account type key */
        private static final String MAILBOX_TYPE = "mailbox";

        /** SPID key */
        private static final String SPID = "spid";
    }

    /**
     * Parse linked accounts
     *
     * @param userId userId that owns this linked accounts
     * @param jsonObject API response
     * @return null if failed. Otherwise, a non-null linked accounts object.
     */
    public static List<LinkedAccount> parseLinkedAccounts(final String userId,
                                                          final JSONObject jsonObject) {
        // Entries are added in array order, so an empty credentials array yields an empty,
        // non-null list.
        final List<LinkedAccount> linkedAccounts = new ArrayList<>();

        try {
            final JSONObject resultsObject = jsonObject.getJSONObject("results");
            final JSONArray credentialsArray = resultsObject.getJSONArray("credentials");

            for (int i = 0; i < credentialsArray.length(); i++) {
                final JSONObject credentialTopLevelObject = credentialsArray.getJSONObject(i);
                final JSONObject credentialObject = credentialTopLevelObject.getJSONObject("credential");
                final String type = JsonHelper.optString(credentialObject, "type");

                // A null or blank type skips the entry before spid is read, so such entries can
                // never fail the parse.
                if (Utils.isNullOrBlankText(type)) {
                    continue;
                }

                final String email = JsonHelper.optString(credentialObject, "email");
                final int accountType;
                // spid is read for every typed entry, even for types that are later ignored. A
                // RequestException from this read aborts the whole parse with null.
                final String spid = JsonHelper.getRequiredString(credentialObject, JsonConstants.SPID);

                // For example, type "mailbox" gives accountType 0 and "social" gives 1, while a
                // type such as "phone" adds nothing.
                if (JsonConstants.MAILBOX_TYPE.equals(type)) {
                    accountType = 0;
                    linkedAccounts.add(new LinkedAccount(userId, email, spid, accountType));
                } else if (JsonConstants.SOCIAL_TYPE.equals(type)) {
                    accountType = 1;
                    linkedAccounts.add(new LinkedAccount(userId, email, spid, accountType));
                }
            }

            return linkedAccounts;
        } catch (final JSONException e) {
            Log.error("LinkedAccountsResponseParser", "JSON Exception: " + e.getLocalizedMessage());
            // Also reached when "results" or "credentials" is missing or an array element is not
            // an object.
            return null;
        } catch (final RequestException e) {
            Log.error("LinkedAccountsResponseParser", "Membership Exception: " + e.getLocalizedMessage());
            return null;
        }
    }
}
