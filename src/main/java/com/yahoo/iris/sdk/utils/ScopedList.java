package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;

import java.util.Collections;
import java.util.List;

/**
 * A scoped list, which closes all the Scoped objects. The list itself, and the scoped objects inside the list
 * should not be used once the ScopedList is closed.
 */
public final class ScopedList<T extends Releasable> extends Scope implements Releasable {

    public final List<T> items;

    public ScopedList() {
        this(null);
    }

    /**
     * Creates a {@link ScopedList}. This is potentially unsafe, as the underlying array now belongs to the {@link ScopedList}.
     * So, if items in the list are closed, any other reference to the provided items list, which is the reference that the
     * {@link ScopedList} is acquiring should not be used.
     */
    public ScopedList(List<T> items) {
        // A null list becomes an immutable empty list, and clearing that list in close() is a
        // no-op because it is empty.
        this.items = items == null ? Collections.<T>emptyList() : items;
    }

    @Override
    public final void close() {
        // The scope closes first, then each item, and finally the list is emptied, which requires
        // a mutable list.
        super.close();
        for (T item : items) {
            item.close();
        }
        items.clear();
    }
}
