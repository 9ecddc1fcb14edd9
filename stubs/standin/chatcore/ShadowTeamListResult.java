// Stand-in for the native side of com.yahoo.iris.lib.TeamListResult (native chat engine, not
// available): an entry row made by the team list or a search.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TeamListResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TeamListResult.class)
public class ShadowTeamListResult extends ShadowEntityBase {
    @Implementation
    protected Key nativeGetKey(long nativeId) {
        return key(nativeId);
    }

    @Implementation
    protected Key nativeGetStableKey(long nativeId) {
        return key(nativeId);
    }

    @Implementation
    protected boolean nativeIsDeleted(long nativeId) {
        return false;
    }

    @Implementation
    protected boolean nativeIsLocal(long nativeId) {
        return false;
    }

    @Implementation
    protected String nativeGetType(long nativeId) {
        return row(nativeId).str("type");
    }

    @Implementation
    protected long nativeGetTeam(long nativeId) {
        return handle(row(nativeId).row("team"));
    }

    @Implementation
    protected long nativeGetGroup(long nativeId) {
        return handle(row(nativeId).row("group"));
    }

    @Implementation
    protected long nativeGetUser(long nativeId) {
        return handle(row(nativeId).row("user"));
    }

    @Implementation
    protected void nativeDestroy(long nativeId) {
        store().release(nativeId);
    }
}
