/*
 * An email message item. On top of the common fields it reads message ids, sender and recipient
 * lists, attachments, subject, snippet, read and flag state, folder, body, conversation id and a
 * session id. Each person and attachment is built from its own JSON object through the PersonItem
 * or AttachmentItem constructor, so each one also runs the full ContentItem parsing.
 */
package com.yahoo.mobile.client.share.content.item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageItem extends ContentItem {
    public String messageId;
    public String internalMessageId;
    public List<PersonItem> from;
    public List<PersonItem> to;
    public List<PersonItem> cc;
    public List<PersonItem> bcc;
    public List<AttachmentItem> attachments;
    public String subject;
    public String snippet;
    public boolean isRead;
    public boolean isFlagged;
    public int folderNumber;
    public String folderId;
    public String body;
    public String conversationId;
    public String contentSessionId;

    protected MessageItem(JSONObject json) throws JSONException {
        super(json);

        // The five lists are created up front, so they are empty rather than null when their keys
        // are absent.
        this.from = new ArrayList<PersonItem>();
        this.to = new ArrayList<PersonItem>();
        this.cc = new ArrayList<PersonItem>();
        this.bcc = new ArrayList<PersonItem>();
        this.attachments = new ArrayList<AttachmentItem>();

        // "mid" fills messageId and "imid" fills internalMessageId; either may stay null.
        if (!json.isNull("mid")) {
            this.messageId = json.getString("mid");
        }
        if (!json.isNull("imid")) {
            this.internalMessageId = json.getString("imid");
        }

        if (!json.isNull("fromList")) {
            JSONArray fromJsonArray = json.getJSONArray("fromList");
            for (int i = 0; i < fromJsonArray.length(); i++) {
                // Each element must be a JSON object, or the cast throws ClassCastException, which
                // ContentItem.fromJson does not catch.
                JSONObject pjson = (JSONObject) fromJsonArray.get(i);
                PersonItem person = new PersonItem(pjson);
                this.from.add(person);
            }
        }

        if (!json.isNull("toList")) {
            JSONArray toJsonArray = json.getJSONArray("toList");
            for (int i = 0; i < toJsonArray.length(); i++) {
                JSONObject pjson = (JSONObject) toJsonArray.get(i);
                PersonItem person = new PersonItem(pjson);
                this.to.add(person);
            }
        }

        if (!json.isNull("ccList")) {
            JSONArray ccJsonArray = json.getJSONArray("ccList");
            for (int i = 0; i < ccJsonArray.length(); i++) {
                JSONObject pjson = (JSONObject) ccJsonArray.get(i);
                PersonItem person = new PersonItem(pjson);
                this.cc.add(person);
            }
        }

        if (!json.isNull("bccList")) {
            JSONArray bccJsonArray = json.getJSONArray("bccList");
            for (int i = 0; i < bccJsonArray.length(); i++) {
                JSONObject pjson = (JSONObject) bccJsonArray.get(i);
                PersonItem person = new PersonItem(pjson);
                this.bcc.add(person);
            }
        }

        if (!json.isNull("attachments")) {
            JSONArray attachmentJsonArray = json.getJSONArray("attachments");
            for (int i = 0; i < attachmentJsonArray.length(); i++) {
                JSONObject ajson = (JSONObject) attachmentJsonArray.get(i);
                // Built directly rather than through ContentItem.fromJson, so attachments without
                // a partId are kept here.
                this.attachments.add(new AttachmentItem(ajson));
            }
        }
        if (!json.isNull("subject")) {
            this.subject = json.getString("subject");
            // Strips literal "^_" pairs as ContentItem does for name, but applies no HTML entity
            // unescaping. For example, "Re:^_ plan" becomes "Re: plan".
            this.subject = this.subject.replace("^_", "");
        }
        if (!json.isNull("snippet")) {
            this.snippet = json.getString("snippet");
            this.snippet = this.snippet.replace("^_", "");
        }
        if (!json.isNull("isRead")) {
            this.isRead = json.getBoolean("isRead");
        }
        if (!json.isNull("isFlagged")) {
            this.isFlagged = json.getBoolean("isFlagged");
        }
        if (!json.isNull("folderNumber")) {
            // An absent folderNumber stays 0, and absent isRead and isFlagged stay false.
            this.folderNumber = json.getInt("folderNumber");
        }
        if (!json.isNull("folderId")) {
            this.folderId = json.getString("folderId");
        }
        if (!json.isNull("body")) {
            // The body is stored as given, with no "^_" stripping.
            this.body = json.getString("body");
        }
        if (!json.isNull("conversationId")) {
            this.conversationId = json.getString("conversationId");
        }
        if (!json.isNull("csid")) {
            this.contentSessionId = json.getString("csid");
        }
    }
}
