// Stand-in for the native side of com.yahoo.iris.lib.Team (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Team.class)
public class ShadowTeam extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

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
    protected String nativeGetTeamId(long ptr) {
        return row(ptr).id;
    }

    @Implementation
    protected long nativeGetCreatedTime(long ptr) {
        return row(ptr).createdTime;
    }

    @Implementation
    protected String nativeGetName(long ptr) {
        return row(ptr).str("name");
    }

    @Implementation
    protected long nativeGetPicture(long ptr) {
        return handle(row(ptr).row("picture"));
    }

    @Implementation
    protected int nativeGetMemberCount(long ptr) {
        return store().links(row(ptr)).size();
    }

    @Implementation
    protected long nativeGetMembers(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row t = row(ptr);
        return collation(() -> store().links(t), factory);
    }

    @Implementation
    protected long nativeGetJoinedMembers(long ptr, @ClassName(FACTORY) Object factory) {
        return nativeGetMembers(ptr, factory);
    }

    @Implementation
    protected long nativeGetMe(long ptr) {
        ChatStore.Row m = store().memberOf(row(ptr), store().me);
        return m != null ? handle(m) : 0;
    }

    @Implementation
    protected long nativeGetGroups(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row t = row(ptr);
        return collation(() -> store().groupsOfTeam(t), factory);
    }

    /** The signed-in user's settings of the team live on the team's row. */
    @Implementation
    protected long nativeGetTeamPrivate(long ptr) {
        return handle(row(ptr));
    }

    @Implementation
    protected boolean nativeGetHasUnreadGroups(long ptr) {
        for (ChatStore.Row g : store().groupsOfTeam(row(ptr))) {
            if (ShadowGroup.unread(g) > 0) {
                return true;
            }
        }
        return false;
    }

    @Implementation
    protected boolean nativeGetIsDraft(long ptr) {
        return row(ptr).flag("draft");
    }

    @Implementation
    protected long nativeGetCustomReactions(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row t = row(ptr);
        return collation(() -> store().customReactions(t, false), factory);
    }

    @Implementation
    protected long nativeGetActiveReactions(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row t = row(ptr);
        return collation(() -> store().customReactions(t, true), factory);
    }
}
