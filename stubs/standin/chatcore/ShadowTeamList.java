// Stand-in for the native side of com.yahoo.iris.lib.TeamList (native chat engine, not available):
// the side bar's entries, computed from the ChatStore's teams and groups.
package standin.chatcore;

import com.yahoo.iris.lib.TeamList;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@Implements(TeamList.class)
public class ShadowTeamList extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

    /** One team list: its mode, which teams, and whether the direct messages, are pinned. */
    static final class ListNode {
        int mode;
        final Set<Object> pinned = new HashSet<>();
        boolean directMessagesPinned;
    }

    private static ListNode node(long ptr) {
        return (ListNode) store().at(ptr);
    }

    @Implementation
    protected static long nativeCreate(int mode, byte[] key) {
        ListNode list = new ListNode();
        list.mode = mode;
        return store().handle(list);
    }

    /** The side bar's modes get the "add" rows; the notification settings' (3) does not. */
    @Implementation
    protected long nativeGetResults(long nativeId, @ClassName(FACTORY) Object factory) {
        boolean addRows = node(nativeId).mode != 3;
        return collation(() -> store().teamList(addRows), factory);
    }

    @Implementation
    protected void nativeDestroy(long nativeId) {
        store().release(nativeId);
    }

    @Implementation
    protected boolean nativeIsTeamPinned(long nativeId, byte[] key) {
        return node(nativeId).pinned.contains(ChatStore.key(key));
    }

    @Implementation
    protected void nativeSetTeamIsPinned(long nativeId, byte[] tk, boolean value) {
        if (value) {
            node(nativeId).pinned.add(ChatStore.key(tk));
        } else {
            node(nativeId).pinned.remove(ChatStore.key(tk));
        }
    }

    @Implementation
    protected boolean nativeAreDirectMessagesPinned(long nativeId) {
        return node(nativeId).directMessagesPinned;
    }

    @Implementation
    protected void nativeSetDirectMessagesArePinned(long nativeId, boolean value) {
        node(nativeId).directMessagesPinned = value;
    }
}
