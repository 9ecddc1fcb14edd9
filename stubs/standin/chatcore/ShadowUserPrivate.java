// Stand-in for the native side of com.yahoo.iris.lib.UserPrivate (native chat engine, not
// available): the signed-in user's own row of the ChatStore. The activity feeds are kept by the
// service, which is not here, so they stay empty.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.UserPrivate;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(UserPrivate.class)
public class ShadowUserPrivate extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

    @Implementation
    protected static long nativeGetQuery(byte[] id) {
        return query(id);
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
        return false;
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
    protected String nativeGetUserId(long address) {
        return row(address).id;
    }

    /** The first word of the user's name (as the user's own row gives it, the id before one is set). */
    @Implementation
    protected String nativeGetGivenName(long address) {
        String name = ShadowUser.nameOf(row(address));
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    /** The rest of the name after the first word; empty when there is none. */
    @Implementation
    protected String nativeGetFamilyName(long address) {
        String name = ShadowUser.nameOf(row(address));
        int space = name.indexOf(' ');
        return space < 0 ? "" : name.substring(space + 1);
    }

    @Implementation
    protected long nativeGetAccounts(long address, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetDiscoverableAccounts(long address, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetFeedItems(long address, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetUpdateFeedItems(long address, @ClassName(FACTORY) Object factory) {
        return collation(() -> store().updateFeed(), factory);
    }

    @Implementation
    protected long nativeGetReactionFeedItems(long address, @ClassName(FACTORY) Object factory) {
        return collation(() -> store().reactionFeed(), factory);
    }
}
