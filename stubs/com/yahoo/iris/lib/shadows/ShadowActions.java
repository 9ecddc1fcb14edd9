// Stand-in for the native side of com.yahoo.iris.lib.Actions (native chat engine, not available):
// each action changes the ChatStore rows; observers hear of it when the running job ends.
package com.yahoo.iris.lib.shadows;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.StatusCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Actions.class)
public class ShadowActions extends ShadowEntityBase {

    private static ChatStore.Row at(byte[] key) {
        return key != null ? store().find(ChatStore.key(key)) : null;
    }

    @Implementation
    protected long nativeGetDraftGroup() {
        return handle(store().newGroup(true));
    }

    @Implementation
    protected long nativeGetDraftTeam() {
        return handle(store().newTeam(true));
    }

    @Implementation
    protected void nativeSetGroupName(byte[] key, String name) {
        set(at(key), "name", name);
    }

    @Implementation
    protected void nativeSetGroupTeam(byte[] key, byte[] teamKey) {
        set(at(key), "team", at(teamKey));
    }

    @Implementation
    protected void nativeSetGroupIsPrivate(byte[] key, boolean isPrivate) {
        set(at(key), "private", isPrivate);
    }

    @Implementation
    protected void nativeSetGroupIsLounge(byte[] group, boolean isLounge) {
        set(at(group), "lounge", isLounge);
    }

    @Implementation
    protected void nativeSetTeamName(byte[] key, String name) {
        set(at(key), "name", name);
    }

    @Implementation
    protected void nativeSendDraft(byte[] draftKey) {
        ChatStore.Row group = at(draftKey);
        if (group != null) {
            store().sendDraft(group);
        }
    }

    @Implementation
    protected void nativeSendDraftTeam(byte[] team) {
        set(at(team), "draft", false);
    }

    @Implementation
    protected long nativeGetDraftItem(byte[] group) {
        ChatStore.Row g = at(group);
        return g != null ? handle(store().draftItem(g)) : 0;
    }

    @Implementation
    protected void nativeClearDraft(byte[] group) {
        ChatStore store = store();
        ChatStore.Row g = at(group);
        synchronized (store) {
            ChatStore.Row item = g != null ? g.row("draftItem") : null;
            if (item != null) {
                g.props.remove("draftItem");
                store.rows.remove(item.key);
                store.mutated();
            }
        }
    }

    @Implementation
    protected void nativeSetItemRichMessage(byte[] item, String messageText, int[] offsets, String[] uris,
                                            byte[][] referenceKeys) {
        set(at(item), "message", messageText);
    }

    @Implementation
    protected long nativeAddGroupMember(byte[] group, String contactScheme, String contactIdentifier, String contactName) {
        ChatStore.Row g = at(group);
        if (g == null) {
            return 0;
        }
        ChatStore store = store();
        return handle(store.addMember(g, store.user(contactIdentifier, contactName)));
    }

    @Implementation
    protected long nativeAddTeamMember(byte[] team, String contactScheme, String contactIdentifier, String contactName) {
        return nativeAddGroupMember(team, contactScheme, contactIdentifier, contactName);
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected void nativeSetItemLiked(byte[] item, boolean liked) {
        ChatStore store = store();
        ChatStore.Row i = at(item);
        if (i == null || store.me == null) {
            return;
        }
        synchronized (store) {
            List<ChatStore.Row> likes = (List<ChatStore.Row>) i.get("likes");
            if (likes == null) {
                likes = new ArrayList<>();
                i.props.put("likes", likes);
            }
            if (liked != likes.contains(store.me)) {
                if (liked) {
                    likes.add(store.me);
                } else {
                    likes.remove(store.me);
                }
                store.mutated();
            }
        }
    }

    @Implementation
    protected void nativeSetItemReminder(byte[] item, long remindAtTimeMs, boolean isInitial) {
        set(at(item), "remindAt", remindAtTimeMs);
    }

    @Implementation
    protected void nativeDeleteItem(byte[] item) {
        ChatStore store = store();
        ChatStore.Row i = at(item);
        if (i == null) {
            return;
        }
        synchronized (store) {
            ChatStore.Row g = i.row("group");
            if (g != null) {
                g.children.remove(i);
            }
            i.props.put("deleted", true);
            store.mutated();
        }
    }

    @Implementation
    protected void nativeLeaveGroup(byte[] group) {
        set(at(group), "left", true);
    }

    @Implementation
    protected void nativeSetGroupLastRead(byte[] keyData, long lastReadTime) {
        set(at(keyData), "lastReadTime", lastReadTime);
    }

    @Implementation
    protected long nativeSetMyName(String givenName, String familyName, StatusCallback callback) {
        ChatStore store = store();
        if (store.me != null) {
            String name = familyName == null || familyName.isEmpty() ? givenName : givenName + " " + familyName;
            set(store.me, "name", name);
        }
        if (callback != null) {
            ShadowSession.invokeCallback(callback, 0);
        }
        return 0;
    }

    private static void set(ChatStore.Row row, String name, Object value) {
        if (row == null) {
            return;
        }
        ChatStore store = store();
        synchronized (store) {
            if (value == null) {
                row.props.remove(name);
            } else {
                row.props.put(name, value);
            }
            store.mutated();
        }
    }
}
