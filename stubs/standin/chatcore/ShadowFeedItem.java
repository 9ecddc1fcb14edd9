// Stand-in for the native side of com.yahoo.iris.lib.FeedItem (native chat engine, not available):
// an activity-feed entry that ChatStore.updateFeed/reactionFeed compute from the stored messages
// (a mention of the signed-in user, or others' reactions on the signed-in user's message).
package standin.chatcore;

import com.yahoo.iris.lib.FeedItem;
import com.yahoo.iris.lib.FeedItemAction;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(FeedItem.class)
public class ShadowFeedItem extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] data) {
        return query(data);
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
        return row(ptr).row("item").flag("deleted");
    }

    @Implementation
    protected boolean nativeIsLocal(long ptr) {
        return false;
    }

    @Implementation
    protected String nativeGetType(long ptr) {
        return row(ptr).str("type");
    }

    /** Who caused the entry: the mentioning author, or the latest reacting user. */
    @Implementation
    protected long nativeGetActor(long ptr) {
        ChatStore.Row feed = row(ptr);
        ChatStore.Row item = feed.row("item");
        if ("reaction".equals(feed.str("type"))) {
            List<ChatStore.Row> reactions = store().othersReactions(item);
            return reactions.isEmpty() ? 0 : handle(reactions.get(reactions.size() - 1).row("user"));
        }
        return handle(item.row("author"));
    }

    /** One action per reaction of another user: who reacted and the reaction itself. */
    @Implementation
    protected FeedItemAction[] nativeGetActions(long ptr) {
        ChatStore.Row feed = row(ptr);
        if (!"reaction".equals(feed.str("type"))) {
            return new FeedItemAction[0];
        }
        List<ChatStore.Row> reactions = store().othersReactions(feed.row("item"));
        FeedItemAction[] out = new FeedItemAction[reactions.size()];
        for (int i = 0; i < out.length; i++) {
            ChatStore.Row r = reactions.get(i);
            out[i] = FeedItemAction.create(r.row("user").key, r.key);
        }
        return out;
    }

    @Implementation
    protected String nativeGetMessage(long ptr) {
        return row(ptr).row("item").str("message");
    }

    /** The message the entry is about. */
    @Implementation
    protected Key nativeGetRefKey(long ptr) {
        return row(ptr).row("item").key;
    }

    @Implementation
    protected long nativeGetUpdatedTime(long ptr) {
        return store().feedTime(row(ptr));
    }
}
