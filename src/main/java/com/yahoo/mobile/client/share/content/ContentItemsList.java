/*
 * A copy-on-write list of ContentItems together with paging metadata (content type, cursor, total
 * hit count and a URL for fetching more), built from one JSON page. Each item is created through
 * ContentItem.fromJson, and only items that carry a download link are kept.
 */
package com.yahoo.mobile.client.share.content;

import com.yahoo.mobile.client.share.content.item.ContentItem;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentItemsList extends CopyOnWriteArrayList<ContentItem> {

    public enum ItemsType {
        MESSAGES,
        DOCUMENTS,
        IMAGES,
        CONTACTS,
        LINKS,
        EXTRACTIONS,
        VIDEOS,
        MIXED,
    }

    public ItemsType type;
    public String cursor;
    public int totalHits;
    public String extendUrl;

    /**
     * An unrecognized contentType returns null for the whole list. Absent keys leave type, cursor
     * and extendUrl null and totalHits at 0.
     */
    public static ContentItemsList fromJson(JSONObject json) throws JSONException {
        ContentItemsList list = new ContentItemsList();

        if (!json.isNull("contentType")) {
            try {
                list.type = ItemsType.valueOf(json.getString("contentType"));
            } catch (IllegalArgumentException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("ContentItemsList", "ContentItemsList type cannot be parsed", e);
                }
                return null;
            }
        }
        if (!json.isNull("cursor")) {
            list.cursor = json.getString("cursor");
        }

        if (!json.isNull("totalHits")) {
            list.totalHits = json.getInt("totalHits");
        }

        if (!json.isNull("items")) {
            JSONArray listJson = json.getJSONArray("items");
            for (int i = 0; i < listJson.length(); i++) {
                // Each element must be a JSON object, or the cast throws ClassCastException. A
                // missing itemType makes ContentItem.fromJson throw IllegalArgumentException,
                // which is not caught here and escapes this method.
                JSONObject itemJson = (JSONObject) listJson.get(i);
                ContentItem item = ContentItem.fromJson(itemJson);
                // Items rejected by fromJson (null) or with a null or blank downloadLink are
                // dropped, so size() can be smaller than the length of the items array.
                if (item != null && !Utils.isNullOrBlankText(item.downloadLink)) {
                    list.add(item);
                }
            }
        }

        if (!json.isNull("extendUrl")) {
            list.extendUrl = json.getString("extendUrl");
            // make sure the paging url always carries a limit
            if (!list.extendUrl.contains("&limit=")) {
                list.extendUrl += "&limit=30";
                // The amended URL is written back into the source JSON so both hold the same
                // value. For example, "next?c=2" becomes "next?c=2&limit=30" in both places.
                json.put("extendUrl", list.extendUrl);
            }
        }
        return list;
    }

    /**
     * These overrides only delegate to CopyOnWriteArrayList and mark the methods final; behavior
     * is unchanged.
     */
    @Override
    public final boolean addAll(int index, Collection<? extends ContentItem> collection) {
        return super.addAll(index, collection);
    }

    @Override
    public final boolean addAll(Collection<? extends ContentItem> collection) {
        return super.addAll(collection);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        return super.containsAll(collection);
    }

    @Override
    public final Iterator<ContentItem> iterator() {
        return super.iterator();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        return super.retainAll(collection);
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return super.toArray(array);
    }
}
