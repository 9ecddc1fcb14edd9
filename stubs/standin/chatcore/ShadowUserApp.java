// Stand-in for the native side of com.yahoo.iris.lib.UserApp (native chat engine, not available):
// the signed-in user's app state, the same row of the ChatStore as the user, with the teams the
// store holds.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.UserApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UserApp.class)
public class ShadowUserApp extends ShadowEntityBase {

    @Implementation
    protected Key nativeGetKey(long address) {
        return key(address);
    }

    @Implementation
    protected void nativeDestroy(long address) {
        store().release(address);
    }

    @Implementation
    protected boolean nativeGetLocalHasTeams(long address) {
        return !store().teams().isEmpty();
    }
}
