/*
 * Shows presence rows from a sequence, followed by one extra invite row at the position just past
 * the sequence. getItemViewType, onCreateViewHolder, onBindViewHolder and onViewRecycled all
 * branch on that row, so they must agree on which position it is. Static helpers size the layout
 * columns and spacing. The retained ActivityComponent lets each new holder be injected.
 */
package com.yahoo.iris.sdk.home.presence;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ItemIdProvider;
import com.yahoo.iris.sdk.utils.SectionedAdapterCalls;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.widget.a.OrientedSpacingItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import javax.inject.Inject;

import dagger.Lazy;

import java.util.UUID;

public final class PresenceAdapter extends SequenceAdapter<PresenceRowViewHolder.PresenceRowModel, RecyclerView.ViewHolder> {

    public PresenceAdapter(ActivityComponent component, Sequence<PresenceRowViewHolder.PresenceRowModel> sequence, PresenceInviteViewHolder.PresenceInviteViewModel inviteVM) {
        super(sequence, 20);
        this.component = component;
        // The ActivityComponent is stored before injection because onCreateViewHolder hands it to
        // every new holder.
        component.inject(this);
        inviteHandler = inviteVM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_INVITE) {
            return PresenceInviteViewHolder.create(imageCache, parent, component);
        } else {
            return PresenceRowViewHolder.create(imageCache, parent, component);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder kVh, int position) {
        super.onBindViewHolder(kVh, position);
        // This branches on position rather than view type. It relies on getItemViewType marking
        // the same index as invite, otherwise the cast below fails.
        if (position == getInviteRowIndex()) {
            PresenceInviteViewHolder vh = (PresenceInviteViewHolder) kVh;
            vh.binding.imageView.setOnClickListener(new InviteClickListener(vh, inviteHandler));
        } else {
            final PresenceRowViewHolder holder = (PresenceRowViewHolder) kVh;
            final PresenceRowViewHolder.PresenceRowModel item = getItem(position);
            // A closed model is logged as a handled exception and not thrown. The holder is then
            // left without bindings or a click listener.
            if (item.isClosed()) {
                YCrashManager.logHandledException(new RuntimeException("bindData called on a closed viewModel in PresenceViewHolder"));
            } else {
                // Binds the item's state and image variables to the presence view.
                holder.bindVariable(item.stateVariable, PresenceStateAction.create(holder.binding.presenceView));
                holder.bindVariable(item.imageVariable, PresenceViewBinder.create(holder.binding.presenceView));
                holder.binding.presenceView.setOnClickListener(new RowClickListener(holder, item));
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder kVh) {
        super.onViewRecycled(kVh);

        // Recycling branches on the holder's recorded view type, because the position may already
        // be gone.
        if (kVh.getItemViewType() == ITEM_VIEW_TYPE_INVITE) {
            PresenceInviteViewHolder vh = ((PresenceInviteViewHolder) kVh);
            vh.binding.imageView.setOnClickListener(null);
        } else {
            PresenceRowViewHolder vh = ((PresenceRowViewHolder) kVh);
            // Clears the image and returns the state to 0, then closes the holder's subscription
            // so that no old bindings reach the reused view.
            vh.binding.presenceView.reset();
            vh.subscription.close();
            vh.binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getInviteRowIndex()) {
            return ITEM_VIEW_TYPE_INVITE;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    private final ActivityComponent component;
    private final PresenceInviteViewHolder.PresenceInviteViewModel inviteHandler;
    @Inject Lazy<DataBindingHelper2> imageCache;

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_INVITE = 1;
    // id reported for the invite row, which has no item in the sequence
    private static final int stableId = UUID.randomUUID().hashCode();

    @Override
    public SectionedAdapterCalls createScrollMapper() {
        return new PresenceIdProvider();
    }

    /**
     * Treats the whole list as one section. Item ids come from the ItemIdProvider, except the
     * invite row, which gets the fixed stableId.
     */
    private final class PresenceIdProvider implements SectionedAdapterCalls {

        @Override
        public long getSectionHeaderId(int i, ItemIdProvider itemIdProvider) {
            if (i == getInviteRowIndex()) {
                // stableId is generated once when the class loads, so it stays the same for the
                // whole process but differs between runs.
                return stableId;
            }
            return itemIdProvider.getItemId(i);
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getSectionItemCount(int i) {
            return i;
        }

        @Override
        public int getSectionForPosition(int i) {
            return i;
        }
    }

    /**
     * The adapter position for index sequence.size(), which is one past the last item. With 5
     * items that is the position for index 5.
     */
    private int getInviteRowIndex() {
        return toAdapterPosition(sequence.size());
    }

    /**
     * Number of presence images that fit across the activity's window.
     */
    public static int getColumnCount(IrisActivity activity) {
        final Resources resources = activity.getResources();
        final int itemWidth = resources.getDimensionPixelSize(R.dimen.mischief_presence_image_size_24) + getTitleSpacing(activity);
        return Math.max(1, resources.getDisplayMetrics().widthPixels / itemWidth);
    }

    public static int getSpacingResId() {
        return R.dimen.mischief_conversation_title_row_presence_image_spacing;
    }

    /**
     * Adds the title-row image spacing to PresenceRowViewHolder's row spacing. This sum feeds the
     * item width in getColumnCount.
     */
    public static int getTitleSpacing(Context context) {
        final Resources resources = context.getResources();
        return resources.getDimensionPixelSize(R.dimen.mischief_conversation_title_row_presence_image_spacing) + PresenceRowViewHolder.getRowSpacing(context);
    }

    /**
     * Horizontal spacing uses the same dimension that getSpacingResId returns.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        final Resources resources = context.getResources();
        return new OrientedSpacingItemDecoration(resources.getDimensionPixelSize(getSpacingResId()), OrientedSpacingItemDecoration.Orientation.HORIZONTAL, true);
    }
}
