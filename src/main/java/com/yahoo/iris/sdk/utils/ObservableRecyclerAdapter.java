/*
 * Backs a RecyclerView adapter with an ObservableList and registers itself as that list's
 * listener, so inserts and removals made through the list reach RecyclerView's item-change
 * notifications.
 */
package com.yahoo.iris.sdk.utils;

import android.support.v7.widget.RecyclerView;

public abstract class ObservableRecyclerAdapter<VM, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ObservableList.Listener<VM> {
    private final ObservableList<VM> list = new ObservableList<>();

    public ObservableRecyclerAdapter(VM[] initialItems) {
        if (initialItems != null) {
            this.list.addAll(initialItems);
        }
        // Registered only after the initial items are added, so those additions send no item
        // notifications.
        this.list.addListener(this);
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    protected final VM getItem(int i) {
        return this.list.get(i);
    }

    /**
     * Writes straight into the backing list at index i, then notifies; items at i and after shift
     * up one place.
     */
    protected final void insertItem(int i, VM item) {
        list.items.add(i, item);
        list.notifyInserted(i);
    }

    protected final VM removeItem(int i) {
        return this.list.removeAt(i);
    }

    // Moves the item without notifying the listeners.
    protected final void moveItem(int from, int to) {
        // The target index applies to the shortened list: moveItem(0, 2) on [a, b, c] removes a,
        // leaving [b, c], then gives [b, c, a].
        VM moved = list.items.remove(from);
        list.items.add(to, moved);
    }

    // Forwards list changes to the adapter's inherited notifications.
    @Override
    public final void onItemInserted(int i) {
        notifyItemInserted(i);
    }

    @Override
    public final void onItemRemoved(int i) {
        notifyItemRemoved(i);
    }
}
