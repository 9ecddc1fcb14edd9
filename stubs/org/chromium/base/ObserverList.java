// Stand-in for org.chromium.base.ObserverList (Chromium base library, not served by any registry):
// a list of observers that may be iterated while observers are added or removed.
package org.chromium.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<E> implements Iterable<E> {
    private final List<E> mObservers = new CopyOnWriteArrayList<>();

    /** Adds an observer; returns false if it is null or already present. */
    public boolean addObserver(E obs) {
        if (obs == null || mObservers.contains(obs)) {
            return false;
        }
        return mObservers.add(obs);
    }

    /** Removes an observer; returns false if it was not present. */
    public boolean removeObserver(E obs) {
        return obs != null && mObservers.remove(obs);
    }

    public boolean isEmpty() {
        return mObservers.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // This iterates a snapshot, so observers removed mid-loop are still visited, unlike
        // Chromium's.
        return new ArrayList<>(mObservers).iterator();
    }
}
