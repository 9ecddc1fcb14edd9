// Stand-in for the native side of com.yahoo.iris.lib.VariableSink (native chat engine, not available):
// registers the observer with ChatStore, which hands it each changed value.
package standin.chatcore;

import com.yahoo.iris.lib.VariableSink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.Objects;

@Implements(VariableSink.class)
public class ShadowVariableSink {
    @RealObject
    protected VariableSink<?> realSink;

    @Implementation
    protected long nativeCreate(long sourceRef) {
        ChatStore store = ChatStore.get();
        ChatStore.SinkNode sink = new ChatStore.SinkNode(realSink, sourceRef);
        sink.last = ShadowVariable.value(sourceRef);
        sink.pulled = true;
        synchronized (store) {
            store.variableSinks.add(sink);
            return store.handle(sink);
        }
    }

    @Implementation
    protected void nativePull(long nativeRef) {
        Object o = ChatStore.get().at(nativeRef);
        if (o instanceof ChatStore.SinkNode) {
            deliver((ChatStore.SinkNode) o, true);
        }
    }

    @Implementation
    protected void nativeDestroy(long nativeRef) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            store.variableSinks.remove(store.at(nativeRef));
            store.release(nativeRef);
        }
    }

    /** Reads the source and hands the value to the sink when forced or changed. */
    static void deliver(ChatStore.SinkNode sink, boolean force) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            // A sink keeps its source alive in the engine; one whose source is gone has nothing new to hear.
            if (!store.variableSinks.contains(sink) || store.at(sink.source) == null) {
                return;
            }
        }
        Object value = ShadowVariable.value(sink.source);
        if (!force && sink.pulled && Objects.equals(value, sink.last)) {
            return;
        }
        sink.pulled = true;
        sink.last = value;
        try {
            Method m = VariableSink.class.getDeclaredMethod("onUpdate", Object.class);
            m.setAccessible(true);
            m.invoke(sink.owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
