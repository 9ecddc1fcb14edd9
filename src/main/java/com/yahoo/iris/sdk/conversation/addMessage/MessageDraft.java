/*
 * Holds a composed message's styled text and attachments and turns them into a native draft item.
 * toItem first clears the stored draft if asked. It returns null when both the text and the
 * attachment list are empty. Otherwise it fetches the draft item, sends the text with mention
 * ranges in code point positions, and adds one media source per attachment.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.text.Spanned;
import android.text.TextUtils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Arrays;
import java.util.Comparator;

import dagger.Lazy;

/**
 * Text and media attachments of a message being composed.
 */
public final class MessageDraft {

    public final Spanned text;
    public final MediaThumbnailViewHolder.MediaThumbnailData[] attachments;
    private final Lazy<NoOpHolder> itemCache;

    public MessageDraft(Spanned text, MediaThumbnailViewHolder.MediaThumbnailData[] attachments, Lazy<NoOpHolder> itemCache) {
        this.text = text;
        this.attachments = attachments;
        this.itemCache = itemCache;
    }

    /**
     * Transforms the draft into an item. Returns {@code null} if the draft has neither text nor attachments.
     */
    public final Item toItem(Actions nativeActions, Key conversationKey, boolean clearDraft) {
        // Clearing happens before the empty check, so a draft with no content is still cleared
        // even though null is returned.
        if (clearDraft) {
            nativeActions.nativeClearDraft(conversationKey.getData());
        }

        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean isAttachmentsEmpty = Utils.isEmptyArray(attachments);
        if (!PreconditionUtils.checkCondition(!isTextEmpty || !isAttachmentsEmpty, "Should have content")) {
            return null;
        }

        itemCache.get();

        Item item = nativeActions.getDraftItem(conversationKey);
        Key itemKey = item.getKey();

        if (!TextUtils.isEmpty(text)) {
            /*
             * Span positions are passed on as code point offsets and lengths
             * instead of the UTF-16 char indices reported by Spanned.
             */
            MentionColorSpan[] spans = text.getSpans(0, text.length(), MentionColorSpan.class);
            // Spans are sorted by start because the loop counts code points step by step from the
            // previous span's end and needs the spans in text order.
            Arrays.sort(spans, new Comparator<MentionColorSpan>() {
                @Override
                public int compare(MentionColorSpan a, MentionColorSpan b) {
                    return MessageDraft.this.text.getSpanStart(a) - MessageDraft.this.text.getSpanStart(b);
                }
            });
            // Each span takes two ints, its start and then its length, both counted in code
            // points.
            int[] ranges = new int[spans.length << 1];
            String[] names = new String[spans.length];
            byte[][] keys = new byte[spans.length][];
            int i = 0;
            int j = 0;
            int prevStart = 0;
            int prevEnd = 0;
            for (MentionColorSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                // The start is the previous span's code point end plus the code points between
                // that span's char end and this start. Example: in "a😀 @bob" with a span over
                // chars 4 to 8, the start is 0 + codePointCount(0,4) = 3 and the length is 4.
                int spanStartCodePoints = prevStart + Character.codePointCount(text, prevEnd, spanStart);
                int spanEndCodePoints = text.getSpanEnd(span);
                int spanLengthCodePoints = Character.codePointCount(text, spanStart, spanEndCodePoints);
                ranges[i++] = spanStartCodePoints;
                ranges[i++] = spanLengthCodePoints;
                // prevStart and prevEnd mark the same point in the text, one counted in code
                // points and one in UTF-16 chars.
                prevStart = spanStartCodePoints + spanLengthCodePoints;
                prevEnd = spanEndCodePoints;
                names[j] = span.getName();
                // Names and keys follow the sorted span order, so index j lines up with ranges at
                // 2j and 2j+1.
                keys[j] = span.getKey().getData();
                j++;
            }
            // The plain string is sent without span objects; mentions reach the native side only
            // through the three parallel arrays.
            nativeActions.nativeSetItemRichMessage(itemKey.getData(), text.toString(), ranges, names, keys);
        }

        if (!Utils.isEmptyArray(attachments)) {
            for (MediaThumbnailViewHolder.MediaThumbnailData data : attachments) {
                // Each attachment's fields are copied into a MediaSource, and the attachments are
                // added to the item in array order.
                MediaSource mediaSource = new MediaSource(data.uri, data.mimeType, data.name, data.dataPath, data.width, data.height, data.size, data.rotation);
                nativeActions.addItemMedia(itemKey, mediaSource);
            }
        }

        return item;
    }
}
