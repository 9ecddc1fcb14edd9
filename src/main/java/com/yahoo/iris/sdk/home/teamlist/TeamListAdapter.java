/*
 * Turns a sequence of row states plus four fixed models into team list rows. Each row gets its
 * holder class from a small numeric view type, and fixed rows and sequence rows share these view
 * types. Injection in the constructor supplies the lazy inflater, theme and event bus that holder
 * creation and the sticky header rely on. Attaching to a RecyclerView starts a
 * StickyHeaderController, which reacts to scrolling and to sequence changes and overlays a copy of
 * the current section header in the parent FrameLayout; detaching tears it down. Header grouping
 * runs through selectedIndex values and SectionIdProvider, whose shift of three matches the three
 * fixed rows.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.res.Resources;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ScopedObject;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.UUID;

/**
 * RecyclerView adapter for the team list. Adapter positions 0, 1 and 2 are fixed section rows
 * bound to the models passed in, the row at addRowPosition() is the add row, and every other
 * position is served from the backing sequence.
 */
public final class TeamListAdapter extends SequenceAdapter {


    /**
     * Header ids are random per process, so they are only stable within one run. They can collide
     * with each other or with sequence item ids, since nothing checks for that.
     */
    private static final int TEAM_HEADER_ID = UUID.randomUUID().hashCode();
    private static final int PENDING_HEADER_ID = UUID.randomUUID().hashCode();
    private static final int YOUR_TEAMS_ID = UUID.randomUUID().hashCode();
    private static final int ADD_ROW_ID = UUID.randomUUID().hashCode();
    /**
     * Used to inject this adapter and passed to every holder type except the footer.
     */
    private final ActivityComponent componentRegistry;

    /**
     * Package-private so the component's inject call can assign them. Each is a dagger.Lazy, so
     * get() creates its value on first use and returns that same value afterwards.
     */
    dagger.Lazy<DataBindingHelper2> inflaterProvider;
    dagger.Lazy<ErrorDrawableResolver> themeProvider;
    dagger.Lazy<EventBus2> eventBusProvider;
    /**
     * Set on attach and cleared on detach, so both are null while the adapter is detached.
     */
    private RecyclerView recyclerView;
    private StickyHeaderController stickyHeaderController;
    /**
     * Fixed models for adapter positions 0, 1 and 2 and for the add row. sectionHeaderModel also
     * returns the first three as overlay models for the top rows.
     */
    private final TeamListRowViewHolder.RowState currentTeamSection;
    private final ActivityFeedHeader.ActivityFeedHeaderViewModel pendingInviteSection;
    private final TeamRowPresenter.TeamRowModel yourTeamsSection;
    private final TeamListFooterViewHolder.TeamListFooterViewHolderState addChannelSection;

    /**
     * Starts at 0 and is handed only to the footer holder. Nothing in this class changes it.
     */
    final ObservableInt bindingComponent = new ObservableInt(0);

