package com.yahoo.iris.sdk.utils.search;

/**
 * Something that can be searched with a typed query, such as a list of contacts or members.
 */
public interface Searchable {
    /** Runs the search for the query; a null query counts as empty. */
    void search(String query);

    /** True once the searchable is closed and takes no more queries. */
    boolean isSearchClosed();
}
