package com.yahoo.mobile.client.share.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/** YID result returned from YID lookup. */
public final class YidResult {
    /** Yahoo ID. */
    public String yid;

    /** Parses 'Body' as JSON of YidResult. */
    public static YidResult parse(final JSONObject json) throws JSONException {
        // Reads data.yid first. Only if that fails does it use meta.yid, and it throws if both are
        // absent.
        final YidResult result = new YidResult();
        try {
            result.yid = json.getJSONObject("data").getString("yid");
        } catch (JSONException e) {
            // Fall back to the yid under "meta".
            result.yid = json.getJSONObject("meta").getString("yid");
        }
        return result;
    }
}
