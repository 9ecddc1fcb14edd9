/*
 * Adapts a sequence of team row items to the invite list and puts one header row in front of them.
 * Position 0 always gets the header view type, the header holder and the single header item this
 * adapter owns. Every other position gets a team row holder bound to getItem(position). Recycled
 * holders release their model, and the scroll mapper treats each team as its own section behind
 * the header.
 */
package com.yahoo.iris.sdk.home.invite;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import java.util.UUID;

/**
 * The invite-to-team list: the create-a-team header at position 0, then one row per team.
 */
public final class InviteToTeamAdapter extends SequenceAdapter<InviteTeamRowHolder.TeamRowItem, InviteViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TEAM = 1;
    /**
     * Drawn once when the class loads, so the header's id stays the same while the app runs but
     * differs from one run to the next.
     */
    private static final int HEADER_ID = UUID.randomUUID().hashCode();

    private final ActivityComponent component;
    private final InviteTeamHeaderHolder.HeaderItem headerItem;

    InviteToTeamAdapter(ActivityComponent component, Sequence<InviteTeamRowHolder.TeamRowItem> teams, Globals globals) {
        super(teams, 20);
        this.component = component;
        this.headerItem = new InviteTeamHeaderHolder.HeaderItem(globals);
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_TEAM;
    }

    @Override
    public final InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new InviteTeamHeaderHolder(component, component.getDataBindingHelper(), parent);
        }
        return new InviteTeamRowHolder(component, component.getDataBindingHelper(), parent);
    }

    @Override
    public final void onBindViewHolder(InviteViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every header holder is bound to the same headerItem, while team rows take the item from
        // the sequence.
        holder.bindModel(position == 0 ? headerItem : getItem(position));
    }

    @Override
    public final void onViewRecycled(InviteViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs after the base adapter's recycling, so the holder drops its bound model before the
        // view is reused.
        holder.updateViews();
    }

    /** Releases the header's model; the team models belong to the sequence's scope. */
    final void releaseHeader() {
        headerItem.close();
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new HeaderOffsetMapper();
    }

    /**
     * Shifts the teams down by the header row.
     */
    private static final class HeaderOffsetMapper implements SectionedAdapterCalls {
        @Override
        public final long getSectionHeaderId(int position, ItemIdProvider itemIdProvider) {
            // Example: position 0 gives HEADER_ID and position 3 gives the item id at 2, so each
            // team's section header id is its own item id.
            return position == 0 ? HEADER_ID : itemIdProvider.getItemId(position - 1);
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
            // Position 0 maps to section -1 and position 3 to section 2, the same one-row shift
            // used for the header ids.
            return position - 1;
        }
    }
}
