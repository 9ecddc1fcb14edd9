/*
 * Maps each adapter position to one of four row kinds and binds the matching model. Three fixed
 * entries use models given at construction, and every other row comes from the sequence through
 * getItem. getItemViewType, onBindViewHolder and the scroll mapper's getSectionHeaderId run the
 * same position tests in the same order, so a holder always gets a model of its own kind. The
 * trailing position is recomputed from sequence.size() on every call, so it follows inserts and
 * removals.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import java.util.UUID;

/**
 * Adapter of the rolodex, the narrow strip beside the team list. Adapter positions 0 and 1 are the
 * activity feed and direct messages entries, then come the teams of the backing sequence, and the
 * join-actions entry follows the last team.
 */
public final class RolodexAdapter extends SequenceAdapter<RolodexRow.RolodexViewModel, RolodexRow> {

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder. The four values only need
     * to be distinct.
     */
    private static final int TYPE_TEAM = 0;
    private static final int TYPE_ACTIVITY_FEED = 1;
    private static final int TYPE_JOIN_ACTIONS = 2;
    private static final int TYPE_DIRECT_MESSAGES = 3;

    /** Ids of the fixed entries are random per process, like the team list's header ids. */
    private static final int ACTIVITY_FEED_ID = UUID.randomUUID().hashCode();
    private static final int DIRECT_MESSAGES_ID = UUID.randomUUID().hashCode();
    private static final int JOIN_ACTIONS_ID = UUID.randomUUID().hashCode();

    private final ActivityComponent component;
    private final RolodexJoinActionsRow.JoinActionsViewModel joinActionsModel;
    private final RolodexActivityFeedViewHolder.ActivityFeedViewModel activityFeedModel;
    private final RolodexDirectMessageViewHolder.DirectMessageViewModel directMessageModel;

    public RolodexAdapter(ActivityComponent component, Sequence<RolodexRow.RolodexViewModel> sequence,
            RolodexJoinActionsRow.JoinActionsViewModel joinActionsModel,
            RolodexActivityFeedViewHolder.ActivityFeedViewModel activityFeedModel,
            RolodexDirectMessageViewHolder.DirectMessageViewModel directMessageModel) {
        // The second argument goes to the base SequenceAdapter unchanged. TeamListAdapter passes
        // Integer.MAX_VALUE in the same slot.
        super(sequence, 40);
        this.component = component;
        this.joinActionsModel = joinActionsModel;
        this.activityFeedModel = activityFeedModel;
        this.directMessageModel = directMessageModel;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ACTIVITY_FEED;
        } else if (position == 1) {
            return TYPE_DIRECT_MESSAGES;
        } else if (position == joinActionsPosition()) {
            return TYPE_JOIN_ACTIONS;
        }
        return TYPE_TEAM;
    }

    @Override
    public final RolodexRow onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ACTIVITY_FEED:
                return RolodexActivityFeedViewHolder.create(component, parent);
            case TYPE_DIRECT_MESSAGES:
                return RolodexDirectMessageViewHolder.create(component, parent);
            case TYPE_JOIN_ACTIONS:
                return RolodexJoinActionsRow.create(component, parent);
            case TYPE_TEAM:
                return RolodexTeamRow.create(component, parent);
            // Reached only for a viewType that getItemViewType never returns.
            default:
                throw new IllegalStateException("Unsupported viewType");
        }
    }

    @Override
    public final void onBindViewHolder(RolodexRow holder, int position) {
        // Base binding runs first, and then the row model is bound on top of it.
        super.onBindViewHolder(holder, position);
        if (position == 0) {
            holder.bindRow(activityFeedModel);
        } else if (position == 1) {
            holder.bindRow(directMessageModel);
        } else if (position == joinActionsPosition()) {
            holder.bindRow(joinActionsModel);
        } else {
            // Every position not matched above is a team row, which matches the TYPE_TEAM result
            // from getItemViewType.
            holder.bindRow(getItem(position));
        }
    }

    @Override
    public final void onViewRecycled(RolodexRow holder) {
        super.onViewRecycled(holder);
        // unbind runs after the base recycle handling, so the holder lets go of its model before
        // it is reused.
        holder.unbind();
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new RolodexIdProvider();
    }

    private int joinActionsPosition() {
        // sequence.size() is the sequence index one past the last team. It is converted to adapter
        // coordinates.
        return toAdapterPosition(sequence.size());
    }

    /**
     * Offsets the sequence by the two leading entries and counts the trailing join-actions entry.
     */
    private final class RolodexIdProvider implements SectionedAdapterCalls {

        @Override
        public final long getSectionHeaderId(int position, ItemIdProvider itemIdProvider) {
            if (position == 0) {
                // Fixed entries return the random per-process ids, and only team rows go through
                // the item id provider.
                return ACTIVITY_FEED_ID;
            } else if (position == 1) {
                return DIRECT_MESSAGES_ID;
            } else if (position == joinActionsPosition()) {
                return JOIN_ACTIONS_ID;
            }
            // Team rows use the id of sequence index position - 2, so adapter position 4 reads
            // item id 2.
            return itemIdProvider.getItemId(position - 2);
        }

        @Override
        public final int getSectionCount() {
            // The whole strip is reported as a single section.
            return 1;
        }

        @Override
        public final int getSectionItemCount(int section) {
            // Only adds the two leading entries, so 3 becomes 5. The argument is not
            // range-checked.
            return section + 2;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // The inverse shift of getSectionItemCount. Position 5 gives 3, and positions 0 and 1
            // give negative values.
            return position - 2;
        }
    }
}
