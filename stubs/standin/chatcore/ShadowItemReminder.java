// Stand-in for the native side of com.yahoo.iris.lib.ItemReminder (native chat engine, not
// available): a user's reminder on an item, set by Actions.nativeSetItemReminder.
package standin.chatcore;

import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ItemReminder.class)
public class ShadowItemReminder extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] data) {
        return query(data);
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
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

    @Implementation
    protected long nativeGetRemindTime(long ref) {
        return row(ref).num("remindAt");
    }
}
