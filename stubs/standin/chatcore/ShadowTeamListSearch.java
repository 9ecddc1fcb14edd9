// Stand-in for the native side of com.yahoo.iris.lib.TeamListSearch (native chat engine, not
// available): groups and users of the ChatStore whose names contain the query.
package standin.chatcore;

import com.yahoo.iris.lib.TeamListSearch;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TeamListSearch.class)
public class ShadowTeamListSearch extends ShadowEntityBase {
    private static final String FACTORY = "com.yahoo.iris.lib.Entity$Factory";

    /** One search: what it looks for and its current query. */
    static final class SearchNode {
        final int scope;
        String query = "";
        boolean emptyQueryMatchesAll;
        int limit = Integer.MAX_VALUE;

        SearchNode(int scope) {
            this.scope = scope;
        }
    }

    private static SearchNode node(long ptr) {
        return (SearchNode) store().at(ptr);
    }

    @Implementation
    protected static long nativeCreate(int scope) {
        return store().handle(new SearchNode(scope));
    }

    @Implementation
    protected long nativeGetResults(long ptr, @ClassName(FACTORY) Object factory) {
        SearchNode s = node(ptr);
        return collation(() -> store().search(s.scope, s.query, s.emptyQueryMatchesAll, s.limit), factory);
    }

    @Implementation
    protected void nativeSetQuery(long ptr, String query) {
        node(ptr).query = query;
        store().mutated();
    }

    @Implementation
    protected void nativeSetEmptyQueryMatchesAll(long ptr, boolean value) {
        node(ptr).emptyQueryMatchesAll = value;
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
