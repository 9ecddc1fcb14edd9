// Stand-in for the native side of com.yahoo.iris.lib.Actions (native chat engine, not available):
// each action changes the ChatStore rows; observers hear of it when the running job ends.
package standin.chatcore;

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

    @Implementation
    protected void nativeSendReaction(byte[] itemKey, byte[] reactionKey) {
        ChatStore.Row item = at(itemKey);
        if (item != null) {
            store().setReaction(item, ChatStore.key(reactionKey), true);
        }
    }

    @Implementation
    protected void nativeSetItemReaction(byte[] itemPayloadData, byte[] primarySearchKey, boolean isMine) {
        ChatStore.Row item = at(itemPayloadData);
        if (item != null) {
            store().setReaction(item, ChatStore.key(primarySearchKey), isMine);
        }
    }

    // Removing a member: the member row leaves its group or team at once, and the task that the
    // handle names reports SUCCESS (1) from then on.
    @Implementation
    protected long nativeRemoveGroupMember(byte[] member) {
        ChatStore.Row m = at(member);
        if (m == null) {
            return 0;
        }
        removeMember(m);
        return handle(m);
    }

    @Implementation
    protected int nativeGetRemoveGroupMemberTaskStatus(long selfRef) {
        return 1;
    }

    @Implementation
    protected void nativeRemoveTeamMember(byte[] teamMember) {
        ChatStore.Row m = at(teamMember);
        if (m != null) {
            removeMember(m);
        }
    }

    private static void removeMember(ChatStore.Row member) {
        ChatStore store = store();
        synchronized (store) {
            ChatStore.Row parent = member.row("parent");
            if (parent != null && parent.links.remove(member)) {
                store.mutated();
            }
        }
    }

    /** The key names the draft item (or its group, whose draft item is meant). */
    @Implementation
    protected long nativeAddItemMedia(byte[] draftGroup, String uriString, String mimeType, String displayName,
                                      String hash, int width, int height, long size) {
        ChatStore.Row r = at(draftGroup);
        if (r == null) {
            return 0;
        }
        ChatStore.Row item = r.kind == ChatStore.GROUP ? store().draftItem(r) : r;
        return handle(store().addMedia(item, uriString, mimeType, displayName, hash, width, height, size));
    }

    // A group being shown: the handle names the group's row while the screen has it open.
    @Implementation
    protected static long nativeInitGroupActivity(byte[] group) {
        return handle(at(group));
    }

    @Implementation
    protected static void nativeDestroyGroupActivity(long groupActivityRef) {
        store().release(groupActivityRef);
    }

    // Presence: there is no presence service here, so only the signed-in user counts as active,
    // as of now.
    @Implementation
    protected static long nativeInitUserPresence(byte[] user) {
        return handle(at(user));
    }

    @Implementation
    protected static boolean nativeGetUserPresenceActive(long userPresenceRef) {
        return row(userPresenceRef) == store().me;
    }

    @Implementation
    protected static long nativeGetUserPresenceLastActiveTime(long userPresenceRef) {
        return nativeGetUserPresenceActive(userPresenceRef) ? System.currentTimeMillis() : 0;
    }

    @Implementation
    protected static void nativeDestroyUserPresence(long userPresenceRef) {
        store().release(userPresenceRef);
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
