package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

/**
 * Searches teams, groups and users.
 */
public final class TeamListSearch extends NativeObject {
    /**
     * The set of entity types to search.
     */
    public enum SearchScope {
        /**
         * Search groups only.
         */
        GROUPS(0),

        /**
         * Search users only.
         */
        USERS(1),

        /**
         * Search all kinds of results.
         */
        ALL(2);

        /**
         * The internal code (value) corresponding to this scope.
         *
         * @exclude
         */
        final int code;

        /**
         * The code is what crosses to native code as the scope, so reordering or renumbering
         * changes what is searched.
         */
        SearchScope(int code) {
            this.code = code;
        }
    }

    /**
     * The scope of this search query.
     */
    private final SearchScope scope;

    /**
     * The current query or empty string if no query is set.
     */
    private String query = "";

    /**
     * Indicates that this query does match all if the query is empty.
     */
    private boolean emptyQueryMatchesAll = false;

    /**
     * The list of resulting TeamListResult instances.
     */
    public final Collation<TeamListResult> results;

    /**
     * Creates a search over the given scope.
     *
     * @exclude
     * @param scope The kind of results to query for.
     */
    public TeamListSearch(SearchScope scope) {
        setNativeRef(nativeCreate(scope.code));
        this.scope = scope;
        // The results collation wraps a native list tied to this search, so it fills as the query
        // changes; no Java-side copy is kept.
        this.results = new Collation<>(nativeGetResults(getNativeRef(), TeamListResult.FACTORY));
    }

    /**
     * Sets the query string. The argument is compared to the current value and if
     * they differ, the query string is updated.
     */
    public final void setQuery(String query) {
        // A repeated identical query skips the native call, so the search is not restarted. The
        // cached value starts as "", so setting "" first does nothing, and a null argument throws
        // here.
        if (!this.query.equals(query)) {
            this.query = query;
            nativeSetQuery(getNativeRef(), query);
        }
    }

    /**
     * Enables the matching of all records for empty queries.
     * Note that setting it to off if it is on is not supported.
     */
    public final void enableEmptyQueryMatchesAll() {
        // This is one-way: once on, nothing in this class turns it off, and later calls do
        // nothing.
        if (!emptyQueryMatchesAll) {
            emptyQueryMatchesAll = true;
            nativeSetEmptyQueryMatchesAll(getNativeRef(), true);
        }
    }

    @Override
    protected final void onDestroy(long nativeRef) {
        nativeDestroy(nativeRef);
    }

    // native entry points:
    private static native long nativeCreate(int scope);

    private native long nativeGetResults(long nativeId, Entity.Factory<TeamListResult> factory);

    // sets a limit on the search
    private native void nativeSetLimit(long nativeId, int limit);

    private native void nativeDestroy(long nativeId);

    private native void nativeSetQuery(long nativeId, String value);

    private native void nativeSetEmptyQueryMatchesAll(long nativeId, boolean value);
}
