/*
 * A person item whose email addresses and phone numbers come from payload.endpoints. Each entry's
 * "ep" string is sorted by its prefix.
 */
package com.yahoo.mobile.client.share.content.item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PersonItem extends ContentItem {
    public List<String> emailAddresses;
    public List<String> phoneNumbers;

    protected PersonItem(JSONObject json) throws JSONException {
        super(json);
        // Both lists exist even when payload or endpoints is missing, so callers get empty lists,
        // never null.
        this.emailAddresses = new ArrayList<String>();
        this.phoneNumbers = new ArrayList<String>();
        if (!json.isNull("payload")) {
            JSONObject payloadJson = json.getJSONObject("payload");
            if (!payloadJson.isNull("endpoints")) {
                JSONArray epJsonArray = payloadJson.getJSONArray("endpoints");
                for (int i = 0; i < epJsonArray.length(); i++) {
                    JSONObject epJson = epJsonArray.getJSONObject(i);
                    if (!epJson.isNull("ep")) {
                        String ep = epJson.getString("ep");
                        // Prefixes match case-sensitively, and "smtp:x" adds "x". Entries with any
                        // other prefix, or with no "ep", are skipped.
                        if (ep.startsWith("smtp:")) {
                            this.emailAddresses.add(ep.substring(5));
                        } else if (ep.startsWith("tel:")) {
                            // A phone's display form is preferred over the raw value. Without one,
                            // "tel:123" adds "123".
                            if (!epJson.isNull("display")) {
                                this.phoneNumbers.add(epJson.getString("display"));
                            } else {
                                this.phoneNumbers.add(ep.substring(4));
                            }
                        }
                    }
                }
            }
        }
    }

}
