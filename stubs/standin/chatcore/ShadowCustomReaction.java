// Stand-in for the native side of com.yahoo.iris.lib.CustomReaction (native chat engine, not
// available): a team's reaction picture, made by Actions.nativeAddCustomReaction.
package standin.chatcore;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CustomReaction.class)
public class ShadowCustomReaction extends ShadowEntityBase {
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
        return false;
    }

    @Implementation
    protected boolean nativeIsLocal(long ptr) {
        return false;
    }

    @Implementation
    protected long nativeGetPicture(long ptr) {
        return handle(row(ptr).row("picture"));
    }

    @Implementation
    protected boolean nativeGetInactive(long ptr) {
        return row(ptr).flag("inactive");
    }

    @Implementation
    protected long nativeGetCreatedTime(long ptr) {
        return row(ptr).createdTime;
    }

    @Implementation
    protected long nativeGetCreatedBy(long ptr) {
        return handle(row(ptr).row("createdBy"));
    }
}
