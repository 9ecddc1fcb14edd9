/*
 * Keeps one process-wide set of gif items that callers add to, test, clear or prune by preview
 * Uri; membership follows GifItem equality, so equal items are stored once.
 */
package comms.yahoo.com.gifpicker.lib;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Singleton holding a synchronized set of gif items.
 */
public final class GifCache {
    private static GifCache instance;
    private final Set<GifItem> items = Collections.synchronizedSet(new HashSet());

    private GifCache() {
    }

    public static GifCache getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a cache.
            synchronized (GifCache.class) {
                if (instance == null) {
                    instance = new GifCache();
                }
            }
        }

        return instance;
    }

    final boolean contains(GifItem item) {
        return this.items.contains(item);
    }

    public final void clear() {
        this.items.clear();
    }

    final void removeByUri(Uri uri) {
        // Matches are gathered first and removed afterwards, because removing from the set while
        // iterating it would throw ConcurrentModificationException.
        List<GifItem> removeThese = new ArrayList();
        for (GifItem getGifItem : this.items) {
            if (getGifItem.previewUri.equals(uri)) {
                removeThese.add(getGifItem);
            }
        }

        this.items.removeAll(removeThese);
    }

    public final void add(GifItem item) {
        this.items.add(item);
    }
}
