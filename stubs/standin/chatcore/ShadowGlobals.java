// Stand-in for the native side of com.yahoo.iris.lib.Globals (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(Globals.class)
public class ShadowGlobals extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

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
    protected long nativeGetRecentGroups(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(() -> store().recentGroups(), factory);
    }

    @Implementation
    protected long nativeGetTeams(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(() -> store().teams(), factory);
    }

    @Implementation
    protected long nativeGetInvitedGroups(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetBlockedUsers(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(ShadowGlobals::blockedUsers, factory);
    }

    /** The users marked blocked, in the order they were first seen. */
    private static java.util.List<ChatStore.Row> blockedUsers() {
        ChatStore store = store();
        java.util.List<ChatStore.Row> out = new ArrayList<>();
        synchronized (store) {
            for (ChatStore.Row r : store.rows.values()) {
                if (r.kind == ChatStore.USER && r.flag("blocked")) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The signed-in user's private side is the same row as the user. */
    @Implementation
    protected long nativeGetUserPrivate(long ptr) {
        ChatStore.Row me = store().me;
        return me != null ? handle(me) : 0;
    }

    /** The signed-in user's app state is the same row as the user. */
    @Implementation
    protected long nativeGetUserApp(long ptr) {
        ChatStore.Row me = store().me;
        return me != null ? handle(me) : 0;
    }

    @Implementation
    protected long nativeGetUser(long ptr) {
        ChatStore.Row me = store().me;
        return me != null ? handle(me) : 0;
    }

    @Implementation
    protected boolean nativeGetInitialSyncComplete(long ptr) {
        return row(ptr).flag("initialSyncComplete");
    }

    @Implementation
    protected boolean nativeGetReadyToQueryGroups(long ptr) {
        return store().me != null;
    }

    @Implementation
    protected String nativeGetEndpointName(long ptr) {
        return store().endpointName;
    }

    @Implementation
    protected String nativeGetEndpointServiceUrl(long ptr) {
        return store().serviceUrl;
    }

    @Implementation
    protected String nativeGetEndpointWebUrl(long ptr) {
        return store().webUrl;
    }

    @Implementation
    protected String nativeGetCookie(long ptr) {
        return store().cookie;
    }

    @Implementation
    protected String nativeGetCrumb(long ptr) {
        return store().crumb;
    }

    @Implementation
    protected long nativeGetUnreadGroupCount(long ptr) {
        long n = 0;
        for (ChatStore.Row g : store().recentGroups()) {
            if (ShadowGroup.unread(g) > 0) {
                n++;
            }
        }
        return n;
    }
}
