// Stand-in for the native side of com.yahoo.iris.lib.Group (native chat engine, not available).
package standin.chatcore;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Group.class)
public class ShadowGroup extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

    /** Others' items after the last one the signed-in member has read. */
    static int unread(ChatStore.Row g) {
        int n = 0;
        ChatStore.Row me = store().memberOf(g, store().me);
        long lastRead = me != null ? me.num("readUpTo") : 0;
        for (ChatStore.Row item : store().children(g)) {
            if (Long.parseLong(item.id, 16) > lastRead && item.row("author") != store().me) {
                n++;
            }
        }
        return n;
    }

    @Implementation
    protected static long nativeGetQuery(byte[] data) {
        return query(data);
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        store().release(ptr);
    }

    @Implementation
    protected Key nativeGetKey(long ptr) {
        return key(ptr);
    }

    @Implementation
    protected Key nativeGetStableKey(long ptr) {
        return key(ptr);
    }

    @Implementation
    protected boolean nativeIsDeleted(long ptr) {
        return row(ptr).flag("left");
    }

    @Implementation
    protected boolean nativeIsLocal(long ptr) {
        return row(ptr).flag("draft");
    }

    @Implementation
    protected String nativeGetGroupId(long ptr) {
        return row(ptr).id;
    }

    @Implementation
    protected long nativeGetTeam(long ptr) {
        ChatStore.Row t = row(ptr).row("team");
        return t != null ? handle(t) : 0;
    }

    @Implementation
    protected boolean nativeGetIsLounge(long ptr) {
        return row(ptr).flag("lounge");
    }

    @Implementation
    protected boolean nativeGetIsPrivate(long ptr) {
        return row(ptr).flag("private");
    }

    @Implementation
    protected int nativeGetUnreadItemCount(long ptr) {
        return unread(row(ptr));
    }

    @Implementation
    protected boolean nativeGetUnread(long ptr) {
        return unread(row(ptr)) > 0;
    }

    @Implementation
    protected String nativeGetName(long ptr) {
        return row(ptr).str("name");
    }

    @Implementation
    protected long nativeGetLastItemId(long ptr) {
        return row(ptr).num("lastItemId");
    }

    @Implementation
    protected long nativeGetLastItemTime(long ptr) {
        return row(ptr).num("lastItemTime");
    }

    @Implementation
    protected int nativeGetMemberCount(long ptr) {
        return store().links(row(ptr)).size();
    }

    @Implementation
    protected int nativeGetItemCount(long ptr) {
        return store().children(row(ptr)).size();
    }

    @Implementation
    protected long nativeGetMe(long ptr) {
        ChatStore.Row m = store().memberOf(row(ptr), store().me);
        return m != null ? handle(m) : 0;
    }

    /** The one-on-one group's member who is not the signed-in user. */
    @Implementation
    protected long nativeGetDefaultGroupOtherUser(long ptr) {
        for (ChatStore.Row m : store().links(row(ptr))) {
            if (m.row("user") != store().me) {
                return handle(m.row("user"));
            }
        }
        return 0;
    }

    /** Group members have all joined (see ShadowMember), so none is only invited. */
    @Implementation
    protected long nativeGetInvitedMembers(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetMembers(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row g = row(ptr);
        return collation(() -> store().links(g), factory);
    }

    @Implementation
    protected long nativeGetJoinedMembers(long ptr, @ClassName(FACTORY) Object factory) {
        return nativeGetMembers(ptr, factory);
    }

    @Implementation
    protected long nativeGetActiveMembers(long ptr, @ClassName(FACTORY) Object factory) {
        return nativeGetMembers(ptr, factory);
    }

    @Implementation
    protected long nativeGetMembersByActivity(long ptr, @ClassName(FACTORY) Object factory) {
        return nativeGetMembers(ptr, factory);
    }

    /** The stand-in hears of no one typing, so a group's typing members are none. */
    @Implementation
    protected long nativeGetTypingMembers(long ptr, @ClassName(FACTORY) Object factory) {
        return collation(ArrayList::new, factory);
    }

    @Implementation
    protected long nativeGetPostedItems(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row g = row(ptr);
        return collation(() -> store().children(g), factory);
    }

    /** The group's sent messages that carry links (uris given with their rich text). */
    @Implementation
    protected long nativeGetAllLinks(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row g = row(ptr);
        return collation(() -> linkItems(g), factory);
    }

    @Implementation
    protected int nativeGetAllLinksCount(long ptr) {
        return linkItems(row(ptr)).size();
    }

    static List<ChatStore.Row> linkItems(ChatStore.Row g) {
        List<ChatStore.Row> out = new ArrayList<>();
        for (ChatStore.Row item : store().children(g)) {
            if (ShadowItem.webLinks(item).length > 0 && !item.flag("deleted")) {
                out.add(item);
            }
        }
        return out;
    }

    /** The photos and videos of the group's sent messages (files are listed by nativeGetAllFiles). */
    @Implementation
    protected long nativeGetAllMedia(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row g = row(ptr);
        return collation(() -> media(g, false), factory);
    }

    @Implementation
    protected int nativeGetAllMediaCount(long ptr) {
        return media(row(ptr), false).size();
    }

    @Implementation
    protected long nativeGetAllFiles(long ptr, @ClassName(FACTORY) Object factory) {
        ChatStore.Row g = row(ptr);
        return collation(() -> media(g, true), factory);
    }

    @Implementation
    protected int nativeGetAllFilesCount(long ptr) {
        return media(row(ptr), true).size();
    }

    static List<ChatStore.Row> media(ChatStore.Row g, boolean files) {
        List<ChatStore.Row> media = new ArrayList<>();
        for (ChatStore.Row item : store().children(g)) {
            if (item.flag("deleted")) {
                continue;
            }
            for (ChatStore.Row m : store().children(item)) {
                if ("file".equals(m.str("kind")) == files && !m.flag("deleted")) {
                    media.add(m);
                }
            }
        }
        return media;
    }

    /** The signed-in user's settings of the group live on the group's row. */
    @Implementation
    protected long nativeGetGroupPrivate(long ptr) {
        return handle(row(ptr));
    }

    @Implementation
    protected boolean nativeGetOneOnOne(long ptr) {
        return row(ptr).flag("oneOnOne");
    }

    @Implementation
    protected boolean nativeGetExists(long ptr) {
        ChatStore.Row g = row(ptr);
        return g != null && !g.flag("left");
    }

    @Implementation
    protected boolean nativeGetIsDraft(long ptr) {
        return row(ptr).flag("draft");
    }

    @Implementation
    protected boolean nativeGetCanLeaveGroup(long ptr) {
        return !row(ptr).flag("lounge");
    }

    @Implementation
    protected boolean nativeGetCanAddMember(long ptr) {
        return true;
    }

    @Implementation
    protected boolean nativeGetCanSetGroupProfile(long ptr) {
        return true;
    }
}