    public TeamListAdapter(ActivityComponent componentRegistry, Sequence<BaseTeamViewHolder.RowState> sequence, TeamListRowViewHolder.RowState currentTeamSection, ActivityFeedHeader.ActivityFeedHeaderViewModel pendingSection, TeamRowPresenter.TeamRowModel yourTeamsSection, TeamListFooterViewHolder.TeamListFooterViewHolderState addChannelSection) {
        // Integer.MAX_VALUE is passed as the second argument to the base adapter.
        super(sequence, Integer.MAX_VALUE);
        this.componentRegistry = componentRegistry;
        // Injection must run before anything reads the injected providers. createTeamViewHolder and
        // the sticky header both dereference them.
        this.componentRegistry.inject(this);
        this.currentTeamSection = currentTeamSection;
        this.pendingInviteSection = pendingSection;
        this.yourTeamsSection = yourTeamsSection;
        this.addChannelSection = addChannelSection;
        // These selectedIndex values feed headerIdAt. Rows that resolve to the same value share
        // one sticky header: positions 1 and 2 both resolve to 1, while position 0 resolves to 0.
        this.currentTeamSection.selectedIndex = 0;
        this.pendingInviteSection.selectedIndex = 1;
        this.yourTeamsSection.selectedIndex = 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createTeamViewHolder(viewGroup, viewType);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            // Fixed rows reuse numbers that viewTypeForModel also returns. 7 is the holder for
            // position field 9, 8 for 11, 9 for 10, and the add row's 6 for 8. Fixed and sequence
            // rows of one number therefore share the RecyclerView's recycled holders.
            return 7;
        }
        else if (position == 1) {
            return 8;
        }
        else if (position == 2) {
            return 9;
        }
        else if (position == addRowPosition()) {
            return 6;
        }
        else {
            // getItem receives the adapter position. A row whose position field lies outside 0..11
            // makes viewTypeForModel throw here.
            return viewTypeForModel((BaseTeamViewHolder.RowState) getItem(position));
        }
    }

    /**
     * Maps a row's position field to a view type for createTeamViewHolder. Several position values
     * share a holder type, for example 4 and 5 both map to 4. Any value outside 0..11 throws.
     */
    private static int viewTypeForModel(BaseTeamViewHolder.RowState state) {
        // The sticky header also uses this mapping to key its holder cache, so list and overlay
        // build the same holder class for a given model.
        switch (state.position) {
            case 0:
                return 3;
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
            case 5:
                return 4;
            case 6:
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 9;
            case 11:
                return 8;
            default:
                throw new IllegalStateException("Unsupported view model type");
        }
    }

    /**
     * The view type must be one returned by getItemViewType or viewTypeForModel. Type 6 is the only one built
     * with bindingComponent instead of the component registry.
     */
    public final BaseTeamViewHolder<? extends BaseTeamViewHolder.RowState> createTeamViewHolder(ViewGroup viewGroup, int viewType) {
        // The sticky header calls this too, passing the RecyclerView as parent. Overlay holders
        // are therefore the same classes as list holders, and all of them share the lazy inflater.
        switch (viewType) {
            case 0:
                return com.yahoo.iris.sdk.home.teamlist.TeamRowViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 1:
                return ChannelViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 2:
                return DirectMessageRowViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 3:
                return DirectMessageHeaderViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 4:
                return ExpandCollapseRowViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 5:
                return AddChannelViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 6:
                return TeamListFooterViewHolder.create(this.inflaterProvider, viewGroup, this.bindingComponent);
            case 7:
                return TeamListRowViewHolder.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 8:
                return ActivityFeedHeader.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            case 9:
                return TeamRowPresenter.create(this.inflaterProvider, viewGroup, this.componentRegistry);
            default:
                throw new IllegalStateException("Unsupported viewType");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built by createTeamViewHolder is a BaseTeamViewHolder, so this cast holds
        // for holders from this adapter.
        BaseTeamViewHolder viewHolder = (BaseTeamViewHolder) holder;
        // The base class binds first, then the section-specific model is bound on top of it. The
        // position tests mirror getItemViewType, so the holder type and the model type match.
        super.onBindViewHolder(viewHolder, position);
        if (position == 0) {
            viewHolder.bind(currentTeamSection);
        }
        else if (position == 1) {
            viewHolder.bind(pendingInviteSection);
        }
        else if (position == 2) {
            viewHolder.bind(yourTeamsSection);
        }
        else if (position == addRowPosition()) {
            viewHolder.bind(addChannelSection);
        }
        else {
            // Sequence rows are bound to their own state, which is the same object getItemViewType
            // read for this position.
            viewHolder.bind((BaseTeamViewHolder.RowState) getItem(position));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseTeamViewHolder viewHolder = (BaseTeamViewHolder) holder;
        // Release runs after the base recycle handling so the holder drops its bindings before it
        // is reused.
        super.onViewRecycled(viewHolder);
        viewHolder.release();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so detach can clear it along with the controller.
        this.recyclerView = recyclerView;
        // A sticky controller is created on every attach. It requires the RecyclerView's parent to
        // be a FrameLayout, and it reads the view's layout manager on construction.
        this.stickyHeaderController = new StickyHeaderController(this.recyclerView, sequence);
    }

    // detached from recyclerview
    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Teardown order matters: clear the header views first, then close the sequence
        // subscription and remove the scroll listener. Setting detached last makes any late
        // callback skip re-adding a header.
        super.onDetachedFromRecyclerView(recyclerView);
        StickyHeaderController controller = this.stickyHeaderController;
        controller.clearHeader();
        if (controller.subscription != null) {
            controller.subscription.close();
            controller.subscription = null;
        }
        controller.recyclerView.removeOnScrollListener(controller.scrollListener);
        controller.detached = true;
        // Both references are dropped, so a later attach builds a new controller with an empty
        // holder cache.
        this.stickyHeaderController = null;
        this.recyclerView = null;
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new SectionIdProvider();
    }

    /**
     * Returns the adapter position of the channel with the given stable key, or -1 if there is none.
     *
     * @param channelStableKey stable key of the channel
     */
    public final int positionOfChannel(Key channelStableKey) {
        // Scans the sequence indices and converts each to an adapter position. Only rows whose
        // position field is 1 are compared. This is linear in the sequence size.
        for (int i = 0, count = getItemCount(); i < count; i++) {
            // Each item is cast to RowState before the instanceof test, so every item reached must
            // be a RowState.
            BaseTeamViewHolder.RowState item = (BaseTeamViewHolder.RowState) getItem(toAdapterPosition(i));
            if (item instanceof TeamListRow && item.position == 1) {
                // equals is called on channelStableKey, so it must be non-null. A row with a null
                // stableKey never matches.
                if (channelStableKey.equals(((TeamListRow) item).teamRow.stableKey)) {
                    return toAdapterPosition(i);
                }

            }
        }
        return -1;
    }

    /**
     * Returns the adapter position of the first item whose position field is 0, or -1 when there
     * is none.
     */
    public final int indexOfDirectMessagesHeader() {
        // Position field 0 is the value viewTypeForModel maps to type 3, the
        // DirectMessageHeaderViewHolder. The first such row is returned.
        for (int i = 0, count = getItemCount(); i < count; i++) {
            BaseTeamViewHolder.RowState item = (BaseTeamViewHolder.RowState) getItem(toAdapterPosition(i));
            if (item.position == 0) {
                return toAdapterPosition(i);
            }
        }
        return -1;
    }

    /**
     * Converts between adapter positions and one section by the three fixed rows. headerIdAt uses
     * getSectionItemCount only as a plain +3.
     */
    private final class SectionIdProvider implements SectionedAdapterCalls {

        @Override
        public final int getSectionCount() {
            // The whole list is reported as a single section.
            return 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // Adapter positions are offset by the three fixed rows, so adapter position 5 maps to
            // section value 2.
            return position - 3;
        }

        @Override
        public final int getSectionItemCount(int section) {
            // A sequence row with selectedIndex 2 gets group value 5. Unless selectedIndex is
            // negative, sequence rows never reuse the 0 and 1 that the fixed rows get.
            return section + 3;
        }

        @Override
        public final long getSectionHeaderId(int position, ItemIdProvider sectionIdProvider) {
            // Fixed rows and the add row get their own ids. All other rows take the item id of the
            // matching sequence index, which is position - 3.
            if (position == 0) {
                return TEAM_HEADER_ID;
            }
            else if (position == 1) {
                return PENDING_HEADER_ID;
            }
            else if (position == 2) {
                return YOUR_TEAMS_ID;
            }
            else if (position == addRowPosition()) {
                return ADD_ROW_ID;
            }

            // Adapter position 7 reads the item id of sequence index 4.
            return sectionIdProvider.getItemId(position - 3);
        }
    }

    /**
     * The add row sits directly after the last sequence item, in adapter coordinates.
     */
    private int addRowPosition() {
        return toAdapterPosition(this.sequence.size());
    }

    public static int teamHeaderSectionIndex() {
        // Matches the selectedIndex the constructor gives currentTeamSection.
        return 0;
    }

    public static int pendingSectionIndex() {
        // Both pendingInviteSection and yourTeamsSection carry this value from the constructor.
        return 1;
    }

    /**
     * Draws a copy of the current section header over the list inside the parent FrameLayout. It
     * moves the copy as the next header scrolls up and posts CurrentTeamHeaderChangedEvent when
     * the header or its pinned state changes.
     */
    private final class StickyHeaderController implements Sequence.ChangeListener<BaseTeamViewHolder.RowState> {
        final RecyclerView recyclerView;
        /**
         * Keyed by viewTypeForModel value. Holders stay cached for the controller's lifetime, even
         * after clearHeader takes them out of the container.
         */
        private final SparseArray<BaseTeamViewHolder<? extends BaseTeamViewHolder.RowState>> holdersByType = new SparseArray<>();
        private final FrameLayout container;
        /**
         * Pixel size read from resources. Half of it widens the pinned threshold below maxTop.
         */
        private final int headerRadius;
        /**
         * The pixel gap kept above the overlay. It is also the overlay's resting top margin.
         */
        private final int sectionSpacing;
        /**
         * A strip one team row tall, coloured from the theme, drawn behind the overlay. It moves
         * with the overlay at a top margin sectionSpacing smaller.
         */
        private final View spacerView;
        /**
         * Non-null exactly while an overlay is in the container. Set when a header is shown and
         * reset by clearHeader.
         */
        private BaseTeamViewHolder<? extends BaseTeamViewHolder.RowState> currentHeaderHolder;
        private BaseTeamViewHolder.RowState currentHeaderModel;
        /**
         * True from a pinned event until the matching unpinned one. clearHeader resets it without
         * posting.
         */
        private boolean headerPinned;
        // value of headerIdAt for the current header
        private int currentHeaderPosition = RecyclerView.NO_POSITION;
        /**
         * Set by the adapter's detach. After that, updateHeader stops adding views or changing the
         * shown model.
         */
        boolean detached;
        /**
         * The sink returned by sequence.createSink. The adapter's detach closes it and sets it to
         * null.
         */
        ScopedObject subscription;
        /**
         * Kept in a field so detach can remove this exact listener instance.
         */
        final RecyclerView.OnScrollListener scrollListener;

        StickyHeaderController(RecyclerView recyclerView, Sequence<BaseTeamViewHolder.RowState> sequence) {
            this.recyclerView = recyclerView;
            Resources resources = this.recyclerView.getResources();
            // Both dimensions are read once per controller. A new attach reads them again.
            this.sectionSpacing = resources.getDimensionPixelSize(R.dimen.mischief_team_list_section_spacing);
            this.headerRadius = resources.getDimensionPixelSize(R.dimen.mischief_team_list_bg_radius);
            PreconditionUtils.checkCondition(this.recyclerView.getParent() instanceof FrameLayout, "RecyclerView must be contained within a FrameLayout for sticky headers");
            this.container = (FrameLayout) this.recyclerView.getParent();
            spacerView = new View(container.getContext());
            // The spacer is sized with the container's current width. That width can be 0 if the
            // container is not laid out yet.
            spacerView.setLayoutParams(new FrameLayout.LayoutParams(container.getWidth(), container.getResources().getDimensionPixelSize(R.dimen.mischief_team_list_team_row_height)));
            // themeProvider is dereferenced here, so the adapter must already be injected, which
            // its constructor ensures.
            spacerView.setBackgroundColor(themeProvider.get().getErrorColor(recyclerView.getContext(), R.attr.mischief_style_ui_color_1));

            // The controller subscribes to sequence changes so the header is recomputed on insert,
            // remove and range change. The subscription is closed only in the adapter's detach.
            subscription = sequence.createSink(this);
            // Both callbacks run the full update, so the overlay is recomputed on every scroll
            // offset and every scroll state change.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateHeader();
                }

                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    updateHeader();
                }
            };
            this.recyclerView.addOnScrollListener(scrollListener);
            // Runs once at attach, so an overlay appears before the first scroll or sequence
            // change.
            updateHeader();
        }


        /**
         * Recomputes which header belongs to the first visible row, swaps the overlay when the
         * model changes, and then offsets the overlay so the next header pushes it up.
         */
        private void updateHeader() {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // An adapter position, which headerIdAt turns into a grouping value.
            int topPosition = llm.findFirstVisibleItemPosition();
            // No visible row (NO_POSITION) means no header.
            int headerPosition = topPosition != RecyclerView.NO_POSITION ? headerIdAt(topPosition) : RecyclerView.NO_POSITION;
            final BaseTeamViewHolder.RowState headerModel;
            if (headerPosition != RecyclerView.NO_POSITION) {
                // For the top three rows, the grouping value is used as a fixed-row position. Top
                // row 2 gives yourTeamsSection's selectedIndex 1, so the overlay shows
                // pendingInviteSection. Top row 0 gives 0 and shows currentTeamSection.
                if (topPosition < 3) {
                    headerModel = sectionHeaderModel(headerPosition);
                }
                else if (isItemValid(headerPosition)) {
                    headerModel = (BaseTeamViewHolder.RowState) getItem(headerPosition);
                }
                else {
                    headerModel = null;
                }
            }
            else {
                headerModel = null;
            }
            // Models are compared by identity. Rebinding only happens when the model instance
            // changes, not when its contents change.
            if (headerModel != currentHeaderModel) {
                // Recorded even while detached, so the scan below compares against the newest
                // grouping value.
                currentHeaderPosition = headerPosition;

                // While detached, the shown model is left unchanged, so a later call still sees a
                // difference.
                if (!detached) {
                    clearHeader();
                    currentHeaderModel = headerModel;

                    if (currentHeaderModel == null) {
                        // A null key with every flag false tells listeners that no header is
                        // showing.
                        eventBusProvider.get().post( new CurrentTeamHeaderChangedEvent(null, false, false, false, false));
                    } else {
                        // Fixed section models also pass through viewTypeForModel, so their
                        // position field must lie in 0..11 or this throws.
                        int type = viewTypeForModel(currentHeaderModel);
                        BaseTeamViewHolder holder = holdersByType.get(type);

                        if (holder == null) {
                            // Holders are cached by view type and reused for later headers of the
                            // same type. They are built with the RecyclerView as parent but added
                            // to the container.
                            holder = createTeamViewHolder(recyclerView, type);
                            holdersByType.put(type, holder);
                        }
                        currentHeaderHolder = holder;
                        // The spacer goes in before the header, so the header is drawn above it.
                        container.addView(spacerView);
                        container.addView(currentHeaderHolder.itemView);
                        // Binding follows addView and runs on every model change, even when a
                        // cached holder is reused.
                        currentHeaderHolder.bind(currentHeaderModel);
                        // clearHeader has just reset headerPinned, so a new overlay always starts
                        // unpinned and reports false.
                        eventBusProvider.get().post(buildHeaderEvent(currentHeaderModel, false));
                    }
                }
            }
            // Without a header there is nothing to position, so the layout math is skipped.
            if (currentHeaderHolder == null) {
                return;
            }

            int translation = 0;
            if (currentHeaderHolder != null) {
                int childCount = recyclerView.getChildCount();
                // The bottom edge of the overlay plus the spacing. For example, an 80 px header
                // with 20 px spacing gives 100.
                int maxTop = currentHeaderHolder.itemView.getHeight() + sectionSpacing;
                View nextHeader = null;

                // Starts at child 1 because child 0 is the top row, which owns the current header.
                // The loop looks for the first child whose header id differs.
                for (int i = 1; i < childCount; i++) {
                    View view = recyclerView.getChildAt(i);
                    int nextHeaderPosition = view == null ? RecyclerView.NO_POSITION : headerIdAt(recyclerView.getChildAdapterPosition(view));

                    if (nextHeaderPosition != currentHeaderPosition) {
                        nextHeader = view;
                        break;
                    }
                    // A same-group row reaching below maxTop is the last one checked. Breaking
                    // here leaves nextHeader null, so the overlay keeps its resting offset.
                    if (view.getBottom() > maxTop) {
                        int nextHeaderTop = recyclerView.getChildAdapterPosition(view);

                        final BaseTeamViewHolder.RowState nextModel;
                        // nextHeaderTop is an adapter position. Positions that isItemValid rejects
                        // fall back to the fixed models, which return null past position 2.
                        if (isItemValid(nextHeaderTop)) {
                            nextModel = (BaseTeamViewHolder.RowState) getItem(nextHeaderTop);
                        }
                        else {
                            nextModel = sectionHeaderModel(nextHeaderTop);
                        }
                        if (nextModel != null) {
                            // Pinned state flips only on a change, so one event is posted per
                            // transition. The threshold is half of headerRadius below maxTop.
                            if (nextModel.selected.get().booleanValue() && view.getBottom() <= (headerRadius / 2 + maxTop)) {
                                // With maxTop 100 and headerRadius 16, a selected row whose bottom
                                // lies between 101 and 108 pins the header.
                                if (!headerPinned) {
                                    headerPinned = true;
                                    eventBusProvider.get().post(buildHeaderEvent(currentHeaderModel, true));
                                }
                            }
                            else if (headerPinned) {
                                // Any other case, including a row that is not selected, unpins and
                                // posts once.
                                headerPinned = false;
                                eventBusProvider.get().post(buildHeaderEvent(currentHeaderModel, false));
                            }
                        }
                        break;
                    }
                }

                // Once the next header comes within sectionSpacing of the overlay's bottom, the
                // overlay is pushed up. For example, with maxTop 100 and next top 90, translation
                // is -10.
                if (nextHeader != null && nextHeader.getTop() <= sectionSpacing + maxTop) {
                    translation = nextHeader.getTop() - maxTop;
                }
                else {
                    // Resting position when no other group is within reach: the overlay sits
                    // sectionSpacing below the container top.
                    translation = sectionSpacing;
                }
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) spacerView.getLayoutParams();
            // The spacer sits sectionSpacing above the header. With the default translation, the
            // spacer's margin is 0.
            lp.topMargin = translation - sectionSpacing;
            spacerView.setLayoutParams(lp);
            // The header's margin is the translation itself. In the example where the translation
            // is -10, the header sits 10 px above the container top and the spacer sits
            // sectionSpacing higher still.
            lp = (FrameLayout.LayoutParams) currentHeaderHolder.itemView.getLayoutParams();
            lp.topMargin = translation;
            currentHeaderHolder.itemView.setLayoutParams(lp);
        }

        /**
         * Safe to call repeatedly, since it does nothing when no header is shown. It also resets
         * the pinned state, so the next header starts unpinned.
         */
        final void clearHeader() {
            if (currentHeaderHolder != null) {
                // release runs before the views are removed. The holder stays in holdersByType for
                // later reuse.
                currentHeaderHolder.release();
                container.removeView(spacerView);
                container.removeView(currentHeaderHolder.itemView);
                currentHeaderHolder = null;
                headerPinned = false;
            }
        }

        /**
         * The three flags are true for position field 9, 11 and 0. viewTypeForModel maps these to
         * the TeamListRowViewHolder, ActivityFeedHeader and DirectMessageHeaderViewHolder types.
         */
        private CurrentTeamHeaderChangedEvent buildHeaderEvent(BaseTeamViewHolder.RowState headerModel, boolean isStickyChange) {
            // Reads the flags from currentHeaderModel, not from the headerModel argument. Every
            // caller passes the current model.
            return new CurrentTeamHeaderChangedEvent(headerModel instanceof TeamListRow && ((TeamListRow) headerModel).teamRow != null ? ((TeamListRow) headerModel).teamRow.stableKey : null, currentHeaderModel.position == 9, currentHeaderModel.position == 11, currentHeaderModel.position == 0, isStickyChange);
        }

        /**
         * Returns a grouping value, not a position. Fixed rows use their selectedIndex, and
         * sequence rows use selectedIndex + 3 through the section mapper.
         */
        private int headerIdAt(int position) {
            if (position < 3) {
                BaseTeamViewHolder.RowState headerModel = sectionHeaderModel(position);
                // With the values set in the adapter constructor, positions 0, 1 and 2 give 0, 1
                // and 1.
                return headerModel != null ? headerModel.selectedIndex : RecyclerView.NO_POSITION;
            }
            // A position that isItemValid rejects gives NO_POSITION and so counts as having no
            // header.
            BaseTeamViewHolder.RowState viewModel = isItemValid(position) ? (BaseTeamViewHolder.RowState) getItem(position) : null;
            // A new mapper is created on each call. getSectionItemCount only adds 3 to the value
            // it is given.
            return viewModel != null ? createScrollMapper().getSectionItemCount(viewModel.selectedIndex) : RecyclerView.NO_POSITION;
        }

        /**
         * Returns the fixed model for adapter positions 0 to 2, and null for any other position.
         */
        private BaseTeamViewHolder.RowState sectionHeaderModel(int position) {

            switch (position) {
                case 0:
                    return currentTeamSection;
                case 1:
                    return pendingInviteSection;
                case 2:
                    return yourTeamsSection;
                default:
                    return null;
            }
        }

        /**
         * Nothing is needed at batch end, because each individual change has already triggered an
         * update.
         */
        @Override
        public final void onChangesComplete() {

        }

        @Override
        public final void onItemRemoved(int index) {
            // The index is not used. Every change re-reads the visible rows, as do insert and
            // range change below.
            updateHeader();
        }

        @Override
        public final void onItemInserted(int index) {
            updateHeader();
        }

        @Override
        public final void onRangeChanged(int position, int count) {
            updateHeader();
        }
    }
}
