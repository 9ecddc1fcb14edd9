/*
 * Presents a conversation as a paged list. buildItemSequence turns each posted item of a group
 * into a state object, and create registers that sequence with a scope and builds the adapter. The
 * RecyclerView callbacks then map each state to a holder type and bind it. Positions 0 to
 * sequence.size()-1 show sequence items, and position sequence.size() is a typing-indicator footer
 * bound to one fixed state. Holders and states are linked on bind and unlinked on recycle, and
 * StableIds gives each position an id, using a per-process seed for the footer.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.utils.ItemUtils;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder;
import com.yahoo.iris.sdk.conversation.story.StoryMemberRemovedHolder;
import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder;
import com.yahoo.iris.sdk.conversation.story.TeamCreatedHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import java.util.UUID;

/**
 * Adapter for the conversation view.
 */
public final class ConversationItemAdapter extends SequenceAdapter {
    /**
     * Set during the constructor's inject call. It is package-private so
     * ConversationItemAdapterInjector can write it, and it is passed to every holder factory
     * except the typing footer's.
     */
    dagger.Lazy<DataBindingHelper2> dataBindingHelper;
    /**
     * Only StoryMemberJoinedHolder receives this bus.
     */
    dagger.Lazy<EventBus2> photoEventBus;
    /**
     * Random per process, so the footer id differs on each launch but stays fixed for this run.
     */
    private static final int idSeed = UUID.randomUUID().hashCode();
    /**
     * Kept to hand to ConversationPostHolder.create; the constructor also uses it to inject this
     * adapter.
     */
    private final ActivityComponent activityComponent;
    /**
     * Only forwarded to post holders. The footer position is typed 2 whatever this flag holds.
     */
    private final boolean hasFooter;
    /**
     * The one state bound at the footer position, reused every time that row is bound.
     */
    private final TypingIndicatorViewHolder.TypingIndicatorViewState footerItem;

    @Override
    public final boolean canScroll() {
        // Always paginated; see getBatchSize for the page size used by callers.
        return true;
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new StableIds();
    }

    /**
     * Example: a state with viewType 2 gives holder type 1, and so a ConversationPostHolder.
     * viewType 3 has no case, so it gives 6 and the unsupported holder.
     */
    @Override
    public final int getItemViewType(int position) {
        // One past the last sequence item is the typing footer, so it gets type 2 before getItem
        // is called out of range.
        if (position == sequence.size()) {
            return 2;
        }
        // Item view types are renumbered to holder types: 1→0, 2→1, 4→3, 5→4, 6→5, 7→7, 8→8. Type
        // 2 is kept for the footer and 6 for anything unknown.
        switch (((BaseConversationHolder.BaseItemState) getItem(position)).viewType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 6;
        }
    }

    /**
     * The lazy dataBindingHelper is passed as is, so creating a holder here never resolves it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 share the post holder. Type 6, and any other value, falls back to the
        // unsupported holder.
        switch (viewType) {
            case 0:
            case 1:
                return ConversationPostHolder.create(dataBindingHelper, parent, hasFooter, activityComponent);
            case 2:
                return TypingIndicatorViewHolder.create(parent);
            case 3:
                return TeamCreatedHolder.create(dataBindingHelper, parent);
            case 4:
                return StoryMemberJoinedHolder.create(dataBindingHelper, photoEventBus, parent);
            case 5:
                return StoryMemberRemovedHolder.create(dataBindingHelper, parent);
            case 7:
                return StoryTeamRenameHolder.create(dataBindingHelper, parent);
            case 8:
                return StoryChannelRenameHolder.create(dataBindingHelper, parent);
            default:
                return UnsupportedTypeHolder.create(dataBindingHelper, parent);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder2) {
        // The cast requires every holder made by onCreateViewHolder to extend
        // BaseConversationHolder; any other type throws ClassCastException here.
        BaseConversationHolder holder = (BaseConversationHolder) holder2;
        // Unbind first so the holder stops using the state before the state is recycled and
        // cleared.
        holder.unbind();
        // Paired with the onBind call in onBindViewHolder, so each state gets onBind when it is
        // attached to a holder and onRecycle when it is detached.
        holder.currentState.onRecycle();
        // Cleared so a recycled holder keeps no reference to the old item.
        holder.currentState = null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int i) {
        BaseConversationHolder holder = (BaseConversationHolder) holder2;
        super.onBindViewHolder(holder, i);
        BaseConversationHolder.BaseItemState vm;
        // The footer position has no sequence item, so the fixed footer state is bound in its
        // place.
        if (isFooterPosition(i)) {
            vm = footerItem;
        } else {
            vm = (BaseConversationHolder.BaseItemState) getItem(i);
        }
        // The state is set and its onBind run before bind, so bind sees a live state;
        // onViewRecycled undoes this in reverse order.
        holder.currentState = vm;
        holder.currentState.onBind();
        holder.bind(vm);
    }

    /**
     * Loads this class, and with it the footer's idSeed, on the calling thread before any row is
     * built.
     */
    static void prepare() {
    }

    /**
     * A fixed page size of 20 items, the same for every conversation.
     */
    public static int getBatchSize() {
        return 20;
    }

