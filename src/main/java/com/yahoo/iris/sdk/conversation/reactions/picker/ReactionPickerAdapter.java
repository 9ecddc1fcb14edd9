/*
 * Adapter for the reaction picker list. Position 0 is a header row bound to an
 * AddCustomReactionModel, and every later position shows an item from the paged sequence handed to
 * the superclass. getItemViewType marks the header as type 1 and items as type 0.
 * createViewForType turns type 0 into a ReactionPickerItem grid cell when layoutMode is 1, and
 * into a ManageReactionsViewHolder for any other layoutMode. Construction injects the lazy
 * DataBindingHelper2 that every new holder receives.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;

import java.util.UUID;

public final class ReactionPickerAdapter extends PagedPickerAdapter<BaseReactionHolder.ViewModel> {

    private final ActivityComponent adapterContext;
    private final int spanCount;
    private final AddCustomReactionViewHolder.AddCustomReactionModel headerHolder;
    private final int layoutMode;

    public ReactionPickerAdapter(ActivityComponent adapterContext, Key conversationKey, Sequence<BaseReactionHolder.ViewModel> items, int spanCount, String reactionActionText, String emptyState, boolean showAddCustom, MutableVariable<BaseReactionHolder.ViewModel> emptySelection, int layoutMode) {
        super(items);
        this.adapterContext = adapterContext;
        // createViewForType reads pickerProvider, so it must be set here, before the first view
        // holder is created.
        adapterContext.inject(this);
        this.spanCount = spanCount;
        // The header model is built once per adapter and bound again at position 0 each time that
        // row is bound.
        headerHolder = new AddCustomReactionViewHolder.AddCustomReactionModel(adapterContext, conversationKey, showAddCustom, reactionActionText, emptyState, emptySelection);
        this.layoutMode = layoutMode;
    }

    @Override
    public final void onBindViewHolder(BaseReactionHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public final BaseReactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewForType(parent, viewType);
    }

    private final class ReactionPickerItemIds implements SectionedAdapterCalls {

        private ReactionPickerItemIds() {
        }

        /**
         * Section 0 uses the random idSeed as its header id. Section n uses the id of item n - 1,
         * so section 3 takes item 2's id.
         */
        @Override
        public final long getSectionHeaderId(int sectionIndex, ItemIdProvider itemIds) {
            if (sectionIndex == 0) {
                return idSeed;
            }
            return itemIds.getItemId(sectionIndex - 1);
        }

        @Override
        public final int getSectionCount() {
            return 0;
        }
        @Override
        public final int getSectionItemCount(int section) {
            return section + 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            return position - 1;
        }
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new ReactionPickerItemIds();
    }

    private BaseReactionHolder createViewForType(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                if (layoutMode == 1) {
                    return new ReactionPickerItem(adapterContext, pickerProvider.get(), parent, spanCount);
                }
                return new ManageReactionsViewHolder(adapterContext, pickerProvider.get(), parent);
            case 1:
                return new AddCustomReactionViewHolder(adapterContext, pickerProvider.get(), parent);
            default:
                // getItemViewType only produces 0 and 1, and any other type is rejected here.
                throw new IllegalArgumentException("Unsupported viewType");
        }
    }

    private void bindItem(BaseReactionHolder holder, int unmappedPosition) {
        // Position 0 binds the shared header model. Any other position is passed unchanged to
        // getItem.
        if (unmappedPosition == 0) {
            holder.bind(headerHolder);
        } else {
            holder.bind(getItem(unmappedPosition));
        }
    }

    dagger.Lazy<DataBindingHelper2> pickerProvider;

    /**
     * Picked at random when the class loads, so the header id stays fixed for the life of the
     * process but differs between runs.
     */
    private static final int idSeed = UUID.randomUUID().hashCode();

    @Override
    public final int getItemViewType(int position) {
        // The first position holds the header row.
        if (position == 0) {
            return 1;
        }
        return 0;
    }
}
