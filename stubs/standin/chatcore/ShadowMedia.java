// Stand-in for the native side of com.yahoo.iris.lib.Media (native chat engine, not available):
// a medium row of the ChatStore. There is no media service here, so a medium is complete as soon
// as it is attached and downloads from the uri the code gave.
package standin.chatcore;

import com.yahoo.iris.lib.FileMeta;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

@Implements(Media.class)
public class ShadowMedia extends ShadowEntityBase {
    @Implementation
    protected static long nativeGetQuery(byte[] data) {
        return query(data);
    }

    @Implementation
    protected Key nativeGetKey(long ref) {
        return key(ref);
    }

    @Implementation
    protected Key nativeGetStableKey(long ref) {
        return key(ref);
    }

    @Implementation
    protected boolean nativeIsDeleted(long ref) {
        return row(ref).flag("deleted");
    }

    @Implementation
    protected boolean nativeIsLocal(long ref) {
        return false;
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
    }

    @Implementation
    protected long nativeGetUser(long ref) {
        return handle(row(ref).row("author"));
    }

    @Implementation
    protected boolean nativeGetComplete(long ref) {
        return true;
    }

    @Implementation
    protected String nativeGetKind(long ref) {
        return row(ref).str("kind");
    }

    @Implementation
    protected int nativeGetWidth(long ref) {
        return (int) row(ref).num("width");
    }

    @Implementation
    protected int nativeGetHeight(long ref) {
        return (int) row(ref).num("height");
    }

    @Implementation
    protected String nativeGetDownloadMediaType(long ref) {
        return row(ref).str("mimeType");
    }

    @Implementation
    protected String nativeGetDownloadUrl(long ref) {
        return row(ref).str("uri");
    }

    @Implementation
    protected FileMeta nativeGetFileMeta(long ref) {
        ChatStore.Row m = row(ref);
        try {
            Constructor<FileMeta> c = FileMeta.class.getDeclaredConstructor(String.class, long.class, String.class);
            c.setAccessible(true);
            return c.newInstance(m.str("name"), m.num("size"), m.str("hash"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
