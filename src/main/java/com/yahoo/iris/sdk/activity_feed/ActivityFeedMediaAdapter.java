/*
 * RecyclerView adapter over a Sequence of activity feed item view models. It creates an
 * ActivityFeedItemHolder for each row and binds it to the model at that row's position. The
 * constructor passes bindAhead to SequenceAdapter and then injects dataStore through host, which
 * must happen before any holder is built because createHolder hands dataStore to each one.
 * Recycled holders are released after the superclass has handled them.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

public final class ActivityFeedMediaAdapter extends SequenceAdapter<ActivityFeedItemHolder.ActivityFeedItemViewModel, DataBindingViewHolder> {
    /**
     * Injected by host.inject in the constructor and shared by every holder this adapter creates.
     */
    DataBindingHelper2 dataStore;

    private final ActivityComponent host;

    /**
     * Ten times the value ActivityFeedItemHolder.getLayoutId returns for the given activity.
     */
    public static int sizeFor(IrisActivity parent) {
        return ActivityFeedItemHolder.getLayoutId(parent) * 10;
    }

    @Override
    public final DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder class.
        return createHolder(parent);
    }

    private ActivityFeedItemHolder createHolder(ViewGroup group) {
        return new ActivityFeedItemHolder(host, dataStore, group);
    }

    @Override
    public final void onBindViewHolder(DataBindingViewHolder holder, int position) {
        // The cast relies on every holder having come from onCreateViewHolder.
        bindHolder((ActivityFeedItemHolder) holder, position);
    }

    private void bindHolder(ActivityFeedItemHolder vh, int position) {
        ActivityFeedItemHolder.ActivityFeedItemViewModel vm =
                (ActivityFeedItemHolder.ActivityFeedItemViewModel) getItem(position);
        vh.bind(vm);
    }

    @Override
    public final void onViewRecycled(DataBindingViewHolder holder) {
        ActivityFeedItemHolder afvh = (ActivityFeedItemHolder) holder;
        // The superclass handles the holder first, and release runs afterwards.
        super.onViewRecycled(afvh);
        afvh.release();
    }

    ActivityFeedMediaAdapter(ActivityComponent host, Sequence<ActivityFeedItemHolder.ActivityFeedItemViewModel> sequence, int bindAhead) {
        super(sequence, bindAhead);
        this.host = host;
        host.inject(this);
    }
}
