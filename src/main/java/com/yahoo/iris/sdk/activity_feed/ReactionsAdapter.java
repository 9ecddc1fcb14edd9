/*
 * Adapter for the nested reaction list of one activity-feed item. ActivityFeedItemHolder replaces
 * items from its reactions observer and calls notifyDataSetChanged. Each position gets a
 * ReactionRowHolder bound with the shared group key and activity component, and recycling undoes
 * that binding. Item IDs are stable and come from each view model's hash.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.DataBoundListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ReactionsAdapter extends DataBoundListAdapter<DataBindingViewHolder> {
    private final ActivityComponent reactionHandler;
    private final Key key;

    private final DataBindingHelper2 uiContext;
    List<ReactionRowHolder.ReactionRowViewModel> items;

    ReactionsAdapter(DataBindingHelper2 factory, Key key2, ActivityComponent reactionHandler) {
        // Starts empty, so getItemCount is 0 before the first reactions value arrives.
        this.items = new ArrayList<>();
        this.reactionHandler = reactionHandler;
        this.uiContext = factory;
        this.key = key2;
        this.setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        // With stable IDs on, RecyclerView matches rows across full refreshes by this value, so
        // rows with equal reaction keys keep their views.
        return items.get(position).hash;
    }

    private ReactionRowHolder createHolder(ViewGroup parent) {
        return new ReactionRowHolder(uiContext, parent);
    }

    private void bindHolder(ReactionRowHolder holder, int position) {
        holder.bindReaction(this.items.get(position), key, this.reactionHandler);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onViewRecycled(DataBindingViewHolder holder) {
        // The cast holds because onCreateViewHolder only creates ReactionRowHolder instances.
        ReactionRowHolder rHolder = (ReactionRowHolder) holder;
        super.onViewRecycled(rHolder);
        rHolder.recycle();
    }

    @Override
    public final void onBindViewHolder(DataBindingViewHolder holder, int position) {
        bindHolder((ReactionRowHolder) holder, position);
    }

    @Override
    public final DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }
}
