// Stand-in for the native rows behind com.yahoo.iris.lib entity wrappers (native chat engine, not
// available): the common part of the entity shadows, reading the ChatStore row a handle names.
package standin.chatcore;

import com.yahoo.iris.lib.Key;

import java.util.List;
import java.util.function.Supplier;

class ShadowEntityBase {
    static ChatStore store() {
        return ChatStore.get();
    }

    static ChatStore.Row row(long ptr) {
        return ChatStore.get().rowAt(ptr);
    }

    static Key key(long ptr) {
        ChatStore.Row r = row(ptr);
        return r != null ? r.key : null;
    }

    static long handle(ChatStore.Row r) {
        return ChatStore.get().handle(r);
    }

    static long collation(Supplier<List<ChatStore.Row>> query, Object factory) {
        return ChatStore.get().handle(new ChatStore.CollationNode(query, factory));
    }

    static long query(byte[] keyData) {
        ChatStore store = ChatStore.get();
        ChatStore.Row r = store.find(ChatStore.key(keyData));
        return r != null ? store.handle(r) : 0;
    }

    static int count(List<?> l) {
        return l.size();
    }
}
