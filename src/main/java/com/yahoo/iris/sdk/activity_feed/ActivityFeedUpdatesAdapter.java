/*
 * RecyclerView adapter for the updates feed, turning each row view model into an ActivityFeedRow
 * holder. getItemViewType reads the model's layoutRes, and createHolder maps 0 and 1 to a mention
 * row and any other value to UnsupportedRow. The constructor injects dataStore through host before
 * any holder can be created. Binding and recycling cast holders back to ActivityFeedRow, and each
 * recycled row is released after the superclass handles it.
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

/**
 * INTERNAL to {@link com.yahoo.iris.sdk.activity_feed.ActivityFeedUpdatesFragment}.
 */
public final class ActivityFeedUpdatesAdapter extends SequenceAdapter<ActivityFeedRow.RowViewModel, DataBindingViewHolder> {

    /**
     * Set by ActivityFeedUpdatesAdapterMembersInjector during host.inject and passed to every row
     * created.
     */
    DataBindingHelper2 dataStore;

    private final ActivityComponent host;

    @Override
    public final DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * ActivityFeedUpdatesFragment passes this value as bindAhead to its view model, which uses it
     * both for the shared sequence's KeyPosition and for this adapter.
     */
    public static int sizeFor(IrisActivity parent) {
        return ActivityFeedMentionRow.getRowHeight(parent) * 10;
    }

    private ActivityFeedRow createHolder(ViewGroup parent, int viewType) {
        // The 0 and 1 cases match the numbers FeedItemToViewFunc gives MentionRowViewModel for
        // "mention" and "reply" items. Any other layoutRes value falls through to UnsupportedRow.
        switch (viewType) {
            // mention and reply rows
            case 0:
            case 1:
                return new ActivityFeedMentionRow(host, dataStore, parent);
            default:
                return new UnsupportedRow(dataStore, parent);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ActivityFeedRow.RowViewModel) getItem(position)).layoutRes;
    }

    @Override
    public final void onBindViewHolder(DataBindingViewHolder holder, int position) {
        bindHolder((ActivityFeedRow) holder, position);
    }

    private void bindHolder(ActivityFeedRow vh, int position) {
        ActivityFeedRow.RowViewModel vm = (ActivityFeedRow.RowViewModel) getItem(position);
        vh.bindModel(vm);
    }

    @Override
    public final void onViewRecycled(DataBindingViewHolder holder) {
        ActivityFeedRow cast = (ActivityFeedRow) holder;
        // The superclass runs first, and the row is released afterwards.
        super.onViewRecycled(cast);
        cast.release();
    }

    ActivityFeedUpdatesAdapter(ActivityComponent host, Sequence<ActivityFeedRow.RowViewModel> sequence, int bindAhead) {
        super(sequence, bindAhead);
        this.host = host;
        this.host.inject(this);
    }
}
