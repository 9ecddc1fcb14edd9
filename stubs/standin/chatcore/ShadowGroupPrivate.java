// Stand-in for the native side of com.yahoo.iris.lib.GroupPrivate (native chat engine, not
// available): the signed-in user's own settings of a group, kept on the group's row.
package standin.chatcore;

import com.yahoo.iris.lib.GroupPrivate;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GroupPrivate.class)
public class ShadowGroupPrivate extends ShadowEntityBase {
    @Implementation
    protected void nativeDestroy(long ptr) {
        store().release(ptr);
    }

    @Implementation
    protected Key nativeGetKey(long ptr) {
        return key(ptr);
    }

    @Implementation
    protected long nativeGetNotificationsSuspendedUntil(long ptr) {
        return row(ptr).num("suspendedUntil");
    }

    @Implementation
    protected long nativeGetGroup(long ptr) {
        return handle(row(ptr));
    }
}
