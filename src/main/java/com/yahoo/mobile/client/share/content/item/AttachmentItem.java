/*
 * An email attachment item. On top of the common ContentItem fields it reads the message id from
 * "mid", the part id, subject, snippet, disposition, and the sharer's name and address from the
 * nested "sharedBy" object.
 */
package com.yahoo.mobile.client.share.content.item;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttachmentItem extends ContentItem {
    public String messageId;
    public String partId;
    public String subject;
    public String senderName;
    public String smtpAddress;
    public String disposition;
    public String snippet;
    protected AttachmentItem(JSONObject json) throws JSONException {
        super(json);
        if (!json.isNull("mid")) {
            messageId = json.getString("mid");
        }
        if (!json.isNull("partId")) {
            partId = json.getString("partId");
        }

        if (!json.isNull("subject")) {
            subject = json.getString("subject");
        }
        if (!json.isNull("snippet")) {
            snippet = json.getString("snippet");
        }
        // When "ownerNames" is absent, the superclass also stores this sharedBy name as the single
        // ownerNames entry.
        if (!json.isNull("sharedBy")) {
            JSONObject umeJson =  json.getJSONObject("sharedBy");
            if (!umeJson.isNull("smtp")) {
                smtpAddress = umeJson.getString("smtp");
            }
            if (!umeJson.isNull("name")) {
                senderName = umeJson.getString("name");
            }
        }
        if (!json.isNull("disposition")) {
            disposition = json.getString("disposition");
        }
    }
}
