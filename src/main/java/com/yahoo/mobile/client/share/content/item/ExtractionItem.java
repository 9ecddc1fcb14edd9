/*
 * An extraction item carries only the common ContentItem fields, parsed by the superclass.
 */
package com.yahoo.mobile.client.share.content.item;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtractionItem extends ContentItem {
    protected ExtractionItem(JSONObject json) throws JSONException {
        super(json);
    }
}
