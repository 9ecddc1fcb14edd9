// Stand-in for the native side of com.yahoo.iris.lib.Variable (native chat engine, not available):
// expression variables evaluate their Java expression on each read; proxies read their source.
package standin.chatcore;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.RefSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;

@Implements(Variable.class)
public class ShadowVariable {
    @RealObject
    protected Variable<?> realVariable;

    @Implementation
    protected long nativeCreateExpression(boolean cold, RefSet refSet) {
        return ChatStore.get().handle(new ChatStore.VariableNode(realVariable, 0, null));
    }

    @Implementation
    protected Object nativeGet(long nativeRef) {
        return value(nativeRef);
    }

    @Implementation
    protected long nativeProxy(long nativeRef) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            return store.handle(new ChatStore.VariableNode(null, nativeRef, null));
        }
    }

    @Implementation
    protected void nativeDestroy(long nativeRef) {
        ChatStore.get().release(nativeRef);
    }

    @Implementation
    protected static long nativeCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** The current value behind a variable handle. */
    static Object value(long ref) {
        Object o = ChatStore.get().at(ref);
        if (!(o instanceof ChatStore.VariableNode)) {
            return null;
        }
        ChatStore.VariableNode node = (ChatStore.VariableNode) o;
        if (node.owner != null) {
            try {
                Method m = Variable.class.getDeclaredMethod("evaluateExpression");
                m.setAccessible(true);
                return m.invoke(node.owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (node.proxyOf != 0) {
            return value(node.proxyOf);
        }
        return node.value;
    }
}
