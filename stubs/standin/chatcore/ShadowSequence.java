// Stand-in for the native side of com.yahoo.iris.lib.Sequence (native chat engine, not available):
// reads the window snapshot ChatStore keeps for the sequence; proxies share it.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action0;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Sequence.class)
public class ShadowSequence {
    static ChatStore.SequenceNode node(long ref) {
        return (ChatStore.SequenceNode) ChatStore.get().at(ref);
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        ChatStore store = ChatStore.get();
        ChatStore.SequenceNode node = node(ref);
        List<Object> closing = new ArrayList<>();
        synchronized (store) {
            store.release(ref);
            if (node == null || --node.refs > 0) {
                return;
            }
            store.sequences.remove(node);
            closing.addAll(node.values);
            node.values = new ArrayList<>();
            node.keys = new ArrayList<>();
        }
        if (node.mapper != null) {
            for (Object o : closing) {
                ShadowCollation.closeIfReleasable(o);
            }
        }
    }

    @Implementation
    protected long nativeProxy(long ref) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            ChatStore.SequenceNode node = node(ref);
            node.refs++;
            return store.handle(node);
        }
    }

    @Implementation
    protected Object nativeGet(long ref, int index) {
        synchronized (ChatStore.get()) {
            return node(ref).values.get(index);
        }
    }

    @Implementation
    protected int nativeGetSize(long ref) {
        synchronized (ChatStore.get()) {
            return node(ref).values.size();
        }
    }

    @Implementation
    protected void nativeSetAnchorRange(long ref, byte[] keyData, int kind, int index, Action0 unanchoredListener) {
        ChatStore store = ChatStore.get();
        ChatStore.SequenceNode node = node(ref);
        synchronized (store) {
            node.anchorKey = ChatStore.key(keyData);
            node.before = kind;
            node.after = index;
        }
        // Like the engine, the moved window arrives later through the sinks, not inside this call
        // (a list binding its rows would otherwise see its items change under it).
        android.os.Looper looper = android.os.Looper.myLooper();
        new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper())
                .post(() -> store.refreshSequence(node));
    }

    @Implementation
    protected boolean nativeContainsFirst(long ref) {
        return node(ref).hasFirst;
    }

    @Implementation
    protected boolean nativeContainsLast(long ref) {
        return node(ref).hasLast;
    }

    @Implementation
    protected Key nativeGetKeyAtIndex(long ref, int index) {
        synchronized (ChatStore.get()) {
            return node(ref).keys.get(index);
        }
    }

    @Implementation
    protected int nativeGetNearestIndexForKey(long ref, byte[] keyData) {
        Key key = ChatStore.key(keyData);
        synchronized (ChatStore.get()) {
            List<Key> keys = node(ref).keys;
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).compareTo(key) >= 0) {
                    return i;
                }
            }
            return keys.size();
        }
    }
}
