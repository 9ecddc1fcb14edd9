// Stand-in for the native side of com.yahoo.iris.lib.User (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(User.class)
public class ShadowUser extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] id) {
        return query(id);
    }

    @Implementation
    protected void nativeDestroy(long address) {
        store().release(address);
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
    protected String nativeGetUserId(long address) {
        return row(address).id;
    }

    @Implementation
    protected boolean nativeGetCanSendMessage(long address) {
        return true;
    }

    @Implementation
    protected String nativeGetGivenName(long address) {
        String name = nameOf(row(address));
        int space = name.indexOf(' ');
        return space > 0 ? name.substring(0, space) : name;
    }

    @Implementation
    protected String nativeGetFamilyName(long address) {
        String name = nameOf(row(address));
        int space = name.indexOf(' ');
        return space > 0 ? name.substring(space + 1) : "";
    }

    @Implementation
    protected String nativeGetInitials(long address) {
        return initials(nameOf(row(address)));
    }

    @Implementation
    protected String nativeGetShortDisplayName(long address) {
        return nativeGetGivenName(address);
    }

    @Implementation
    protected String nativeGetFullDisplayName(long address) {
        return nameOf(row(address));
    }

    @Implementation
    protected long nativeGetPicture(long address) {
        return handle(row(address).row("picture"));
    }

    @Implementation
    protected boolean nativeGetBlocked(long address) {
        return row(address).flag("blocked");
    }

    @Implementation
    protected boolean nativeGetIsMe(long address) {
        return row(address) == store().me;
    }

    /** The user's name, or the id when no name was given. */
    static String nameOf(ChatStore.Row user) {
        String name = user.str("name");
        return name != null ? name : user.id;
    }

    static String initials(String name) {
        StringBuilder b = new StringBuilder();
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && b.length() < 2) {
                b.appendCodePoint(Character.toUpperCase(part.codePointAt(0)));
            }
        }
        return b.toString();
    }
}
