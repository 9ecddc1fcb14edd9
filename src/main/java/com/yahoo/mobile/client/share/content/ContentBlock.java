/*
 * Builds a content block from JSON: a title, a BlockType and SearchScope parsed from their enum
 * names, and a nested ContentItemsList, with the source JSON kept alongside. Parsing is strict on
 * the block type and lenient on the filter.
 */
package com.yahoo.mobile.client.share.content;

import com.yahoo.mobile.client.share.logging.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentBlock {
    public enum BlockType {
        MAIN,
        HERO,
        MESSAGES,
        DOCUMENTS,
        IMAGES,
        PEOPLE,
        DELIVERIES,
        TIMELINE,
        EXTRACTIONS,
        LINKS,
        OTHER,
    }

    public enum SearchScope {
        FROM,
        TO,
        ALL,
        RELATED,
        WITH_KEYWORD,
        CONTAINER,
        ATTACHED,
        WITH_KEYWORD_RELEVANCE
    }

    private ContentBlock() {
    }

    public String title;
    public BlockType blockType;
    public SearchScope filter;

    public ContentItemsList content;

    public JSONObject json;

    /**
     * Every key is optional, and an absent or null key leaves its field null. Enum names must
     * match exactly, including case. An unknown blockType makes the whole method return null. An
     * unknown filter is only logged and leaves filter null. content is null when
     * ContentItemsList.fromJson rejects its contentType.
     */
    public static ContentBlock fromJson(JSONObject json) throws JSONException {
        ContentBlock block = new ContentBlock();

        if (!json.isNull("title")) {
            block.title = json.getString("title");
        }
        if (!json.isNull("blockType")) {
            try {
                block.blockType = BlockType.valueOf(json.getString("blockType"));
            } catch (IllegalArgumentException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("ContentBlock", "ContentBlock type cannot be parsed", e);
                }
                return null;
            }
        }
        if (!json.isNull("filter")) {
            try {
                block.filter = SearchScope.valueOf(json.getString("filter"));
            } catch (IllegalArgumentException e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithMessageAndThrowable("ContentBlock", "ContentBlock filter cannot be parsed", e);
                }
            }
        }
        if (!json.isNull("content")) {
            block.content = ContentItemsList.fromJson(json.getJSONObject("content"));
        }

        block.json = json;
        return block;
    }

    /**
     * A per-instance object that callers can synchronize on; nothing in this class locks on it.
     */
    public final Object lock = new Object();
}