    /**
     * Returns a sequence of item states anchored on a key, or null if groupKey names no group. The
     * mapper picks a state per item by its type. A post with 3 media becomes a PostItemState with
     * view type 2, and a post with no media and no attachments gets view type 1. "teamNameSet"
     * becomes a TeamRenameViewModel, while "pictureSet" or any non-post type becomes
     * UnsupportedItemState. keyManager is handed to every post state.
     */
    public static Sequence<BaseConversationHolder.BaseItemState> buildItemSequence(Scope parentScope, IrisActivity activity, Key groupKey, Key i, int k, ConversationKeyPair firstConversationPair, final io.reactivex.subjects.BehaviorSubject<Key> keyManager) {
        Group group = Group.get(groupKey);
        // Returns null when the group is not found, so callers must handle a null sequence.
        if (group == null) {
            return null;
        }

        // With no anchor key given, the second key of the first pair is used; if both are null the
        // anchor is Key.NONE.
        if (i == null && firstConversationPair != null) {
            // Example: if i is null and a pair is given, the anchor is the pair's secondKey. If i
            // is given, i is kept even when a pair is present.
            i = firstConversationPair.secondKey;
        }

        // k is used for both the before and after counts around the anchor.
        KeyPosition anchor = KeyPosition.of(i == null ? Key.NONE : i, k, k);
        return parentScope.newSequence(group.getPostedItems(), anchor, item -> {
            // The component is read from the activity each time an item is mapped, not captured
            // when the sequence is built.
            ActivityComponent activityComponent = activity.getActivityComponent();
            String type = item.getType();
            // System change types. Types in this list without their own holder, such as
            // memberInvited, nameSet's neighbours pictureSet and groupCreated, fall through to
            // UnsupportedItemState.
            if ("groupCreated".equals(type) ||
                "memberInvited".equals(type) ||
                "memberRemoved".equals(type) ||
                "memberJoined".equals(type) ||
                "nameSet".equals(type) ||
                "teamNameSet".equals(type) ||
                "pictureSet".equals(type) ||
                "teamCreated".equals(type)) {
                // Insert a change row.
                if ("teamCreated".equals(type)) {
                    return new TeamCreatedHolder.TeamCreatedViewModel(activityComponent, item);
                } else if ("memberJoined".equals(type)) {
                    return new StoryMemberJoinedHolder.MemberJoinedViewModel(activityComponent, item);
                } else if ("memberRemoved".equals(type)) {
                    return new StoryMemberRemovedHolder.StoryMemberRemovedViewModel(activityComponent, item);
                } else if ("nameSet".equals(type)) {
                    return new StoryChannelRenameHolder.ChannelRenameViewModel(activityComponent, item);
                } else if ("teamNameSet".equals(type)) {
                    return new StoryTeamRenameHolder.TeamRenameViewModel(activityComponent, item);
                } else {
                    return new UnsupportedTypeHolder.UnsupportedItemState();
                }
            } else {
                // Insert a conversation row.
                if (item != null && ItemUtils.isPostType(item.getType())
                        && (item.getTotalMediaCount() > 0 || ItemUtils.hasAttachments(item))) {
                    // A post needs at least one media item or an attachment to get view type 2,
                    // which getItemViewType then maps to holder type 1.
                    return new ConversationPostHolder.PostItemState(activity, 2, item, keyManager);
                } else {
                    if (ItemUtils.isPostType(type)) {
                        // Text-only posts get view type 1, which maps to holder type 0. Both
                        // holder types use ConversationPostHolder.
                        return new ConversationPostHolder.PostItemState(activity, 1, item, keyManager);
                    } else {
                        return new UnsupportedTypeHolder.UnsupportedItemState();
                    }
                }
            }
        });
    }

    /**
     * Java evaluates arguments left to right, so the anchor key is read from the sequence as
     * passed. The adapter then holds the sequence that addSequence returns.
     */
    public static ConversationItemAdapter create(ActivityComponent activityComponent, Scope scope2, Sequence<BaseConversationHolder.BaseItemState> sequence, int anchorId, TypingIndicatorViewHolder.TypingIndicatorViewState footerItem, boolean hasFooter) {
        // The sequence's anchor key becomes the initial position, and the sequence is added to the
        // scope before the adapter uses it.
        return new ConversationItemAdapter(activityComponent, anchorId, sequence.anchor.key, scope2.addSequence(sequence), footerItem, hasFooter);
    }

    private ConversationItemAdapter(ActivityComponent activityComponent, int anchorId, Key initialPosition, Sequence<BaseConversationHolder.BaseItemState> sequence, TypingIndicatorViewHolder.TypingIndicatorViewState footerItem, boolean hasFooter) {
        super(sequence, initialPosition, anchorId);
        this.activityComponent = activityComponent;
        this.hasFooter = hasFooter;
        // Injection runs before footerItem is assigned, so injected code must not read the footer.
        activityComponent.inject(this);
        this.footerItem = footerItem;
    }

    /**
     * Used by onBindViewHolder to swap in footerItem where no sequence item exists.
     */
    final boolean isFooterPosition(int position) {
        // Footer check by type, which is true only at position sequence.size().
        return getItemViewType(position) == 2;
    }

    /**
     * Maps positions one to one and gives the footer position a fixed id.
     */
    private final class StableIds implements SectionedAdapterCalls {

        @Override
        public final int getSectionCount() {
            return 1;
        }

        @Override
        public final int getSectionItemCount(int section) {
            // Returns its argument, not a count.
            return section;
        }

        /**
         * With 20 sequence items, section 20 is the footer and gets idSeed widened to long, while
         * sections 0 to 19 get the provider's id for that index.
         */
        @Override
        public final long getSectionHeaderId(int section, ItemIdProvider itemIdProvider) {
            final long id;
            // The footer section gets the fixed idSeed; every other section takes the item id from
            // the provider.
            if (section == sequence.size()) {
                id = idSeed;
            } else {
                id = itemIdProvider.getItemId(section);
            }
            return id;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // Identity mapping, so section N is position N and getSectionHeaderId works on
            // positions directly.
            return position;
        }
    }
}
