// Stand-in for the native side of com.yahoo.iris.lib.ReactionCountsByTypeResult (native chat
// engine, not available): one reaction given on an item, with how many gave it, counted live.
package standin.chatcore;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactionCountsByTypeResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Objects;

@Implements(ReactionCountsByTypeResult.class)
public class ShadowReactionCountsByTypeResult extends ShadowEntityBase {
    @Implementation
    protected void nativeDestroy(long ref) {
        store().release(ref);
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
        return nativeGetCount(ref) == 0;
    }

    @Implementation
    protected boolean nativeIsLocal(long ref) {
        return false;
    }

    /** The custom reaction given, when the store has it. */
    @Implementation
    protected long nativeGetType(long ref) {
        ChatStore.Row custom = store().find((Key) row(ref).get("reaction"));
        return custom != null ? handle(custom) : 0;
    }

    @Implementation
    protected int nativeGetCount(long ref) {
        return given(ref).size();
    }

    @Implementation
    protected boolean nativeGetChosenByMe(long ref) {
        for (ChatStore.Row r : given(ref)) {
            if (r.row("user") == store().me) {
                return true;
            }
        }
        return false;
    }

    private static java.util.List<ChatStore.Row> given(long ref) {
        ChatStore.Row c = row(ref);
        java.util.List<ChatStore.Row> out = new java.util.ArrayList<>();
        for (ChatStore.Row r : store().reactions(c.row("item"))) {
            if (Objects.equals(r.get("reaction"), c.get("reaction"))) {
                out.add(r);
            }
        }
        return out;
    }
}
