/*
 * Turns a sequence of share row view models into rows. The model's viewType chooses the row class,
 * the row is then bound through bindRow, and release is called when the row is recycled. The base
 * SequenceAdapter handles the sequence and gets its own calls first in bind and recycle.
 */
package com.yahoo.iris.sdk.share;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

/**
 * Share targets: team headers, channels and direct messages, each row built from its view model's
 * view type (0 team, 1 channel, 2 direct message).
 */
public final class ShareAdapter extends SequenceAdapter<ShareRowBase.RowViewModel, ShareRowBase> {

    /**
     * Injected by component.inject in the constructor, and resolved on the first row creation.
     */
    Lazy<DataBindingHelper2> presenterFactory;
    private final ActivityComponent component;

    public ShareAdapter(ActivityComponent component, Sequence<ShareRowBase.RowViewModel> sequence) {
        super(sequence, 50);
        this.component = component;
        // Injection runs only after the sequence and component are stored; rows are created later,
        // by the list.
        component.inject(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Each view model carries its own type, so the sequence's order alone decides where the
        // rows of each kind appear.
        return getItem(position).viewType;
    }

    @Override
    public ShareRowBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TeamShareRow(presenterFactory.get(), parent);
            case 1:
                return new ChannelShareRow(component, presenterFactory.get(), parent);
            case 2:
                return new DirectMessageRow(component, presenterFactory.get(), parent);
            default:
                // A model with any type other than 0, 1 or 2 fails here rather than producing an
                // empty row.
                throw new IllegalArgumentException("Unsupported share row type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ShareRowBase holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindRow(getItem(position));
    }

    @Override
    public void onViewRecycled(ShareRowBase holder) {
        super.onViewRecycled(holder);
        // The base class finishes recycling first, and then the row gives up what it holds.
        holder.release();
    }
}
