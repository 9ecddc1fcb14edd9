// Stand-in for the native side of com.yahoo.iris.lib.TeamMember (native chat engine, not available):
// a member row of a team in the ChatStore, with its user, team and invitation state.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TeamMember;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TeamMember.class)
public class ShadowTeamMember extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] localEntityId) {
        return query(localEntityId);
    }

    @Implementation
    protected Key nativeGetKey(long address) {
        return key(address);
    }

    @Implementation
    protected Key nativeGetStableKey(long address) {
        return key(address);
    }

    @Implementation
    protected boolean nativeIsDeleted(long address) {
        ChatStore.Row m = row(address);
        ChatStore.Row parent = m.row("parent");
        return parent == null || !store().links(parent).contains(m);
    }

    @Implementation
    protected boolean nativeIsLocal(long address) {
        return false;
    }

    @Implementation
    protected void nativeDestroy(long address) {
        store().release(address);
    }

    @Implementation
    protected long nativeGetTeam(long address) {
        ChatStore.Row parent = row(address).row("parent");
        return parent != null && parent.kind == ChatStore.TEAM ? handle(parent) : 0;
    }

    @Implementation
    protected long nativeGetUser(long address) {
        return handle(row(address).row("user"));
    }

    @Implementation
    protected long nativeGetCreatedTime(long address) {
        return row(address).createdTime;
    }

    @Implementation
    protected long nativeGetInvitedBy(long address) {
        return handle(row(address).row("invitedBy"));
    }

    /** Members made by creating, adding or joining the team have joined it. */
    @Implementation
    protected String nativeGetInvitationState(long address) {
        String state = row(address).str("invitationState");
        return state != null ? state : "joined";
    }

    @Implementation
    protected boolean nativeGetCanRemove(long address) {
        return row(address).row("user") != store().me;
    }
}
