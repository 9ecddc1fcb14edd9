/*
 * Wraps an ArrayList and tells registered listeners the index of each element added or removed
 * through it. Appends, addAll, removeAt and iterator removal all notify. Same-package code may
 * also edit items directly and then call notifyInserted itself. Listeners are called in
 * registration order.
 */
package com.yahoo.iris.sdk.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObservableList<T> implements Iterable<T> {
    final List<T> items = new ArrayList<>();
    /**
     * Duplicates are allowed, so a listener added twice is called twice; removeListener drops one
     * occurrence per call.
     */
    private final List<Listener<T>> listeners = new ArrayList<>();

    public interface Listener<T> {
        void onItemInserted(int i);

        void onItemRemoved(int i);
    }

    public final void addListener(Listener<T> listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(Listener<T> listener) {
        this.listeners.remove(listener);
    }

    public final void add(T t) {
        this.items.add(t);
        // The new element is always last, so with two items present the third add reports index 2.
        notifyInserted(this.items.size() - 1);
    }

    public final void addAll(T[] array) {
        if (array != null) {
            // Each element is appended and reported on its own, giving one notification per
            // element; a null array changes nothing.
            for (T t : array) {
                add(t);
            }
        }
    }

    public final T removeAt(int i) {
        // An out-of-range index throws here, before any listener is told.
        T removed = this.items.remove(i);
        notifyRemoved(i);
        return removed;
    }

    public final T get(int i) {
        return this.items.get(i);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final int size() {
        return this.items.size();
    }

    public final T[] toArray(T[] array) {
        return this.items.toArray(array);
    }

    final void notifyInserted(int i) {
        for (Listener<T> listener : this.listeners) {
            listener.onItemInserted(i);
        }
    }

    private void notifyRemoved(int i) {
        for (Listener<T> listener : this.listeners) {
            listener.onItemRemoved(i);
        }
    }

    @Override
    public final Iterator<T> iterator() {
        return new ObservableIterator();
    }

    /** Iterator whose {@link #remove()} notifies the listeners. */
    public final class ObservableIterator implements Iterator<T> {
        private final ListIterator<T> listIterator = ObservableList.this.items.listIterator();

        @Override
        public final boolean hasNext() {
            return this.listIterator.hasNext();
        }

        @Override
        public final T next() {
            return this.listIterator.next();
        }

        @Override
        public final void remove() {
            // Index of the element last returned by next: after next returns a from [a, b, c] it
            // is 0, and listeners receive onItemRemoved(0). Before any next call it is -1, and the
            // get below throws IndexOutOfBoundsException.
            int previousIndex = this.listIterator.previousIndex();
            ObservableList.this.items.get(previousIndex);
            this.listIterator.remove();
            ObservableList.this.notifyRemoved(previousIndex);
        }
    }
}
