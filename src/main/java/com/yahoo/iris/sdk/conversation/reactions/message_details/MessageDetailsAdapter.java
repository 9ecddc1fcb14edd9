/*
 * Adapts a reaction sequence into a three-part list: a header at position 0, reaction rows, and a
 * footer at the position returned by getReactionCount. getItemViewType picks the part from the
 * position alone. createHolder builds the matching holder with the lazily injected
 * DataBindingHelper2, and bindViewHolder hands it the header model, the sequence item or the
 * footer model. Recycling calls the holder's onRecycled so it drops its bindings.
 * StableIdDataSource gives the header and footer fixed ids and offsets the reaction positions by
 * one before asking for item ids.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;

import java.util.UUID;

public final class MessageDetailsAdapter extends SequenceAdapter<BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel, BaseMessageDetailsViewHolder> {

    private final ActivityComponent appComponent;

    /**
     * Computed once when the class loads, so the header keeps one id for the life of the process.
     * A new id is drawn on the next run.
     */
    private static final int headerStableId = UUID.randomUUID().hashCode();

    private static final int footerStableId = UUID.randomUUID().hashCode();

    private final MessageDetailsHeaderItem.HeaderItemState headerViewFactory;

    private final ReminderFooterViewHolder.ReminderFooterViewModel footerViewFactory;

    /**
     * Assigned by MessageDetailsAdapterInjector during the inject call in the constructor. Until
     * then it is null.
     */
    Lazy<DataBindingHelper2> viewBinderProvider;

    MessageDetailsAdapter(final IrisActivity activity,
                          Sequence<BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel> sequence,
                          MessageDetailsHeaderItem.HeaderItemState headerViewFactory,
                          ReminderFooterViewHolder.ReminderFooterViewModel reminderViewFactory) {
        super(sequence, 20);
        this.appComponent = activity.getActivityComponent();
        // Injection must run before any view holder is created, because createHolder calls
        // viewBinderProvider.get().
        this.appComponent.inject(this);
        // The header and footer view models are stored as given and bound to every header or
        // footer holder this adapter creates.
        this.headerViewFactory = headerViewFactory;
        this.footerViewFactory = reminderViewFactory;

    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is tested first, so the header wins even when getReactionCount also returns
        // 0.
        if (position == 0) {
            return ViewType.HEADER;
        }

        if (position == getReactionCount()) {
            return ViewType.FOOTER;
        }

        return ViewType.REACTION_ITEM;
    }

    private BaseMessageDetailsViewHolder createHolder(ViewGroup viewGroup, int type) {

        // The returned holder's constructor calls bindAppComponent, so injection of the holder
        // happens inside this switch.
        switch (type) {
            case ViewType.HEADER:
                return new MessageDetailsHeaderItem(appComponent, viewBinderProvider.get(), viewGroup);
            case ViewType.REACTION_ITEM:
                return new ReactionRowViewHolder(appComponent, viewBinderProvider.get(), viewGroup);
            case ViewType.FOOTER:
                return new ReminderFooterViewHolder(appComponent, viewBinderProvider.get(), viewGroup);
        }

        throw new IllegalArgumentException("Unsupported viewType");
    }

    private void bindViewHolder(final BaseMessageDetailsViewHolder holder, int position) {

        final int type = getItemViewType(position);
        // The view type is recomputed from the position rather than read from the holder, so both
        // methods must agree on the layout.
        switch (type) {
            case ViewType.HEADER:
                holder.bindItem(headerViewFactory);
                return;
            case ViewType.REACTION_ITEM:
                holder.bindItem(getItem(position));
                return;
            case ViewType.FOOTER:
                holder.bindItem(footerViewFactory);
                return;
        }

        throw new IllegalArgumentException("Unsupported viewType");
    }

    @Override
    public final void onViewRecycled(BaseMessageDetailsViewHolder viewHolder) {
        // The base adapter handles recycling first; onRecycled then reaches the subclass onUpdate,
        // which releases the holder's observations.
        super.onViewRecycled(viewHolder);
        viewHolder.onRecycled();
    }

    private int getReactionCount() {
        return toAdapterPosition(sequence.size());
    }

    /**
     * Provides integer IDs used to differentiate between different view types
     */
    private interface ViewType {

        int HEADER = 0;

        int REACTION_ITEM = 1;

        int FOOTER = 2;
    }

    /**
     * Maps adapter positions to ids for the sectioned scroll support. It always reports a single
     * section.
     */
    private final class StableIdDataSource implements SectionedAdapterCalls {
        @Override
        public final int getSectionCount() {
            return 1;
        }

        @Override
        public final long getSectionHeaderId(int position, ItemIdProvider itemIdProvider) {

            // header always has position 0 in the adapter
            if (position == 0) {
                return headerStableId;
            }

            // footer is the last element
            if (position == getReactionCount()) {
                return footerStableId;
            }

            // account for header taking position 0
            position--;

            // Example: position 3 becomes 2 above, so the id comes from reaction index 2.
            return itemIdProvider.getItemId(position);
        }

        @Override
        public final int getSectionItemCount(int sectionCount) {
            // Adds one to the count it is given, the slot taken by the header.
            return sectionCount + 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            return position - 1;
        }
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new StableIdDataSource();
    }

    @Override
    public final BaseMessageDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseMessageDetailsViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }
}
