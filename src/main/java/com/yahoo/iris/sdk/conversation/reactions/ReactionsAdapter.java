/*
 * Adapts a sequence of reaction-row models to a RecyclerView and appends an add-more item after
 * the last reaction. View type 0 maps to a ReactionRowHolder bound to the model at that position.
 * View type 1 is used for every position at or past the sequence size and maps to an
 * AddReactionHolder bound to the shared addMoreModel. Holders are unbound when recycled, and the
 * scroll mapper supplies ids in which the add-more slot has its own fixed id.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import dagger.Lazy;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import java.util.UUID;

public final class ReactionsAdapter extends SequenceAdapter<ReactionRowModel, BaseReactionHolder<?, ?>> {
    /**
     * Chosen once per class load from the hash of a random UUID, so it stays stable while the
     * process runs but differs between runs.
     */
    private static final int ADD_MORE_ITEM_ID = UUID.randomUUID().hashCode();

    private final class ReactionsDataSource implements SectionedAdapterCalls {

        @Override
        public int getSectionCount() {
            // An empty sequence reports no sections; any reactions make exactly one section.
            return (sequence.size() > 0) ? 1 : 0;
        }

        @Override
        public int getSectionItemCount(int section) {
            return section;
        }

        @Override
        public int getSectionForPosition(int position) {
            return position;
        }

        @Override
        public long getSectionHeaderId(int section, ItemIdProvider itemIdProvider) {
            // The index equal to the sequence size is the add-more slot. For example, with 3
            // reactions, index 3 gets ADD_MORE_ITEM_ID and indexes 0 to 2 use the provider's ids.
            return section == sequence.size() ? ADD_MORE_ITEM_ID : itemIdProvider.getItemId(section);
        }
    }

    Lazy<DataBindingHelper2> dataBindingHelper;

    private final ActivityComponent component;
    private final AddReactionHolder.AddReactionModel addMoreModel;

    public ReactionsAdapter(ActivityComponent component, Sequence<ReactionRowModel> reactions, AddReactionHolder.AddReactionModel addMoreModel) {
        super(reactions, 50);
        component.inject(this);
        this.component = component;
        this.addMoreModel = addMoreModel;
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new ReactionsDataSource();
    }

    @Override
    public final BaseReactionHolder<?, ?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseReactionHolder<?, ?> holder, int position) {
        bindItem((BaseReactionHolder) holder, position);
    }

    @Override
    public final void onViewRecycled(BaseReactionHolder<?, ?> holder) {
        super.onViewRecycled(holder);
        // Unbinding after the superclass call releases the holder's bindings to its old model
        // before the view is reused.
        holder.unbind();
    }

    @Override
    public final int getItemViewType(int position) {
        // Must agree with bindItem: both treat positions at or past the sequence size as the
        // add-more item.
        return position >= sequence.size() ? 1 : 0;
    }

    private BaseReactionHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new AddReactionHolder(component, dataBindingHelper.get(), parent);
            case 0:
                return new ReactionRowHolder(component, dataBindingHelper.get(), parent);
            default:
                throw new IllegalStateException("Unexpected view type in reactions adapter");
        }
    }

    private void bindItem(BaseReactionHolder holder, int position) {
        if (position >= sequence.size()) {
            holder.bind(addMoreModel);
        } else {
            holder.bind(sequence.get(position));
        }
    }
}
