/*
 * RecyclerView adapter for the presence strip. The constructor has the component inject the
 * inflater helper and then keeps the caller's row list. onCreateViewHolder inflates holders
 * through that helper. onBindViewHolder subscribes the holder's presence view to the row's avatar,
 * status and translucency variables, and onViewRecycled resets the view and closes those
 * subscriptions. PresenceDiffCallback compares two row lists by user key for DiffUtil.
 */
package com.yahoo.iris.sdk.home.presence;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.Lazy;

import java.util.List;

/**
 * Recycler view adapter for the presence strip
 *
 */
public final class HeaderPresenceAdapter extends RecyclerView.Adapter {
    /**
     * Injected in the constructor; onCreateViewHolder relies on it being set.
     */
    Lazy<DataBindingHelper2> inflaterProvider;

    public List<PresenceViewHolder.RowItem> items;

    /**
     * Passed to every created holder along with the inflater helper.
     */
    private final ActivityComponent registry;

    /**
     * Injection must come before any view holder is created, because creation reads inflaterProvider.
     */
    public HeaderPresenceAdapter(ActivityComponent component, List<PresenceViewHolder.RowItem> rows) {
        registry = component;
        component.inject(this);
        items = rows;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes made by the caller must be reported through
        // notify calls or DiffUtil.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PresenceViewHolder.create(inflaterProvider , parent, registry);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is a single view type.
        return 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder rowHolder) {
        // The view is reset before the subscriptions close; together these undo what
        // onBindViewHolder set up, so a reused holder starts empty.
        PresenceViewHolder rh = (PresenceViewHolder)rowHolder;
        rh.binding.presence.reset();
        rh.subscriptions.close();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        PresenceViewHolder rh = (PresenceViewHolder)rowHolder;
        // position must be valid for items, which holds only while the list matches the last count
        // reported to RecyclerView.
        PresenceViewHolder.RowItem r = items.get(position);

        // Each bind adds observers that hold this holder; they are released only when the holder
        // is recycled.
        rh.subscribe(r.avatar, PresenceViewBinder.create(rh.binding.presence));
        rh.subscribe(r.status, PresenceStateAction.create(rh.binding.presence));
        // The alpha action takes the whole holder, not just its presence view.
        rh.subscribe(r.translucent, new PresenceAlphaAction(rh));
    }

    /**
     * DiffUtil callback over an old and a new row list. Neither list is copied, so both must stay
     * unchanged while the diff runs.
     */
    public static final class PresenceDiffCallback extends DiffUtil.Callback {
        private final List<PresenceViewHolder.RowItem> oldItems;
        private final List<PresenceViewHolder.RowItem> newItems;

        public PresenceDiffCallback(List<PresenceViewHolder.RowItem> oList, List<PresenceViewHolder.RowItem> nList) {
            oldItems = oList;
            newItems = nList;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are the same item when their user keys match.
            return oldItems.get(oldItemPosition).key.equals(newItems.get(newItemPosition).key);
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Positions 0 and 1 are never reported as unchanged, so they are always rebound.
            // Spacing and translucency depend on those positions, which are fixed when the view is
            // bound.
            return oldItemPosition != 0 && newItemPosition != 0 &&
                    oldItemPosition != 1 && newItemPosition != 1;
        }
    }
}
