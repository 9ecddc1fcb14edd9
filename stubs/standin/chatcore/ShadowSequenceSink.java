// Stand-in for the native side of com.yahoo.iris.lib.SequenceSink (native chat engine, not
// available): ChatStore sends it the insertions and removals of its sequence.
package standin.chatcore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;

@Implements(className = "com.yahoo.iris.lib.SequenceSink")
public class ShadowSequenceSink {
    @RealObject
    protected Object realSink;

    @Implementation
    protected long nativeCreate(long sourceRef) {
        ChatStore store = ChatStore.get();
        ChatStore.SequenceNode node = ShadowSequence.node(sourceRef);
        ChatStore.SinkNode sink = new ChatStore.SinkNode(realSink, sourceRef);
        synchronized (store) {
            node.sinks.add(sink);
            return store.handle(sink);
        }
    }

    @Implementation
    protected void nativeDestroy(long ref) {
        ChatStore store = ChatStore.get();
        synchronized (store) {
            Object sink = store.at(ref);
            for (ChatStore.SequenceNode node : store.sequences) {
                node.sinks.remove(sink);
            }
            store.release(ref);
        }
    }

    static void deliver(ChatStore.SinkNode sink, int[] ents) {
        try {
            Method m = sink.owner.getClass().getDeclaredMethod("onUpdate", int[].class);
            m.setAccessible(true);
            m.invoke(sink.owner, (Object) ents);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
