// Stand-in for the native side of com.yahoo.iris.lib.ItemReaction (native chat engine, not
// available): a reaction row of the ChatStore, made by Actions.nativeSendReaction.
package standin.chatcore;

import com.yahoo.iris.lib.ItemReaction;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ItemReaction.class)
public class ShadowItemReaction extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] data) {
        return query(data);
    }

    @Implementation
    protected Key nativeGetKey(long ref) {
        return key(ref);
    }

    @Implementation
    protected Key nativeGetStableKey(long ref) {
        return key(ref);
    }

    @Implementation
    protected boolean nativeIsDeleted(long ref) {
        return false;
    }

    @Implementation
    protected boolean nativeIsLocal(long ref) {
        return false;
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
    }

    @Implementation
    protected long nativeGetItem(long ref) {
        return handle(row(ref).row("item"));
    }

    @Implementation
    protected long nativeGetCreatedTime(long ref) {
        return row(ref).createdTime;
    }

    @Implementation
    protected long nativeGetUser(long ref) {
        return handle(row(ref).row("user"));
    }

    /** The reacting user's membership in the item's group. */
    @Implementation
    protected long nativeGetFrom(long ref) {
        ChatStore.Row r = row(ref);
        ChatStore.Row group = r.row("item").row("group");
        return group != null ? handle(store().memberOf(group, r.row("user"))) : 0;
    }

    /** The custom reaction the key names, when the store has it. */
    @Implementation
    protected long nativeGetCustomReaction(long ref) {
        ChatStore.Row custom = store().find((Key) row(ref).get("reaction"));
        return custom != null ? handle(custom) : 0;
    }
}
