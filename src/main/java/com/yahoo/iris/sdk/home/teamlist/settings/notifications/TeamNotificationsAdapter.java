/*
 * RecyclerView adapter for one team's notification rows. Position 0 is the team header, the
 * position from getFooterPosition is the manage-all footer, and the positions in between are
 * channel rows from the sequence. getItemViewType and bindViewHolder use the same order of checks,
 * and createRowViewHolder builds the matching holder. StableIdProvider supplies ids: the header
 * and footer get their own random ids, and channel ids are shifted by one to make room for the
 * header.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.settings.notifications.ChannelViewHolder;
import com.yahoo.iris.sdk.settings.notifications.NotificationRowViewHolder;
import com.yahoo.iris.sdk.settings.notifications.TeamViewHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;

import dagger.Lazy;
import javax.inject.Inject;

/**
 * Data binding adapter for list of notifications
 */
public final class TeamNotificationsAdapter extends SequenceAdapter<ChannelViewHolder.ChannelRowModel, NotificationRowViewHolder> {
    private final ActivityComponent injector;

    @Inject
    Lazy<DataBindingHelper2> modelProvider;

    private final TeamViewHolder.TeamItem headerFactory;
    private final AllTeamsViewHolder.AllTeamsItem footerFactory;

    /**
     * Both ids are drawn once per class load from random UUIDs, so they stay the same while the
     * app runs but differ between runs.
     */
    private static final int headerId = java.util.UUID.randomUUID().hashCode();
    private static final int footerId = java.util.UUID.randomUUID().hashCode();

    /**
     * These values are returned from getItemViewType and switched on in createRowViewHolder, so the two methods
     * must stay in step.
     */
    private static final int HEADER_VIEW_TYPE = 1;
    private static final int CHANNEL_VIEW_TYPE = 2;
    private static final int ALL_VIEW_TYPE = 3;

    public TeamNotificationsAdapter(ActivityComponent injector, Sequence<ChannelViewHolder.ChannelRowModel> data, int spanSize, TeamViewHolder.TeamItem header, AllTeamsViewHolder.AllTeamsItem footerFactory) {
        super(data, spanSize);
        // Injection fills modelProvider, which is first used in createRowViewHolder.
        injector.inject(this);
        this.injector = injector;
        this.headerFactory = header;
        this.footerFactory = footerFactory;
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new StableIdProvider();
    }

    @Override
    public final void onViewRecycled(NotificationRowViewHolder holder) {
        super.onViewRecycled(holder);
        // After super, recycle lets the holder drop its model binding and listeners, as
        // AllTeamsViewHolder does.
        holder.recycle();
    }

    @Override
    public final void onBindViewHolder(NotificationRowViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base bind runs first, then the row model is bound by position.
        bindViewHolder(holder, position);
    }

    @Override
    public final NotificationRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    private final class StableIdProvider implements SectionedAdapterCalls {

        @Override
        public final long getSectionHeaderId(int sectionIndex, ItemIdProvider provider) {
            if (sectionIndex == 0) {
                return headerId;
            }

            // With the header at 0, a section such as 3 that is not the footer falls through below
            // and takes the id of item 2.
            if (sectionIndex == getFooterPosition()) {
                return footerId;
            }

            // array access shifted by 1 due to header
            return provider.getItemId(sectionIndex - 1);
        }

        @Override
        public final int getSectionCount() {
            return 1;
        }

        @Override
        public final int getSectionItemCount(int sectionIndex) {
            // +1 due to header
            return sectionIndex + 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // -1 due to header
            return position - 1;
        }

    }


    /**
     * viewType must be one of the three constants returned by getItemViewType; any other value
     * throws IllegalStateException.
     */
    private NotificationRowViewHolder createRowViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                return new TeamViewHolder(injector, modelProvider.get(), parent);

            case CHANNEL_VIEW_TYPE:
                return new ChannelViewHolder(injector, modelProvider.get(), parent);

            case ALL_VIEW_TYPE:
                return new AllTeamsViewHolder(injector, modelProvider.get(), parent);


            default:
                throw new IllegalStateException("Unknown view type in ManageTeamNotificationsAdapter");
        }
    }

    /**
     * The order of these checks is the same as in getItemViewType: the header first, then the footer, then the
     * channel rows.
     */
    private void bindViewHolder(NotificationRowViewHolder holder, int position) {
        if (position == 0) {
            holder.bind(headerFactory);
        } else if (position == getFooterPosition()) {
            holder.bind(footerFactory);
        } else {
            // Other positions are channel rows, and getItem's result is cast to the row model
            // before binding.
            holder.bind((NotificationRowViewHolder.NotificationRowModel) getItem(position));
        }
    }

    private int getFooterPosition() {
        // The footer position is derived from sequence.size() through toAdapterPosition, so it is
        // recomputed on each call and follows changes in the sequence length.
        return toAdapterPosition(sequence.size());
    }

    @SuppressWarnings("WeakerAccess")
    public static int getSpacing(Context context) {
        // The spacing is ten row heights; for example, a row of 48 pixels gives 480.
        return ChannelViewHolder.getRowHeight(context) * 10;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        }

        if (position == getFooterPosition()) {
            return ALL_VIEW_TYPE;
        }

        // A position that is neither header nor footer and fails isItemValid throws below instead
        // of getting a view type.
        if (isItemValid(position)) {
            return CHANNEL_VIEW_TYPE;
        }

        throw new IllegalStateException("Unsupported view type");
    }
}
