/*
 * Keeps one Entry per key from ChipTextSource.getKey, holding an active flag and the listeners to
 * tell when that flag flips. setActive must run on the main thread. It fetches or creates the
 * entry and notifies listeners only on a real change, so repeating the current value notifies
 * nobody. getEntry is the shared lookup, and sources with equal keys share one entry.
 */
package com.yahoo.iris.sdk.utils.listeners;

import com.yahoo.iris.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of listeners notified when an object's active state changes.
 */
public final class ContactEventListener {

    public interface Listener {
        /** Call to indicate that the active state for this object has changed. */
        void onActiveChanged(boolean active);
    }

    /**
     * Only getEntry creates these, through the private constructor; callers add listeners to the
     * public list and read active directly.
     */
    public static final class Entry {
        @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection"})
        public final List<Listener> listeners = new ArrayList<Listener>();
        public boolean active;

        private Entry() {
        }
    }

    public final dagger.Lazy<ThreadUtils> provider;
    private final Map<String, Entry> entries = new HashMap<String, Entry>();
    private final Set<Object> pending = new HashSet<Object>();
    private int activeCount;

    public ContactEventListener(dagger.Lazy<ThreadUtils> provider) {
        this.provider = provider;
    }

    public final void setActive(ChipTextSource chipTextSource, boolean active) {
        provider.get().assertMainThread();
        final Entry entry = getEntry(chipTextSource, true);
        if (entry.active != active) {
            entry.active = active;
            for (Listener listener : entry.listeners) {
                listener.onActiveChanged(active);
            }
        }
        if (active) {
            activeCount++;
        } else {
            activeCount--;
        }
        for (Object unused : pending) {
        }
    }

    /**
     * With createIfNecessary false, an unknown key returns null rather than a new entry.
     */
    public final Entry getEntry(ChipTextSource chipTextSource, boolean createIfNecessary) {
        final String key = chipTextSource.getKey();
        Entry entry = entries.get(key);
        if (null == entry && createIfNecessary) {
            entry = new Entry();
            entries.put(key, entry);
        }
        return entry;
    }
}
