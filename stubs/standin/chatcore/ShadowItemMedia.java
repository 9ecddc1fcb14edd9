// Stand-in for the native side of com.yahoo.iris.lib.ItemMedia (native chat engine, not
// available): a medium row of the ChatStore, attached to its item by Actions.nativeAddItemMedia.
package standin.chatcore;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(ItemMedia.class)
public class ShadowItemMedia extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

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
        return row(ref).flag("deleted");
    }

    @Implementation
    protected boolean nativeIsLocal(long ref) {
        return row(ref).row("item").flag("draft");
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
    }

    @Implementation
    protected long nativeGetGroup(long ref) {
        return handle(row(ref).row("group"));
    }

    @Implementation
    protected long nativeGetItem(long ref) {
        return handle(row(ref).row("item"));
    }

    @Implementation
    protected long nativeGetCreatedTime(long ref) {
        return row(ref).createdTime;
    }

    /** The medium itself is the same row. */
    @Implementation
    protected long nativeGetMedia(long ref) {
        return handle(row(ref));
    }

    @Implementation
    protected int nativeGetLikeCount(long ref) {
        return 0;
    }

    @Implementation
    protected long nativeGetLikes(long ref, @ClassName(FACTORY) Object entityFactory) {
        return collation(ArrayList::new, entityFactory);
    }

    @Implementation
    protected boolean nativeGetLikedByMe(long ref) {
        return false;
    }

    /** The medium's upload: "local" until its item is sent, then "complete" (the service takes the upload as it is sent). */
    @Implementation
    protected String nativeGetSendState(long ref) {
        ChatStore.Row item = row(ref).row("item");
        return item.flag("draft") ? "local" : item.str("sendState");
    }
}
