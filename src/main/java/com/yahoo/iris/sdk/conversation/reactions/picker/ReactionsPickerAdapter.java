/*
 * Drives the reactions picker list over a Sequence of reaction item models, placing a header tile
 * at position 0 and an add-reaction tile just past the reactions. getItemViewType maps each
 * position to one of three types. onCreateViewHolder builds the matching holder with the lazily
 * injected binding helper, and onBindViewHolder binds either the sequence item or one of two fixed
 * models. A single-section scroll mapper gives the header and the add tile their own ids.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;

import java.util.UUID;

/**
 * Adapter for the reactions picker with a header view at the top and an add-reaction item at the end.
 */
public final class ReactionsPickerAdapter extends PagedPickerAdapter<ReactionPickerItem.ReactionItemViewModel> {
    /**
     * Random per process but fixed for its lifetime, so the add tile keeps the same id across
     * rebinds.
     */
    private static final int addReactionItemId = UUID.randomUUID().hashCode();
    private static final int headerItemId = UUID.randomUUID().hashCode();

    private final ActivityComponent activityComponent;

    private final ActionsModel actionsModel;

    /**
     * Passed only to each ReactionPickerItem this adapter creates.
     */
    private final int iconSize;

    private final ReactionPickerHeader.ReactionPickerViewHolder headerModel;

    private final AddReactionViewHolder.AddReactionModel addReactionModel;

    dagger.Lazy<DataBindingHelper2> helperProvider;

    public ReactionsPickerAdapter(ActivityComponent parentComponent, Sequence<ReactionPickerItem.ReactionItemViewModel> sequence,
                           int iconSize, ActionsModel actionsModel, AddReactionViewHolder.AddReactionModel addReactionModel,
                           ReactionPickerHeader.ReactionPickerViewHolder headerModel) {

        super(sequence);

        this.activityComponent = parentComponent;
        // Runs right after super, so helperProvider is set before any holder is created.
        activityComponent.inject(this);

        this.actionsModel = actionsModel;
        this.iconSize = iconSize;
        this.addReactionModel = addReactionModel;
        this.headerModel = headerModel;
    }

    public static boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public SectionedAdapterCalls createScrollMapper() {
        return new ReactionsHeaderProvider();
    }

    @Override
    public int getItemViewType(int position) {
        // Reaction positions are checked first, so position 0 yields the header type only when
        // isItemValid rejects it.
        if (isItemValid(position)) {
            return 0;
        } else if (position == 0) {
            return 2;
        } else if (position == getReactionCount()) {
            return 1;
        } else {
            // Any other position, such as one beyond the add tile, is an error.
            throw new IllegalStateException("Unsupported view type");
        }
    }

    @Override
    public BaseReactionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                return new ReactionPickerItem(activityComponent, helperProvider.get(), viewGroup, iconSize);
            case 1:
                return new AddReactionViewHolder(activityComponent, helperProvider.get(), viewGroup);
            case 2:
                return new ReactionPickerHeader(activityComponent, helperProvider.get(), viewGroup, actionsModel);
            default:
                throw new IllegalArgumentException("Unsupported viewType");
        }
    }

    @Override
    public void onBindViewHolder(BaseReactionHolder holder, int position) {
        // The type is derived again from the position, so each holder gets the model that matches
        // the type it was created for.
        switch (getItemViewType(position)) {
            case 0:
                // Sequence items are cast to the base ViewModel before binding.
                holder.bind((BaseReactionHolder.ViewModel) getItem(position));
                break;
            case 1:
                holder.bind(addReactionModel);
                break;
            case 2:
                holder.bind(headerModel);
                break;
            default:
                throw new IllegalArgumentException("Unsupported viewType");
        }
    }

    private int getReactionCount() {
        return toAdapterPosition(sequence.size());
    }

    private final class ReactionsHeaderProvider implements SectionedAdapterCalls {
        private ReactionsHeaderProvider() {}

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getSectionItemCount(int section) {
            return section + 1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Shifts past the header: position 1 maps to 0 and position 0 maps to -1.
            return position - 1;
        }

        @Override
        public long getSectionHeaderId(int position, ItemIdProvider itemIdProvider) {
            if (position == 0) {
                return headerItemId;
            } else if (position == getReactionCount()) {
                return addReactionItemId;
            } else {
                // Other positions drop the header offset before asking the provider, so position 3
                // uses the id of item 2.
                return itemIdProvider.getItemId(position - 1);
            }
        }
    }
}
