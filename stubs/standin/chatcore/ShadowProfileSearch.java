// Stand-in for the native side of com.yahoo.iris.lib.ProfileSearch (native chat engine, not
// available): the members of the scope group whose names contain the query (GROUP_MEMBERS), or the
// groups of the scope group's team whose names do (GROUP_MENTIONS), as ChatStore result rows.
package standin.chatcore;

import com.yahoo.iris.lib.ProfileSearch;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;

@Implements(ProfileSearch.class)
public class ShadowProfileSearch extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";
    private static final int CONTACTS = 1, GROUP_MEMBERS = 2, TEAM_MEMBERS_NOT_IN_GROUP = 4, GROUP_MENTIONS = 6;

    /** One search: its scope, the group it looks in and its current query. */
    static final class SearchNode {
        final int scope;
        int limit;
        String query = "";
        boolean emptyQueryMatchesAll;
        byte[] scopeKey;

        SearchNode(int scope, int limit) {
            this.scope = scope;
            this.limit = limit;
        }
    }

    private static SearchNode node(long ptr) {
        return (SearchNode) store().at(ptr);
    }

    @Implementation
    protected static long nativeCreate(int limit, int sourceType) {
        return store().handle(new SearchNode(sourceType, limit));
    }

    @Implementation
    protected long nativeGetResults(long ptr, @ClassName(FACTORY) Object factory) {
        SearchNode s = node(ptr);
        return collation(() -> results(s), factory);
    }

    private static List<ChatStore.Row> results(SearchNode s) {
        ChatStore store = store();
        List<ChatStore.Row> out = new ArrayList<>();
        String q = s.query.toLowerCase(Locale.ROOT);
        if (s.scope == CONTACTS && (!q.isEmpty() || s.emptyQueryMatchesAll)) {
            // The people the signed-in user shares a team or group with.
            synchronized (store) {
                Set<ChatStore.Row> users = new LinkedHashSet<>();
                for (ChatStore.Row r : new ArrayList<>(store.rows.values())) {
                    ChatStore.Row user = r.kind == ChatStore.MEMBER ? r.row("user") : null;
                    if (user != null && user != store.me && matches(ShadowUser.nameOf(user), q)) {
                        users.add(user);
                    }
                }
                for (ChatStore.Row user : users) {
                    out.add(store.result("user", null, null, user));
                }
            }
            return out.size() > s.limit ? new ArrayList<>(out.subList(0, s.limit)) : out;
        }
        if (s.scopeKey == null || (q.isEmpty() && !s.emptyQueryMatchesAll)) {
            return out;
        }
        synchronized (store) {
            ChatStore.Row group = store.find(ChatStore.key(s.scopeKey));
            if (group == null) {
                return out;
            }
            if (s.scope == GROUP_MEMBERS) {
                for (ChatStore.Row member : store.links(group)) {
                    ChatStore.Row user = member.row("user");
                    if (user != null && user != store.me && matches(ShadowUser.nameOf(user), q)) {
                        out.add(store.result("user", null, null, user));
                    }
                }
            } else if (s.scope == TEAM_MEMBERS_NOT_IN_GROUP && group.row("team") != null) {
                for (ChatStore.Row member : store.links(group.row("team"))) {
                    ChatStore.Row user = member.row("user");
                    if (user != null && user != store.me && store.memberOf(group, user) == null
                            && matches(ShadowUser.nameOf(user), q)) {
                        out.add(store.result("user", null, null, user));
                    }
                }
            } else if (s.scope == GROUP_MENTIONS && group.row("team") != null) {
                for (ChatStore.Row g : store.groupsOfTeam(group.row("team"))) {
                    if (matches(g.str("name"), q)) {
                        out.add(store.result("group", g.row("team"), g, null));
                    }
                }
            }
        }
        return out.size() > s.limit ? new ArrayList<>(out.subList(0, s.limit)) : out;
    }

    private static boolean matches(String name, String query) {
        return name != null && name.toLowerCase(Locale.ROOT).contains(query);
    }

    @Implementation
    protected void nativeSetQuery(long ptr, String query) {
        node(ptr).query = query;
        store().mutated();
        // A new query is looked up at once, as the engine does, not only after the next engine job.
        store().flush();
    }

    @Implementation
    protected void nativeSetEmptyQueryMatchesAll(long ptr, boolean all) {
        node(ptr).emptyQueryMatchesAll = all;
        store().mutated();
    }

    @Implementation
    protected void nativeSetScopeKey(long ptr, byte[] keyData) {
        node(ptr).scopeKey = keyData;
        store().mutated();
    }

    @Implementation
    protected void nativeSetLimit(long ptr, int limit) {
        node(ptr).limit = limit;
        store().mutated();
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        store().release(ptr);
    }
}
