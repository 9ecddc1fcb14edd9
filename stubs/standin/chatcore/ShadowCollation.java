// Stand-in for the native side of com.yahoo.iris.lib.Collation (native chat engine, not available):
// a collation handle names a ChatStore query; sequences are windows over it.
package standin.chatcore;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.RefSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(Collation.class)
public class ShadowCollation {
    @Implementation
    @SuppressWarnings("unchecked")
    protected static long nativeToSequence(long collationPtr, RefSet refSet, Key startKey, int startKind, int index,
                                           Func1 mapper, boolean autoclose) {
        ChatStore store = ChatStore.get();
        ChatStore.CollationNode collation = (ChatStore.CollationNode) store.at(collationPtr);
        ChatStore.SequenceNode node = new ChatStore.SequenceNode(collation, mapper, startKey, startKind, index);
        node.onData = com.yahoo.iris.lib.internal.Dispatch.data.isOnThread();
        store.refreshSequence(node);
        synchronized (store) {
            store.sequences.add(node);
            return store.handle(node);
        }
    }

    @Implementation
    protected boolean nativeIsEmpty(long ptr) {
        ChatStore.CollationNode node = (ChatStore.CollationNode) ChatStore.get().at(ptr);
        return node == null || node.query.get().isEmpty();
    }

    @Implementation
    protected Object nativeGet(long ptr, Key key) {
        ChatStore store = ChatStore.get();
        ChatStore.CollationNode node = (ChatStore.CollationNode) store.at(ptr);
        if (node == null) {
            return null;
        }
        for (ChatStore.Row r : node.query.get()) {
            if (r.key.equals(key)) {
                return store.wrap(node.factory, r);
            }
        }
        return null;
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        ChatStore.get().release(ptr);
    }

    static void closeIfReleasable(Object o) {
        if (o instanceof Releasable) {
            ((Releasable) o).close();
        }
    }

    static List<ChatStore.Row> rows(long ptr) {
        ChatStore.CollationNode node = (ChatStore.CollationNode) ChatStore.get().at(ptr);
        return node.query.get();
    }
}
