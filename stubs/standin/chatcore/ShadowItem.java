// Stand-in for the native side of com.yahoo.iris.lib.Item (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TextTag;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Item.class)
public class ShadowItem extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

    @Implementation
    protected static long nativeGetQuery(byte[] keyBytes) {
        return query(keyBytes);
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        store().release(ptr);
    }

    @Implementation
    protected Key nativeGetKey(long ptr) {
        return key(ptr);
    }

    @Implementation
    protected Key nativeGetStableKey(long ptr) {
        return key(ptr);
    }

    @Implementation
    protected boolean nativeIsDeleted(long ptr) {
        return row(ptr).flag("deleted");
    }

    @Implementation
    protected boolean nativeIsLocal(long ptr) {
        return row(ptr).flag("draft");
    }

    @Implementation
    protected long nativeGetGroup(long ptr) {
        return handle(row(ptr).row("group"));
    }

    @Implementation
    protected long nativeGetCreatedTime(long ptr) {
        ChatStore.Row r = row(ptr);
        return r.props.containsKey("time") ? r.num("time") : r.createdTime;
    }

    /** What reading up to the item marks read: its own id (setGroupLastRead takes it). */
    @Implementation
    protected long nativeGetLastReadId(long ptr) {
        return Long.parseLong(row(ptr).id, 16);
    }

    @Implementation
    protected String nativeGetSendState(long ptr) {
        return row(ptr).flag("draft") ? "local" : row(ptr).str("sendState");
    }

    @Implementation
    protected String nativeGetType(long ptr) {
        return row(ptr).str("type");
    }

    @Implementation
    protected long nativeGetUser(long ptr) {
        ChatStore.Row author = row(ptr).row("author");
        return author != null ? handle(author) : 0;
    }

    @Implementation
    protected long nativeGetAuthor(long ptr) {
        ChatStore.Row r = row(ptr);
        ChatStore.Row author = r.row("author");
        ChatStore.Row m = author != null ? store().memberOf(r.row("group"), author) : null;
        return m != null ? handle(m) : 0;
    }

    @Implementation
    protected long nativeGetMember(long ptr) {
        // A story names the member it is about (who joined); other items, their author.
        ChatStore.Row member = row(ptr).row("member");
        return member != null ? handle(member) : nativeGetAuthor(ptr);
    }

    /** The members whose read position is at or after the item: those who have seen it. */
    @Implementation
    protected long nativeGetMembersAtOrAfterPosition(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row item = row(ptr);
        return collation(() -> store().seenBy(item), factory);
    }

    @Implementation
    protected String nativeGetNewGroupName(long ptr) {
        return row(ptr).str("newGroupName");
    }

    /** An item sent without text (a file or photo alone) has an empty text, not none, as the app reads it. */
    @Implementation
    protected String nativeGetMessage(long ptr) {
        String message = row(ptr).str("message");
        return message != null ? message : "";
    }

    /** The mentions the composer gave with the text: (offset, length) pairs and the mentioned user or group keys. */
    @Implementation
    protected TextTag[] nativeGetMessageTags(long ptr) {
        ChatStore.Row r = row(ptr);
        Object ranges = r.get("tagRanges");
        Object keys = r.get("tagKeys");
        if (!(ranges instanceof int[]) || !(keys instanceof byte[][])) {
            return new TextTag[0];
        }
        byte[][] k = (byte[][]) keys;
        TextTag[] tags = new TextTag[k.length];
        for (int i = 0; i < k.length; i++) {
            String type = k[i].length > 0 && k[i][0] == ChatStore.GROUP ? "groupMention" : "userMention";
            Object uris = r.get("uris");
            String url = uris instanceof String[] && ((String[]) uris).length > i ? ((String[]) uris)[i] : null;
            tags[i] = TextTag.create(((int[]) ranges)[2 * i], ((int[]) ranges)[2 * i + 1], type, ChatStore.key(k[i]), url);
        }
        return tags;
    }

    @Implementation
    protected int nativeGetLikeCount(long ptr) {
        return likes(row(ptr)).size();
    }

    @Implementation
    protected boolean nativeGetLikedByMe(long ptr) {
        return likes(row(ptr)).contains(store().me);
    }

    @Implementation
    protected int nativeGetReminderCount(long ptr) {
        return store().reminders(row(ptr)).size();
    }

    @Implementation
    protected boolean nativeGetRemindedByMe(long ptr) {
        return nativeGetMyReminder(ptr) != 0;
    }

    @Implementation
    protected long nativeGetMyReminder(long ptr) {
        for (ChatStore.Row r : store().reminders(row(ptr))) {
            if (r.row("user") == store().me) {
                return handle(r);
            }
        }
        return 0;
    }

    @Implementation
    protected long nativeGetReminders(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row item = row(ptr);
        return collation(() -> store().reminders(item), factory);
    }

    @Implementation
    protected long nativeGetReactionCountsByType(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row item = row(ptr);
        return collation(() -> store().reactionCounts(item), factory);
    }

    /** Items the engine posts for another (a fired reminder) refer to it by type and key. */
    @Implementation
    protected ItemReference nativeGetItemReference(long ptr) {
        ChatStore.Row r = row(ptr);
        Object source = r.get("reference");
        return source != null ? ItemReference.create(r.str("referenceType"), (Key) source) : null;
    }

    @Implementation
    protected long nativeGetMedia(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row r = row(ptr);
        return collation(() -> store().children(r), factory);
    }

    @Implementation
    protected int nativeGetMediaCount(long ptr) {
        return store().children(row(ptr)).size();
    }

    @Implementation
    protected int nativeGetTotalMediaCount(long ptr) {
        return store().children(row(ptr)).size();
    }

    @Implementation
    protected String nativeGetGifSource(long ptr) {
        return row(ptr).str("gifSource");
    }

    @Implementation
    protected String nativeGetGifPageUrl(long ptr) {
        return row(ptr).str("gifPageUrl");
    }

    /** The app sends no page name with a GIF, so a GIF item's is empty. */
    @Implementation
    protected String nativeGetGifPageName(long ptr) {
        return row(ptr).str("gifSource") != null ? "" : null;
    }

    /** The kind (photo, video or file) that all of the item's media share; null if none or mixed. */
    @Implementation
    protected String nativeGetMediaKind(long ptr) {
        String kind = null;
        for (ChatStore.Row m : store().children(row(ptr))) {
            if (kind != null && !kind.equals(m.str("kind"))) {
                return null;
            }
            kind = m.str("kind");
        }
        return kind;
    }

    @Implementation
    protected long nativeGetReactions(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row item = row(ptr);
        return collation(() -> store().reactions(item), factory);
    }

    @Implementation
    protected int nativeGetReactionCount(long ptr) {
        return store().reactions(row(ptr)).size();
    }

    /** A sent item is the posted item itself; a draft has none yet. */
    @Implementation
    protected Key nativeGetPostedItemKey(long ptr) {
        ChatStore.Row r = row(ptr);
        return r.flag("draft") ? null : r.key;
    }

    /**
     * One preview for each link the message was sent with. There is no page fetcher here, so a
     * preview holds just its url (as given and as fetched).
     */
    @Implementation
    protected com.yahoo.iris.lib.LinkPreview[] nativeGetLinkPreviews(long ptr) {
        if (row(ptr).flag("linkPreviewRemoved")) {
            return new com.yahoo.iris.lib.LinkPreview[0];
        }
        String[] links = webLinks(row(ptr));
        com.yahoo.iris.lib.LinkPreview[] out = new com.yahoo.iris.lib.LinkPreview[links.length];
        for (int i = 0; i < links.length; i++) {
            out[i] = com.yahoo.iris.lib.LinkPreview.create(links[i], links[i], null, null,
                    new com.yahoo.iris.lib.MediaResourceEntry[0], null, null, null);
        }
        return out;
    }

    /**
     * The web links among the uris the message was sent with; the composer gives a mention's name
     * there too (one entry per tag), which is no link.
     */
    static String[] webLinks(ChatStore.Row item) {
        Object uris = item.get("uris");
        List<String> out = new ArrayList<>();
        if (uris instanceof String[]) {
            for (String u : (String[]) uris) {
                if (u != null && u.matches("(?i)^https?://.*")) {
                    out.add(u);
                }
            }
        }
        return out.toArray(new String[0]);
    }

    @SuppressWarnings("unchecked")
    static List<ChatStore.Row> likes(ChatStore.Row item) {
        synchronized (store()) {
            Object l = item.get("likes");
            return l != null ? new ArrayList<>((List<ChatStore.Row>) l) : new ArrayList<>();
        }
    }
}
