/*
 * List adapter over a Sequence of blocked-person states. Each row binds the person's picture and
 * name to live variables and gets an unblock click listener. Holders are created through an
 * injected binding helper, and recycled rows have their content cleared and their subscriptions
 * closed.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

public final class MemberListAdapter extends SequenceAdapter<BlockedPersonViewHolder.BlockedPersonState, BlockedPersonViewHolder> {
    Lazy<DataBindingHelper2> viewHolderBinder;
    private final IrisActivity teamComponent;

    /**
     * Returns ten times the value that BlockedPersonViewHolder.preloadLayout reports for the
     * activity; for example, a value of 6 gives 60.
     */
    public static int getSpacing(Activity activity) {
        return 10 * BlockedPersonViewHolder.preloadLayout(activity);
    }

    public MemberListAdapter(IrisActivity teamComponent, Sequence<BlockedPersonViewHolder.BlockedPersonState> sequence, int rowHeight) {
        super(sequence, rowHeight);
        this.teamComponent = teamComponent;
        // Injection runs after the super call and before any holder is created, because
        // onCreateViewHolder relies on viewHolderBinder already being set.
        this.teamComponent.getActivityComponent().inject(this);
    }

    @Override
    public BlockedPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BlockedPersonViewHolder.create(viewHolderBinder, teamComponent, parent);
    }

    @Override
    public void onBindViewHolder(BlockedPersonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BlockedPersonViewHolder.BlockedPersonState model = this.getItem(position);
        holder.subscribe(model.imageVariable, IrisViewBinder.bind(holder.binding.profilePicture));
        holder.subscribe(model.nameVariable, TextViewBinder.bind(holder.binding.nameText));

        holder.binding.unblockButton.setOnClickListener(new BlockedUserClickListener(holder, model));
    }

    @Override
    public void onViewRecycled(BlockedPersonViewHolder holder) {
        // Clearing the picture and the text and closing the subscriptions keeps a reused holder
        // from showing, or updating with, the previous row's data.
        super.onViewRecycled(holder);
        holder.binding.profilePicture.clear();
        holder.binding.nameText.setText(null);
        holder.subscriptions.close();
    }
}
