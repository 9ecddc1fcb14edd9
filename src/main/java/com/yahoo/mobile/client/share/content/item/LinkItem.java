/*
 * A link item. After the common ContentItem fields it reads the link's title and description, the
 * message it came from ("mid", subject, snippet), the sharer's name and address from the nested
 * "sharedBy" object, and an online content URL. Absent keys leave these fields null.
 */
package com.yahoo.mobile.client.share.content.item;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkItem extends ContentItem {
    public String title;
    public String description;
    public String messageId;
    public String subject;
    public String senderName;
    public String smtpAddress;
    public String snippet;
    public String onlineContentLink;
    protected LinkItem(JSONObject json) throws JSONException {
        super(json);

        if (!json.isNull("title")) {
            this.title = json.getString("title");
        }
        if (!json.isNull("description")) {
            this.description = json.getString("description");
        }
        if (!json.isNull("mid")) {
            this.messageId = json.getString("mid");
        }
        if (!json.isNull("subject")) {
            this.subject = json.getString("subject");
        }
        if (!json.isNull("snippet")) {
            this.snippet = json.getString("snippet");
        }
        // Only smtp and name are read from sharedBy, and either may be missing on its own.
        if (!json.isNull("sharedBy")) {
            JSONObject umeJson =  json.getJSONObject("sharedBy");
            if (!umeJson.isNull("smtp")) {
                this.smtpAddress = umeJson.getString("smtp");
            }
            if (!umeJson.isNull("name")) {
                this.senderName = umeJson.getString("name");
            }
        }
        if (!json.isNull("onlineContentLink")) {
            this.onlineContentLink = json.getString("onlineContentLink");
        }
    }
}
