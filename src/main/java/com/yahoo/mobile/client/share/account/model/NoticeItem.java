package com.yahoo.mobile.client.share.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice response item
 */
public final class NoticeItem {

    /** Notice type */
    public String noticeType;

    /** Notice handler URL */
    public String handlerUrl;

    /** Raw JSON */
    private JSONObject json;

    /**
     * Constructor
     *
     * @param noticeJson JSON response from API in form:
     *        { "noticeType": "...", "handlerUrl": "..." }
     * @throws JSONException if ```noticeType``` or ```handlerUrl``` are missing from the JSON object
     */
    public NoticeItem(final JSONObject noticeJson) throws JSONException {
        // The raw object is kept so toString returns the input as it was received.
        json = noticeJson;

        noticeType = json.getString("noticeType");
        handlerUrl = json.getString("handlerUrl");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
