// Stand-in for the native key encoding of com.yahoo.iris.lib.Key (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Key.class)
public class ShadowKey {
    @Implementation
    protected static byte[] nativeWithTeamId(String teamId) {
        return ChatStore.keyData(ChatStore.TEAM, teamId);
    }

    @Implementation
    protected static byte[] nativeWithGroupId(String groupId) {
        return ChatStore.keyData(ChatStore.GROUP, groupId);
    }

    @Implementation
    protected static byte[] nativeWithUserId(String userId) {
        return ChatStore.keyData(ChatStore.USER, userId);
    }

    @Implementation
    protected static byte[] nativeWithItemId(String groupId, long itemId) {
        return ChatStore.itemKeyData(groupId, itemId);
    }

    @Implementation
    protected static byte[] nativeWithItemMediaId(String groupId, long itemId, long mediaId) {
        return ChatStore.keyData(ChatStore.MEDIA, groupId, Long.toHexString(itemId), Long.toHexString(mediaId));
    }

    @Implementation
    protected static String nativeToString(byte[] keyData) {
        return ChatStore.keyToString(keyData);
    }
}
