// Stand-in for the native side of com.yahoo.iris.lib.Member (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Member;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Member.class)
public class ShadowMember extends ShadowEntityBase {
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
    protected long nativeGetGroup(long ref) {
        ChatStore.Row parent = row(ref).row("parent");
        return parent != null && parent.kind == ChatStore.GROUP ? handle(parent) : 0;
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
    protected String nativeGetInvitationState(long ref) {
        return "joined";
    }

    @Implementation
    protected String nativeGetShortDisplayName(long ref) {
        String name = ShadowUser.nameOf(row(ref).row("user"));
        int space = name.indexOf(' ');
        return space > 0 ? name.substring(0, space) : name;
    }

    @Implementation
    protected String nativeGetFullDisplayName(long ref) {
        return ShadowUser.nameOf(row(ref).row("user"));
    }

    @Implementation
    protected String nativeGetInitials(long ref) {
        return ShadowUser.initials(ShadowUser.nameOf(row(ref).row("user")));
    }

    @Implementation
    protected boolean nativeGetIsMe(long ref) {
        return row(ref).row("user") == store().me;
    }

    @Implementation
    protected boolean nativeGetActiveInGroup(long ref) {
        // Active in the group: the member is the signed-in user and a screen shows the group.
        ChatStore.Row parent = row(ref).row("parent");
        return row(ref).row("user") == store().me && parent != null && parent.num("viewers") > 0;
    }

    @Implementation
    protected boolean nativeGetCanRemove(long ref) {
        return row(ref).row("user") != store().me;
    }
}
