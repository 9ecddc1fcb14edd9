/*
 * Collects scoped objects and, on close, closes each in insertion order, then clears the list so
 * none is closed twice.
 */
package com.yahoo.iris.lib;

import java.io.Closeable;
import java.util.ArrayList;

public final class ScopedObjectList implements Closeable {

    public final ArrayList<ScopedObject> items = new ArrayList<>();

    public void add(ScopedObject item) {
        items.add(item);
    }

    @Override
    public void close() {
        for (ScopedObject item : items) {
            item.close();
        }
        items.clear();
    }
}
