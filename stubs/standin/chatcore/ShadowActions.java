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

    /**
     * The signed-in user's one-on-one conversation with the contact; a new draft one with the
     * contact as member when there is none yet, in the first team that both are members of (the
     * callers hand the engine no team), or outside any team when they share none.
     */
    @Implementation
    protected long nativeGetConversationForContact(String scheme, String identifier, String name) {
        ChatStore store = store();
        synchronized (store) {
            ChatStore.Row user = store.user(identifier, name);
            for (ChatStore.Row g : new ArrayList<>(store.rows.values())) {
                if (g.kind == ChatStore.GROUP && g.flag("oneOnOne") && !g.flag("left") && store.memberOf(g, user) != null) {
                    return handle(g);
                }
            }
            ChatStore.Row g = store.newGroup(true);
            g.props.put("oneOnOne", true);
            store.addMember(g, user);
            for (ChatStore.Row t : store.teams()) {
                if (store.memberOf(t, store.me) != null && store.memberOf(t, user) != null) {
                    g.props.put("team", t);
                    break;
                }
            }
            return handle(g);
        }
    }

    @Implementation
    protected long nativeGetDraftTeam() {
        return handle(store().newTeam(true));
    }

    @Implementation
    protected void nativeSetGroupName(byte[] key, String name) {
        ChatStore.Row g = at(key);
        boolean renamed = g != null && !g.flag("draft") && !java.util.Objects.equals(g.str("name"), name);
        set(g, "name", name);
        if (renamed) {
            store().postStory(g, "nameSet", store().me, java.util.Collections.singletonMap("newGroupName", name));
        }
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

    /** The team's picture: a photo medium made from the upload the code gave (none for a null uri). */
    @Implementation
    protected long nativeSetTeamPicture(byte[] teamKey, String uriString, String mimeType, String hash, int width,
                                        int height, long size) {
        ChatStore.Row team = at(teamKey);
        if (team == null) {
            return 0;
        }
        ChatStore store = store();
        synchronized (store) {
            if (uriString == null) {
                team.props.remove("picture");
                store.mutated();
                return 0;
            }
            String id = store.newId();
            ChatStore.Row picture = new ChatStore.Row(ChatStore.MEDIA,
                    ChatStore.key(ChatStore.keyData(ChatStore.MEDIA, team.id, id)), id);
            picture.props.put("author", store.me);
            picture.props.put("uri", uriString);
            picture.props.put("mimeType", mimeType);
            picture.props.put("hash", hash);
            picture.props.put("width", width);
            picture.props.put("height", height);
            picture.props.put("size", size);
            picture.props.put("kind", "photo");
            store.rows.put(picture.key, picture);
            team.props.put("picture", picture);
            store.mutated();
            return handle(picture);
        }
    }

    /** The signed-in user's picture: a photo medium made from the upload the code gave (none for a null uri). */
    @Implementation
    protected long nativeSetMyPicture(String uriString, String mimeType, String hash, int width, int height, long size) {
        ChatStore store = store();
        synchronized (store) {
            ChatStore.Row me = store.me;
            if (me == null) {
                return 0;
            }
            if (uriString == null) {
                me.props.remove("picture");
                store.mutated();
                return 0;
            }
            String id = store.newId();
            ChatStore.Row picture = new ChatStore.Row(ChatStore.MEDIA,
                    ChatStore.key(ChatStore.keyData(ChatStore.MEDIA, me.id, id)), id);
            picture.props.put("author", me);
            picture.props.put("uri", uriString);
            picture.props.put("mimeType", mimeType);
            picture.props.put("hash", hash);
            picture.props.put("width", width);
            picture.props.put("height", height);
            picture.props.put("size", size);
            picture.props.put("kind", "photo");
            store.rows.put(picture.key, picture);
            me.props.put("picture", picture);
            store.mutated();
            return handle(picture);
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
        set(at(item), "uris", uris);
        set(at(item), "tagRanges", offsets);
        set(at(item), "tagKeys", referenceKeys);
    }

    /** A GIF goes out at once as its own item (the group's draft stays as it is), with the GIF as its medium. */
    @Implementation
    protected void nativeSendGif(byte[] group, String url, String body, String thumbnailUrl, String resourceList)
            throws org.json.JSONException {
        ChatStore.Row g = at(group);
        if (g == null) {
            return;
        }
        ChatStore store = store();
        synchronized (store) {
            ChatStore.Row draft = g.row("draftItem");
            g.props.remove("draftItem");
            ChatStore.Row item = store.draftItem(g);
            item.props.put("message", body);
            item.props.put("gifSource", url);
            item.props.put("gifPageUrl", thumbnailUrl);
            org.json.JSONArray resources = new org.json.JSONArray(resourceList);
            if (resources.length() > 0) {
                org.json.JSONObject r = resources.getJSONObject(resources.length() - 1);
                store.addMedia(item, r.getString("url"), "image/gif", body, null, r.getInt("width"), r.getInt("height"), 0);
            }
            store.sendDraft(g);
            if (draft != null) {
                g.props.put("draftItem", draft);
            }
        }
    }

    /** The sender takes the link previews off a message; its text and links stay. */
    @Implementation
    protected void nativeDeleteItemLinkPreview(byte[] item) {
        set(at(item), "linkPreviewRemoved", true);
    }

    @Implementation
    protected void nativeSetItemReference(byte[] item, String type, byte[] referenceKey) {
        set(at(item), "referenceType", type);
        set(at(item), "reference", referenceKey != null ? ChatStore.key(referenceKey) : null);
    }

    @Implementation
    protected long nativeAddGroupMember(byte[] group, String contactScheme, String contactIdentifier, String contactName) {
        ChatStore.Row g = at(group);
        if (g == null) {
            return 0;
        }
        ChatStore store = store();
        ChatStore.Row user = store.user(contactIdentifier, contactName);
        boolean joins = g.kind == ChatStore.GROUP && !g.flag("draft") && store.memberOf(g, user) == null;
        ChatStore.Row member = store.addMember(g, user);
        if (joins) {
            store.postStory(g, "memberJoined", store.me, java.util.Collections.singletonMap("member", member));
        }
        return handle(member);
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
        // The app passes whether the reminder is on: false clears the signed-in user's reminder.
        ChatStore.Row i = at(item);
        if (i != null && store().me != null) {
            store().setReminder(i, remindAtTimeMs, isInitial);
        }
    }

    /** The key names the team whose reactions the picture joins. */
    @Implementation
    protected long nativeAddCustomReaction(byte[] groupKey, String uriString, String mimeType, String hash, int width,
                                           int height) {
        ChatStore.Row team = at(groupKey);
        return team != null ? handle(store().addCustomReaction(team, uriString, mimeType, hash, width, height)) : 0;
    }

    /** A removed custom reaction stays on the reactions given with it but leaves the team's active ones. */
    @Implementation
    protected void nativeRemoveCustomReaction(byte[] customReaction) {
        set(at(customReaction), "inactive", true);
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

    /** Clears the group's messages, as if each were deleted. */
    @Implementation
    protected void nativeClearGroup(byte[] group) {
        ChatStore store = store();
        ChatStore.Row g = at(group);
        if (g == null) {
            return;
        }
        synchronized (store) {
            for (ChatStore.Row i : g.children) {
                i.props.put("deleted", true);
            }
            g.children.clear();
            store.mutated();
        }
    }

    @Implementation
    protected long nativeSuspendGroupNotifications(byte[] group, long suspendedUntil, StatusCallback callback) {
        return suspendNotifications(group, suspendedUntil, callback);
    }

    @Implementation
    protected long nativeSuspendTeamNotifications(byte[] team, long suspendedUntil, StatusCallback callback) {
        return suspendNotifications(team, suspendedUntil, callback);
    }

    /** Suspends the notifications of a group or team, kept on its row. */
    private long suspendNotifications(byte[] key, long suspendedUntil, StatusCallback callback) {
        // A negative time suspends with no end; 0 lifts the suspension.
        set(at(key), "suspendedUntil", suspendedUntil < 0 ? Long.MAX_VALUE : suspendedUntil);
        if (callback != null) {
            ShadowSession.invokeCallback(callback, 0);
        }
        // The call's handle (a SessionCall wraps it); the call is done by now.
        return handle(at(key));
    }

    @Implementation
    protected void nativeLeaveTeam(byte[] team) {
        set(at(team), "left", true);
    }

    @Implementation
    protected void nativeLeaveGroup(byte[] group) {
        set(at(group), "left", true);
    }

    @Implementation
    protected void nativeSetGroupLastRead(byte[] keyData, long lastReadTime) {
        set(at(keyData), "lastReadTime", lastReadTime);
        ChatStore.Row g = at(keyData);
        if (g != null && store().me != null) {
            // The app passes the id of the last item read, or -1 at the end of the list.
            store().readUpTo(g, store().me, lastReadTime >= 0 ? lastReadTime : g.num("lastItemId"));
        }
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
        return handle(store.me);
    }

    /** Marks a user blocked or not; the blocked users list and the user's blocked flag follow it. */
    @Implementation
    protected long nativeSetUserBlocked(byte[] key, boolean blocked, StatusCallback callback) {
        set(at(key), "blocked", blocked);
        if (callback != null) {
            ShadowSession.invokeCallback(callback, 0);
        }
        return handle(at(key));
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
        ChatStore.Row g = at(group);
        viewing(g, 1);
        return handle(g);
    }

    @Implementation
    protected static void nativeDestroyGroupActivity(long groupActivityRef) {
        viewing(row(groupActivityRef), -1);
        store().release(groupActivityRef);
    }

    /** Counts the screens that show a group; the signed-in member is active in it while any do. */
    private static void viewing(ChatStore.Row group, int change) {
        if (group == null) {
            return;
        }
        ChatStore store = store();
        synchronized (store) {
            group.props.put("viewers", group.num("viewers") + change);
            store.mutated();
        }
        store.flush();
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
