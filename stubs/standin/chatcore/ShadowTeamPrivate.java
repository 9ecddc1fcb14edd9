// Stand-in for the native side of com.yahoo.iris.lib.TeamPrivate (native chat engine, not
// available): the signed-in user's own settings of a team, kept on the team's row.
package standin.chatcore;

import com.yahoo.iris.lib.TeamPrivate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TeamPrivate.class)
public class ShadowTeamPrivate extends ShadowEntityBase {
    @Implementation
    protected void nativeDestroy(long ptr) {
        store().release(ptr);
    }

    @Implementation
    protected long nativeGetNotificationsSuspendedUntil(long ptr) {
        return row(ptr).num("suspendedUntil");
    }
}
