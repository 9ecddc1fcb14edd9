// Stand-in for the native side of com.yahoo.iris.lib.ProfileResult (native chat engine, not
// available): a result row of a profile search, naming a user or a group.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ProfileResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProfileResult.class)
public class ShadowProfileResult extends ShadowEntityBase {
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
    protected long nativeGetGroup(long ref) {
        return handle(row(ref).row("group"));
    }

    @Implementation
    protected long nativeGetUser(long ref) {
        return handle(row(ref).row("user"));
    }

    @Implementation
    protected String nativeGetUserId(long ref) {
        ChatStore.Row user = row(ref).row("user");
        return user != null ? user.id : null;
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
    }
}
