/*
 * Runs a native profile search whose results appear in the results Collation, fixed when the
 * object is built. Setters change the query, scope key or empty-query flag on the native search;
 * the query and flag setters skip the native call when the value is unchanged. The native object
 * is released through onDestroy.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.NativeObject;

public final class ProfileSearch extends NativeObject {
    final public Collation<ProfileResult> results;

    /**
     * Selects what is searched; the constructor passes only the scope's integer value to native
     * code.
     */
    public enum SearchScope {
        CONVERSATIONS_AND_FRIENDS (0),
        CONTACTS(1),
        GROUP_MEMBERS(2),
        TEAM_MEMBERS(3),
        TEAM_MEMBERS_NOT_IN_GROUP(4),
        TEAM_GROUPS(5),
        GROUP_MENTIONS(6);

        final int value;

        private SearchScope(int intVal) {
            value = intVal;
        }
    }

    public String query = "";
    private int limit = 50;
    private Key scopeKey = null;
    private boolean emptyQueryMatchesAll = false;

    private final SearchScope sourceType;

    /**
     * Creates the native search with a limit of 50, the same as the limit field's start value,
     * then wraps its result list with ProfileResult.FACTORY.
     */
    public ProfileSearch(SearchScope source_type) {
        final int DefaultLimit = 50;
        setNativeRef(nativeCreate(DefaultLimit, source_type.value));
        sourceType = source_type;
        results = new Collation<ProfileResult>(nativeGetResults(getNativeRef(), ProfileResult.FACTORY));
    }

    public final void setQuery(String query) {
        if (!this.query.equals(query)) {
            this.query = query;
            nativeSetQuery(getNativeRef(), this.query);
        }
    }

    /**
     * Always forwards to native code, even for an equal key, and needs a non-null key since its
     * data bytes are read.
     */
    public final void setScopeKey(Key scopeKey) {
        this.scopeKey = scopeKey;
        nativeSetScopeKey(getNativeRef(), scopeKey.getData());
    }

    public final void setEmptyQueryMatchesAll(boolean all) {
        if (this.emptyQueryMatchesAll != all) {
            this.emptyQueryMatchesAll = all;
            nativeSetEmptyQueryMatchesAll(getNativeRef(), all);
        }
    }

    @Override
    protected void onDestroy(long ref) {
        nativeDestroy(ref);
    }

    static private native long nativeCreate(int limit, int sourceType);
    private native void nativeDestroy(long ref);
    private native void nativeSetLimit(long ref, int limit);
    private native void nativeSetQuery(long ref, String query);
    private native void nativeSetEmptyQueryMatchesAll(long ref, boolean all);
    private native void nativeSetScopeKey(long ref, byte[] keyData);

    private native long nativeGetResults(long ref, Entity.Factory factory);
}
