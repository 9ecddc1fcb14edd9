/*
 * Adapts a shared sequence of notification row models to a RecyclerView whose first row is a push
 * settings row that has no model. getItemViewType returns 0 for position 0 and the model's
 * viewType for every other position, and onCreateViewHolder maps that value to one of four holder
 * classes. onBindViewHolder gives each holder its model, or null at position 0, and onViewRecycled
 * lets the holder release what it bound. createScrollMapper returns a SectionMapper that maps
 * positions and section header ids.
 */
package com.yahoo.iris.sdk.settings.notifications;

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

import dagger.Lazy;

public final class ManageNotificationsAdapter extends SequenceAdapter<NotificationRowViewHolder.NotificationRowModel, NotificationRowViewHolder> {

    /**
     * Drawn from a random UUID once, when the class loads, so the header id of section 0 stays the
     * same within a run but differs between runs.
     */
    private static final int stableIdBase = UUID.randomUUID().hashCode();

    /**
     * Set by ManageNotificationsAdapterInjector during the constructor's inject call, and read
     * each time a holder is created.
     */
    Lazy<DataBindingHelper2> dataSource;

    private final ActivityComponent component;

    public static int getRowHeight(Context context) {
        // Ten channel row heights; for example, a channel row value of 3 gives 30.
        return 10 * ChannelViewHolder.getRowHeight(context);
    }

    public ManageNotificationsAdapter(ActivityComponent component, Sequence<NotificationRowViewHolder.NotificationRowModel> notificationRowSequence,
                                      int rowHeight) {
        super(notificationRowSequence, rowHeight);
        // Injection must happen before any holder is created, because onCreateViewHolder reads
        // dataSource.
        component.inject(this);
        this.component = component;
    }


    @Override
    public final NotificationRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases mirror the viewType values that models carry; ChannelRowModel passes 2, and
        // position 0 always gets 0. Any other value throws, so a new kind of model needs its own
        // case here.
        switch (viewType) {
            case 0 : {
                return new PushSettingsViewHolder(component, dataSource.get(), parent);
            }
            case 1 : {
                return new TeamViewHolder(component, dataSource.get(), parent);
            }
            case 2 : {
                return new ChannelViewHolder(component, dataSource.get(), parent);
            }
            case 3 : {
                return new SectionHeaderViewHolder(dataSource.get(), parent);
            }
            default: {
                throw new IllegalStateException("Unknown view type in ManageNotificationsAdapter");
            }
        }
    }

    @Override
    public final void onViewRecycled(NotificationRowViewHolder holder) {
        // Every holder this adapter creates is a NotificationRowViewHolder.
        NotificationRowViewHolder destroyableHolder = holder;
        // The base class handles the holder first, and then the holder's own recycle releases the
        // model and views it bound.
        super.onViewRecycled(destroyableHolder);
        destroyableHolder.recycle();
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType = 0;
        // Position 0 is checked before isItemValid, so the push settings row gets type 0 whatever
        // the sequence holds; an invalid later position throws instead of falling back to a
        // default type.
        if (position == 0) {
            viewType = 0;
        } else if (isItemValid(position)) {
            viewType = getItem(position).viewType;
        } else {
            throw new IllegalStateException("Unsupported view type");
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(NotificationRowViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // Row 0 is the push settings row, which has no model.
        if (position == 0) {
            // The holder created for type 0 must therefore accept a null model.
            viewHolder.bind(null);
        } else {
            NotificationRowViewHolder.NotificationRowModel model = getItem(position);
            viewHolder.bind(model);
        }
    }

    @Override
    public final SectionedAdapterCalls createScrollMapper() {
        return new SectionMapper();
    }

    /**
     * Returns 1, the same number onCreateViewHolder maps to TeamViewHolder.
     */
    public static int getHeaderViewType() {
        return 1;
    }

    // Shifts the sequence items down by one to make room for the push settings row.
    private final class SectionMapper implements SectionedAdapterCalls {

        private SectionMapper() {
        }

        @Override
        public final int getSectionCount() {
            return 0;
        }

        @Override
        public final int getSectionItemCount(int section) {
            // Each section's count is its index plus one; for example, section 2 reports 3 items.
            return section + 1;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // Converts a position by dropping the push settings row, so position 5 maps to 4 and
            // position 0 maps to -1.
            return position - 1;
        }

        @Override
        public final long getSectionHeaderId(int section, ItemIdProvider idProvider) {
            long headerId;
            // Section 0 takes the random stableIdBase, and every other section takes the id of the
            // item before it; for example, section 3 uses the id of item 2.
            if (section == 0) {
                headerId = ManageNotificationsAdapter.stableIdBase;
            } else {
                headerId = idProvider.getItemId(section - 1);
            }
            return headerId;
        }

    }

}
