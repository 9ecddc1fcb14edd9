// Stand-in for the native side of com.yahoo.iris.lib.MutableVariable (native chat engine, not
// available): a stored value; setting a different value tells every live observer.
package standin.chatcore;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.internal.RefSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Objects;

@Implements(MutableVariable.class)
public class ShadowMutableVariable extends ShadowVariable {
    @Implementation
    protected static long nativeCreate(RefSet ref, Object initialValue) {
        return ChatStore.get().handle(new ChatStore.VariableNode(null, 0, initialValue));
    }

    @Implementation
    protected static void nativeSetValue(long nativeRef, RefSet ref, Object value) {
        ChatStore store = ChatStore.get();
        Object o = store.at(nativeRef);
        if (o instanceof ChatStore.VariableNode) {
            ChatStore.VariableNode node = (ChatStore.VariableNode) o;
            if (!Objects.equals(node.value, value)) {
                node.value = value;
                store.mutated();
                // Observers hear of it once the current task is done, so a run of sets refreshes them once.
                android.os.Looper looper = android.os.Looper.myLooper();
                new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper()).post(store::flush);
            }
        }
    }
}
