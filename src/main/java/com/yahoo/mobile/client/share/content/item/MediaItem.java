/*
 * A media item, which ContentItem.fromJson builds for DEFAULT items from the Tenor source. It adds
 * a thumbnail list, an owner id, an online content link and a feedback URL to the common fields.
 * The superclass constructor runs first, so this.source is already set when the owner id check
 * reads it.
 */
package com.yahoo.mobile.client.share.content.item;

import com.yahoo.mobile.client.share.content.ContentProviders;
import com.yahoo.mobile.client.share.content.ContentThumbnail;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItem extends ContentItem {
    public String ownerId;
    public String onlineContentLink;
    public List<ContentThumbnail> thumbnails;
    public String feedbackUrl;

    protected MediaItem(JSONObject json) throws JSONException {
        super(json);
        // Thumbnails keep their JSON order. If every entry is mp4 the list is empty rather than
        // null; it stays null only when the key is absent.
        if (!json.isNull("thumbnails")) {
            JSONArray items = json.getJSONArray("thumbnails");
            List<ContentThumbnail> thumbnails = new ArrayList<ContentThumbnail>(items.length());
            for (int i = 0; i < items.length(); i++) {
                ContentThumbnail thumbnail = ContentThumbnail.fromJson(items.optJSONObject(i));
                // video thumbnails are skipped
                if (thumbnail.filetype != null && "mp4".equalsIgnoreCase(thumbnail.filetype)) {
                    continue;
                }
                thumbnails.add(thumbnail);
            }
            this.thumbnails = thumbnails;
        }
        // When "ownerId" is absent the field stays null, which differs from the "" set below.
        if (!json.isNull("ownerId")) {
            String ownerIdStr = json.getString("ownerId");
            // ownerId is set from the JSON only when the source is exactly "www@tenor"
            // (case-sensitive) and the value is not blank. In every other case it becomes "".
            if (!Utils.isNullOrBlankText(this.source) && ContentProviders.Provider.Tenor.toString().equals(this.source)
                    && !Utils.isNullOrBlankText(ownerIdStr)) {
                this.ownerId = ownerIdStr;
            } else {
                this.ownerId = "";
            }
        }

        if (!json.isNull("onlineContentLink")) {
            this.onlineContentLink = json.getString("onlineContentLink");
        }
        if (!json.isNull("feedbackUrl")) {
            this.feedbackUrl = json.getString("feedbackUrl");
        }
    }
}
