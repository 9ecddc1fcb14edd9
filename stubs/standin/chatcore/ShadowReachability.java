// Stand-in for the native side of com.yahoo.iris.lib.internal.Reachability (native chat engine, not
// available): the engine hears of the device's network and its connection goes OFFLINE without one
// and back to IDLE with one, while the session is open; observers see it at once.
package standin.chatcore;

import com.yahoo.iris.lib.internal.Reachability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Reachability.class)
public class ShadowReachability {
    static final int OFFLINE = 1, IDLE = 5;

    /** status: 0 unknown, 1 no network, 2 connected, 3 connected via Wi-Fi. */
    @Implementation
    protected static void nativeSetReachability(int status) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            if (status == 0 || store.sessionState != ShadowSession.OPEN) {
                return;
            }
            store.connectionState = status == 1 ? OFFLINE : IDLE;
            store.mutated();
        }
        store.flush();
    }
}
