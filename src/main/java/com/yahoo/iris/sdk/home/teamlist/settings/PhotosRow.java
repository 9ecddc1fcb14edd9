/*
 * Shows a conversation's shared photos as a grid in the settings screen, with column count and
 * item width taken from the panel width. PhotosItem holds the photo sequence and a flag telling
 * whether any photos exist. bind adds the spacing decoration and registers a width listener. On
 * each width event the listener sets a GridLayoutManager, moves the sequence anchor and then
 * installs a SharedPhotosAdapter through bindPhotos. unbind unregisters the listener, removes the
 * decoration and adapter and clears viewModel, so bind and unbind must alternate.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsWidthChangeEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.shared_content.SharedPhotosAdapter;
import com.yahoo.iris.sdk.shared_content.SharedPhotosViewHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.a.SpacingItemDecoration;
import com.yahoo.mobile.client.android.databinding.ConversationListBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhotosRow extends SettingsRowViewHolder {
    private final ActivityComponent context;
    /**
     * Built on the first bind and reused, so unbind removes the exact instance that was added.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    Lazy<EventBus> eventSource;
    /**
     * Provides the grid arrangement for a given width. It is read in the width listener.
     */
    Lazy<ToastUtils> modelSource;
    private PhotosWidthChangeListener widthListener = new PhotosWidthChangeListener();

    @Override
    public final void bind(SettingsRowState viewModel) {
        // Stored in the inherited viewModel field, which the width listener reads. The listener
        // treats null as unbound.
        this.viewModel = (PhotosItem) viewModel;
        int spacing = ((ConversationListBinding) this.binding).recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.iris_media_thumbnail_spacing);
        if (this.itemDecoration == null) {
            // The same pixel spacing is passed for both arguments of the decoration.
            this.itemDecoration = SpacingItemDecoration.create(spacing, spacing);
        }
        ((ConversationListBinding) this.binding).recyclerView.addItemDecoration(this.itemDecoration);
        // Registered after the decoration is added, so a width event arriving now finds the list
        // prepared.
        this.eventSource.get().register(this.widthListener);
    }

    public PhotosRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent, R.layout.mischief_row_conversation_details_photos);
        this.context = context;
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }

    /**
     * Page size is computed from the activity and the grid's column width and count. Setting the
     * adapter replaces any previous one on the list.
     */
    private void bindPhotos(int columnWidth, int columnCount, Sequence<SharedPhotosViewHolder.PhotoRow> photos) {
        ((ConversationListBinding) this.binding).recyclerView.setAdapter(SharedPhotosAdapter.create(this.context, photos, SharedPhotosAdapter.computePageSize(this.context.getActivity(), columnWidth, columnCount), columnWidth));
    }

    @Override
    public final void unbind() {
        this.eventSource.get().unregister(this.widthListener);
        ((ConversationListBinding) this.binding).recyclerView.removeItemDecoration(this.itemDecoration);
        ((ConversationListBinding) this.binding).recyclerView.setAdapter(null);
        // A null viewModel makes later width events return early.
        this.viewModel = null;
    }

    public static class PhotosItem extends SettingsRowState {
        final Sequence<SharedPhotosViewHolder.PhotoRow> photos;
        public final Variable<Boolean> hasPhotos;

        public PhotosItem(Sequence<SharedPhotosViewHolder.PhotoRow> photoRows) {
            // Row type 1.
            super(1);
            this.photos = addSequence(photoRows);
            // The flag is true when the photoRows argument is not empty. It reads the argument,
            // not the photos field.
            this.hasPhotos = newSharedVariable(() -> !photoRows.isEmpty());
        }
    }

    public class PhotosWidthChangeListener {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ConversationDetailsWidthChangeEvent event) {
            // Skips work while the holder has no binding or no bound item.
            if (PhotosRow.this.binding == null || PhotosRow.this.viewModel == null) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((ConversationListBinding) PhotosRow.this.binding).recyclerView.getLayoutParams();
            int availableWidth = event.width - (((ConversationListBinding) PhotosRow.this.binding).recyclerView.getPaddingLeft() + ((ConversationListBinding) PhotosRow.this.binding).recyclerView.getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin);
            // The arrangement supplies both the column count and the width of each cell for the
            // width left after padding and margins.
            ToastUtils.GridArrangement grid = PhotosRow.this.modelSource.get().getPhotoGridLayout(availableWidth);
            ((ConversationListBinding) PhotosRow.this.binding).recyclerView.setLayoutManager(new GridLayoutManager(((ConversationListBinding) PhotosRow.this.binding).recyclerView.getContext(), grid.columnCount));
            Sequence<SharedPhotosViewHolder.PhotoRow> photoRows = ((PhotosItem) PhotosRow.this.viewModel).photos;
            // Load two rows' worth of photos before showing the grid
            int keyPosition = grid.columnCount << 1;
            // For example, 3 columns give 3 << 1 = 6 as the anchor index.
            KeyPosition index = KeyPosition.withIndex(keyPosition);
            // If the sequence is already anchored there, the adapter is set at once. Otherwise
            // setAnchor is given a callback that calls bindPhotos with the same grid values.
            if (photoRows.anchor.equals(index)) {
                PhotosRow.this.bindPhotos(grid.itemWidth, grid.columnCount, photoRows);
            } else {
                photoRows.setAnchor(KeyPosition.withIndex(keyPosition), () -> PhotosRow.this.bindPhotos(grid.itemWidth, grid.columnCount, photoRows));
            }
        }
    }
}
