/*
 * Caps a LinkedList at capacity elements by dropping head elements when an insertion meets a full
 * list. Each overridden insertion either makes room first or throws: addLast goes through add,
 * addAll trims before and after appending one element at a time, and addFirst and the indexed
 * addAll are refused. toString joins the element texts with no separator.
 */
package com.yahoo.mobile.client.crash;

import java.util.Collection;
import java.util.LinkedList;

/** Linked list with a bounded capacity. Old elements are removed to make room for new ones. */

public final class BoundedLinkedList<E> extends LinkedList<E> {
    private final int capacity;

    public BoundedLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final boolean add(E o) {
        if (size() == capacity) {
            removeFirst();
        }
        return super.add(o);
    }

    @Override
    public final void add(int index, E element) {
        if (size() == capacity) {
            removeFirst();
            // Removing the head shifts every later position down by one, so the index follows it:
            // with capacity 3 and [a,b,c], add(2,x) removes a, inserts at 1 and gives [b,x,c].
            if (index > 0) {
                index--;
            }
        }
        super.add(index, element);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        // delta is the overflow the append would cause: capacity 5, size 4, adding 3 gives delta
        // 2, so two head elements go first; min caps it at the current size and the loop below
        // trims the rest.
        int delta = size() + collection.size() - capacity;
        if (delta > 0) {
            removeRange(0, Math.min(delta, size()));
        }
        // LinkedList.addAll(Collection) goes through addAll(int, Collection), which this class
        // refuses, so the elements are appended one at a time.
        boolean changed = false;
        for (E element : collection) {
            changed = super.add(element) || changed;
        }
        while (size() > capacity) {
            removeFirst();
        }
        return changed;
    }

    @Override
    public final boolean addAll(int index, Collection<? extends E> elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addFirst(E o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void addLast(E o) {
        add(o);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (E s : this) {
            sb.append(s.toString());
        }
        return sb.toString();
    }
}
