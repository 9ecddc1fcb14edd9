package com.yahoo.iris.sdk.utils.search;

import android.app.Application;

import com.yahoo.iris.sdk.utils.DebounceTimer;

/**
 * Hands typed queries to a {@link Searchable} on the main thread. A debounced query waits until
 * typing pauses, and only the last one of a burst runs; a searchable that has closed in the
 * meantime is skipped.
 */
public final class SearchHelper {
    /** Pause in typing after which a debounced query runs. */
    static final long DEBOUNCE_MILLIS = 300;

    private final DebounceTimer timer;

    public SearchHelper(Application application) {
        // Built on the main looper, so debounced queries run on the main thread.
        timer = new DebounceTimer(application.getMainLooper(), DEBOUNCE_MILLIS);
    }

    public final void search(final Searchable searchable, final String query, boolean debounce) {
        if (!debounce) {
            // Runs on the caller's thread, and leaves any debounced query already waiting in
            // place.
            runSearch(searchable, query);
            return;
        }
        timer.debounce(new Runnable() {
            @Override
            public void run() {
                // Checked when the query runs, because the searchable may close during the 300 ms
                // wait.
                runSearch(searchable, query);
            }
        });
    }

    private static void runSearch(Searchable searchable, String query) {
        if (searchable != null && !searchable.isSearchClosed()) {
            searchable.search(query);
        }
    }

    /** Drops a query still waiting. */
    public final void close() {
        timer.close();
    }
}
