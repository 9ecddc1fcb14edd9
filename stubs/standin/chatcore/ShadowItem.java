// Stand-in for the native side of com.yahoo.iris.lib.Item (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;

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

    @Implementation
    protected String nativeGetSendState(long ptr) {
        return row(ptr).flag("draft") ? "draft" : row(ptr).str("sendState");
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
        return nativeGetAuthor(ptr);
    }

    @Implementation
    protected String nativeGetMessage(long ptr) {
        return row(ptr).str("message");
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
        return row(ptr).num("remindAt") > 0 ? 1 : 0;
    }

    @Implementation
    protected boolean nativeGetRemindedByMe(long ptr) {
        return row(ptr).num("remindAt") > 0;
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

    @SuppressWarnings("unchecked")
    static List<ChatStore.Row> likes(ChatStore.Row item) {
        synchronized (store()) {
            Object l = item.get("likes");
            return l != null ? new ArrayList<>((List<ChatStore.Row>) l) : new ArrayList<>();
        }
    }
}
