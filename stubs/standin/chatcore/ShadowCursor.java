// Stand-in for the native side of com.yahoo.iris.lib.Cursor (native chat engine, not available):
// walks the rows of a collation as they are when each move is made.
package standin.chatcore;

import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.List;

@Implements(Cursor.class)
public class ShadowCursor {
    @RealObject
    protected Cursor<?> realCursor;
    private long collationPtr;
    private int index = -1;
    private Key current;

    @Implementation
    protected long nativeCreateWithCollation(long ptr) {
        collationPtr = ptr;
        return ChatStore.get().handle(this);
    }

    @Implementation
    protected Key nativeGetKey(long ptr) {
        return current;
    }

    @Implementation
    protected void nativeMoveToFirst(long ptr) {
        moveTo(0);
    }

    @Implementation
    protected void nativeMoveToLast(long ptr) {
        moveTo(ShadowCollation.rows(collationPtr).size() - 1);
    }

    @Implementation
    protected void nativeMoveToKey(long ptr, byte[] key) {
        List<ChatStore.Row> rows = ShadowCollation.rows(collationPtr);
        moveTo(ChatStore.nearestIndex(rows, ChatStore.key(key)));
    }

    @Implementation
    protected void nativeMoveToNext(long ptr) {
        moveTo(index + 1);
    }

    @Implementation
    protected void nativeMoveToPrevious(long ptr) {
        moveTo(index - 1);
    }

    @Implementation
    protected void nativeClose(long ptr) {
        ChatStore.get().release(ptr);
    }

    private void moveTo(int i) {
        ChatStore store = ChatStore.get();
        List<ChatStore.Row> rows = ShadowCollation.rows(collationPtr);
        index = i;
        boolean valid = i >= 0 && i < rows.size();
        ChatStore.Row row = valid ? rows.get(i) : null;
        current = row != null ? row.key : null;
        Object value = valid ? store.wrap(((ChatStore.CollationNode) store.at(collationPtr)).factory, row) : null;
        try {
            Method m = Cursor.class.getDeclaredMethod("onUpdate", boolean.class, Object.class);
            m.setAccessible(true);
            m.invoke(realCursor, valid, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
