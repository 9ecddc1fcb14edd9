/*
 * Base type for all parsed content items, plus the factory that picks a subclass from the
 * "itemType" field. The constructor reads the fields every item shares and keeps the source JSON;
 * subclass constructors call it first and then read their own keys. fromJson sends DEFAULT items
 * from the Tenor source to MediaItem and turns parse failures into null with a log message.
 */
package com.yahoo.mobile.client.share.content.item;

import com.yahoo.mobile.client.share.content.ContentProviders;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.HtmlEntities;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentItem {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public enum ItemType {
        DEFAULT,
        MESSAGE,
        PERSON,
        EXTRACTION,
        ATTACHMENT,
        LINK
    }

    public ItemType itemType;
    public String accountId;
    public String itemId;
    public String name;
    public String source;
    public String downloadLink;
    public String thumbnail;
    public String path;
    public long size;
    public String mimeType;
    public String[] ownerNames;
    public long creationDate;
    public boolean online;
    public String shareableThumbnailLink;

    /**
     * Every key is optional: absent or null keys leave strings null, numbers 0 and online false.
     * An itemType that names no ItemType constant throws IllegalArgumentException.
     */
    protected ContentItem(JSONObject json) throws JSONException {
        if (!assertionsOff && json == null) {
            throw new AssertionError();
        }

        this.json = json;
        if (!json.isNull("itemType")) {
            itemType = ItemType.valueOf(json.getString("itemType"));
        }
        if (!json.isNull("accountId")) {
            accountId = json.getString("accountId");
        }
        if (!json.isNull("id")) {
            itemId = json.getString("id");
        }
        if (!json.isNull("name")) {
            name = json.getString("name");
            // Removes every literal "^_" pair before HTML entities are unescaped. For example,
            // "Q3^_report" becomes "Q3report".
            name = name.replace("^_", "");
            name = HtmlEntities.unescapeEntities(name);
        }
        if (!json.isNull("source")) {
            source = json.getString("source");
        }
        if (!json.isNull("downloadLink")) {
            downloadLink = json.getString("downloadLink");
        }
        if (!json.isNull("thumbnail")) {
            thumbnail = json.getString("thumbnail");
        }
        if (!json.isNull("path")) {
            path = json.getString("path");
        }
        if (!json.isNull("size")) {
            // The value is read as a string and parsed with Long.parseLong. A non-numeric value
            // throws NumberFormatException, which is an IllegalArgumentException, so fromJson
            // catches it and returns null with the "type cannot be parsed" log. creationDate below
            // behaves the same way.
            size = Long.parseLong(json.getString("size"));
        }
        if (!json.isNull("mimeType")) {
            mimeType = json.getString("mimeType");
        }
        if (!json.isNull("creationDate")) {
            creationDate = Long.parseLong(json.getString("creationDate"));
        }
        if (!json.isNull("online")) {
            online = json.getBoolean("online");
        }
        if (!json.isNull("shareableThumbnailLink")) {
            shareableThumbnailLink = json.getString("shareableThumbnailLink");
        }
        // An explicit ownerNames array wins. Otherwise a sharedBy object yields a one-element
        // array whose entry is null if sharedBy has no name. With neither key, ownerNames stays
        // null.
        if (!json.isNull("ownerNames")) {
            JSONArray ownerNamesJson = json.getJSONArray("ownerNames");
            String[] list = new String[ownerNamesJson.length()];
            for (int i = 0; i < ownerNamesJson.length(); ++i) {
                list[i] = ownerNamesJson.getString(i);
            }
            ownerNames = list;
        } else {
            if (!json.isNull("sharedBy")) {
                JSONObject umeJson = json.getJSONObject("sharedBy");
                String[] list = new String[1];
                if (!umeJson.isNull("name")) {
                    list[0] = umeJson.getString("name");
                }
                ownerNames = list;
            }
        }
    }

    /**
     * The source JSON object, stored as the very reference passed in.
     */
    public JSONObject json;

    public static ContentItem fromJson(JSONObject json) throws JSONException {
        // This check sits outside the try block below, so a missing or null itemType throws to the
        // caller instead of returning null.
        if (json.isNull("itemType")) {
            throw new IllegalArgumentException("The incoming data is incorrect. Type field is missing");
        }
        try {
            ItemType type = ItemType.valueOf(json.getString("itemType"));
            switch (type) {
                case DEFAULT:
                    // The provider match ignores case, so a source of "WWW@TENOR" also yields a
                    // MediaItem.
                    if (!json.isNull("source") && ContentProviders.Provider.Tenor.toString().equalsIgnoreCase(json.getString("source"))) {
                        return new MediaItem(json);
                    } else {
                        return new ContentItem(json);
                    }
                case LINK:
                    return new LinkItem(json);
                // Only attachments get a content check here. One without a partId comes back as
                // null, and ContentItemsList then drops it.
                case ATTACHMENT: {
                    AttachmentItem attachmentItem = new AttachmentItem(json);
                    //AttachmentItems missing partID should be ignored.
                    if (Utils.isNullOrBlankText(attachmentItem.partId)) {
                        Log.debug("ContentItem", "fromJson:  AttachmentItem missing partId, ignoring");
                        return null;
                    }
                    return attachmentItem;
                }
                case EXTRACTION:
                    ExtractionItem extractionItem = new ExtractionItem(json);
                    return extractionItem;
                case MESSAGE:
                    return new MessageItem(json);
                case PERSON:
                    return new PersonItem(json);
                default:
                    if (Log.logLevel <= android.util.Log.DEBUG) {
                        Log.debug("ContentItem", "ContentItem type not supported: " + type);
                    }
                    return null;
            }
        } catch (IllegalArgumentException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("ContentItem", "ContentItem type cannot be parsed", e);
            }
            return null;
        }
    }
}
