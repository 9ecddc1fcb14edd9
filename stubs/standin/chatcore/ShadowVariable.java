// Stand-in for the native side of com.yahoo.iris.lib.Variable (native chat engine, not available):
// expression variables evaluate their Java expression on each read (those made on the data thread, there);
// proxies read their source.
package standin.chatcore;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.internal.RefSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Implements(Variable.class)
public class ShadowVariable {
    @RealObject
    protected Variable<?> realVariable;

    @Implementation
    protected long nativeCreateExpression(boolean cold, RefSet refSet) {
        ChatStore.VariableNode node = new ChatStore.VariableNode(realVariable, 0, null);
        node.onData = Dispatch.data.isOnThread();
        return ChatStore.get().handle(node);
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

    /**
     * The one resource the stand-in keeps for a medium: the upload the code gave, at its own size,
     * as the JSON MediaResource.fromJson reads (null for an unknown medium).
     */
    @Implementation
    protected static String nativeGetBestResourceForMedia(byte[] data, int width, int height, boolean widthMode, int resultType) {
        ChatStore store = ChatStore.get();
        ChatStore.Row media = store.find(ChatStore.key(data));
        if (media == null || media.str("uri") == null) {
            return null;
        }
        try {
            return new org.json.JSONObject()
                    .put("url", media.str("uri"))
                    .put("width", (int) media.num("width"))
                    .put("height", (int) media.num("height"))
                    .put("mediaType", media.str("mimeType") != null ? media.str("mimeType") : "")
                    .toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current value behind a variable handle. */
    static Object value(long ref) {
        Object o = ChatStore.get().at(ref);
        if (!(o instanceof ChatStore.VariableNode)) {
            return null;
        }
        ChatStore.VariableNode node = (ChatStore.VariableNode) o;
        if (node.owner != null) {
            // An expression made on the data thread is computed there; a reader elsewhere waits for it.
            if (node.onData && !Dispatch.data.isOnThread()) {
                FutureTask<Object> onData = new FutureTask<>(() -> value(ref));
                Dispatch.data.post(onData);
                try {
                    return onData.get(10, TimeUnit.SECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    throw new IllegalStateException(e);
                }
            }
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
