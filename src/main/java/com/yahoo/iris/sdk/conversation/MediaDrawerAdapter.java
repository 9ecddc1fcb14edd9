/*
 * RecyclerView adapter over a Sequence of MediaItemBindings for the media drawer, where every row
 * is a MediaDrawerItemViewHolder tied to the activity. onBindViewHolder lets SequenceAdapter bind
 * first, then binds the row's photo/video flag and file visibility variables to actions that
 * receive the holder and the item. onViewRecycled undoes a row: it hides both stubs, clears
 * whichever photo and sent-state views were inflated, and closes the holder's subscriptions.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.functions.action.Action;

public final class MediaDrawerAdapter extends SequenceAdapter {
    private final IrisActivity activity;

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        MediaDrawerItemViewHolder viewHolder = (MediaDrawerItemViewHolder) holder;

        // Both stubs go back to GONE, so a reused holder starts with neither view shown.
        viewHolder.mediaHolder.stub.setVisibility(View.GONE);
        // These views exist only after their stubs inflated, so they may be null.
        if (viewHolder.mediaHolder.photoView != null) {
            viewHolder.mediaHolder.photoView.clear();
            // Dropping the click handlers keeps the previous item's actions from firing on the
            // reused row.
            viewHolder.mediaHolder.photoView.setOnClickAction(null);
            viewHolder.mediaHolder.photoView.setOnLongClickListener(null);
        }

        if (viewHolder.mediaHolder.sentStateView != null) {
            viewHolder.mediaHolder.sentStateView.reset();
        }

        viewHolder.fileHolder.stub.setVisibility(View.GONE);
        if (viewHolder.fileHolder.sentStateView != null) {
            viewHolder.fileHolder.sentStateView.reset();
        }

        viewHolder.subscriptions.close();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaDrawerItemViewHolder viewHolder = (MediaDrawerItemViewHolder) holder;
        // The base bind runs first; the two visibility bindings are then added per position.
        super.onBindViewHolder(holder, position);

        // sequence is the field from SequenceAdapter, and the cast assumes every element is a
        // MediaItemBindings.
        final MediaDrawerItemViewHolder.MediaItemBindings item =
                (MediaDrawerItemViewHolder.MediaItemBindings) sequence.get(position);

        viewHolder.bindVariable(
                item.mediaViewModel.isPhotoOrVideo,
                new MediaItemVisibilityAction(viewHolder, item));

        viewHolder.bindVariable(
                item.fileViewModel.visibility,
                new FileItemVisibilityAction(viewHolder, item));
    }

    public MediaDrawerAdapter(IrisActivity activity,
            Sequence<MediaDrawerItemViewHolder.MediaItemBindings> sequence) {
        // The 20 is handed to SequenceAdapter as is.
        super(sequence, 20);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder type.
        return MediaDrawerItemViewHolder.create(parent, activity);
    }
}
