/*
 * Presents a paged Sequence of member view models in a RecyclerView, followed by a single invite
 * row at the position just after the last member. getItemViewType marks that footer as type 1 and
 * every member row as type 0. onCreateViewHolder, onBindViewHolder and onViewRecycled all branch
 * on that split. The lazily provided DataBindingHelper2 is injected in the constructor and shared
 * with every holder the adapter creates.
 */
package com.yahoo.iris.sdk.new_channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import java.util.UUID;

public final class MembersAdapter extends SequenceAdapter<MemberViewHolder.MemberViewModel, RecyclerView.ViewHolder> {

    private final ActivityComponent listenerRegistry;
    private final InviteToPrivateChannelHolder.InviteItemModel headerBinder;

    dagger.Lazy<DataBindingHelper2> cacheProvider;

    MembersAdapter(ActivityComponent listenerRegistry, Sequence<MemberViewHolder.MemberViewModel> sequence, int maxPageSize, InviteToPrivateChannelHolder.InviteItemModel headerBinder) {
        super(sequence, maxPageSize);
        this.listenerRegistry = listenerRegistry;
        // Injection runs in the constructor so that cacheProvider is set before RecyclerView can
        // request the first holder.
        this.listenerRegistry.inject(this);
        this.headerBinder = headerBinder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        if (vt == 1) {
            return InviteToPrivateChannelHolder.create(cacheProvider, parent);
        } else {
            return MemberViewHolder.create(cacheProvider, listenerRegistry, parent);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The footer is the slot after the data, toAdapterPosition(sequence.size()); with 3
        // members, it is whatever adapter position toAdapterPosition gives for index 3.
        if (position == getFooterPosition()) {
            ((InviteToPrivateChannelHolder) holder).bind(headerBinder);
        } else {
            ((MemberViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // onViewRecycled receives no position, so the holder's own view type picks the cast.
        if (holder.getItemViewType() == 1) {
            ((InviteToPrivateChannelHolder) holder).unbind();
        } else {
            ((MemberViewHolder) holder).unbind();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == getFooterPosition()) {
            return 1;
        }
        return 0;
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new MembersAdapter.StableIdProvider();
    }

    /**
     * Computed once per class load from a random UUID, so the invite row's id stays fixed within a
     * process run but differs between runs.
     */
    private static final int stableId = UUID.randomUUID().hashCode();
    private final class StableIdProvider implements SectionedAdapterCalls {

        @Override
        public final int getSectionCount() {
            return 1;
        }

        @Override
        public final int getSectionItemCount(int section) {
            return section;
        }

        @Override
        public final int getSectionForPosition(int position) {
            return position;
        }

        @Override
        public final long getSectionHeaderId(int section, ItemIdProvider idProvider) {
            if (section == getFooterPosition()) {
                return stableId;
            } else {
                return idProvider.getItemId(section);
            }
        }
    }

    private int getFooterPosition() {
        return toAdapterPosition(sequence.size());
    }

    public static int spanCountFor(Context context) {
        // Returns ten times the measured item height; for example, an item height of 48 yields
        // 480.
        return (MemberViewHolder.measureItemHeight(context) * 10);
    }
}
