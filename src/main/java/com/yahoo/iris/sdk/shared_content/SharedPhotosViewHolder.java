package com.yahoo.iris.sdk.shared_content;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.ViewGroup;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaKindUtils;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.SharedPhotosItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * One square cell of the shared photos grid. A tap posts {@link SharedPhotoClickedEvent} with the
 * photo's group, media and sequence keys.
 */
public final class SharedPhotosViewHolder extends DataBindingViewHolder<SharedPhotosItemBinding, SharedPhotosViewHolder.PhotoRow> {
    Lazy<EventBus2> eventBus;
    /** The bound row's key in the media sequence, where a slideshow opened from it starts. */
    private Key sortKey;

    public SharedPhotosViewHolder(ActivityComponent component, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(dataBindingHelper, parent, R.layout.mischief_row_shared_photo);
        component.inject(this);
        itemView.setOnClickListener(v -> {
            if (viewModel != null) {
                eventBus.get().post(new SharedPhotoClickedEvent(viewModel.groupKey, viewModel.mediaKey, sortKey));
            }
        });
    }

    /**
     * The number of cells of the given size that fill one screen of the grid with columnCount
     * columns.
     */
    static int computeCellsPerScreen(Activity activity, int itemSize, int columnCount) {
        final int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        final int rows = itemSize > 0 ? screenHeight / itemSize + 1 : 1;
        return rows * columnCount;
    }

    /** Binds the row for the item under key, as a square cell of itemSize pixels. */
    final void bind(PhotoRow row, Key key, int itemSize) {
        final ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.width = itemSize;
            params.height = itemSize;
            itemView.setLayoutParams(params);
        }
        sortKey = key;
        bindViewModel(row);
        binding.setVariable(7, row);
        binding.executePendingBindings();
    }

    @Override
    public final void unbind() {
        binding.setVariable(7, null);
        super.unbind();
    }

    /** Posted when a shared photo is tapped. */
    public static final class SharedPhotoClickedEvent {
        public final Key groupKey;
        public final Key mediaKey;
        public final Key sortKey;

        SharedPhotoClickedEvent(Key groupKey, Key mediaKey, Key sortKey) {
            this.groupKey = groupKey;
            this.mediaKey = mediaKey;
            this.sortKey = sortKey;
        }
    }

    /**
     * View model of one cell: the photo, and for a video its length over a dark overlay.
     */
    public static final class PhotoRow extends ReactiveBuilder<PhotoRow> {
        Lazy<ToastUtils> toastUtils;
        Lazy<PhotoLoader> photoLoader;
        Lazy<ErrorDrawableResolver> errorDrawableResolver;
        Lazy<TimeStampHelper> timeStampHelper;

        public final ObservableField<IrisView.IrisViewState> preview;
        public final ObservableField<String> caption;
        public final ObservableInt visibility;
        final Key groupKey;
        final Key mediaKey;

        public PhotoRow(ActivityComponent component, ItemMedia itemMedia, int size, Key groupKey) {
            component.inject(this);
            final IrisActivity activity = component.getActivity();
            this.groupKey = groupKey;
            this.mediaKey = itemMedia.getKey();
            final Media media = itemMedia.getMedia();
            preview = bindValue(new SharedPhotoBuilderCall(this, itemMedia, size, activity));
            caption = bindValue(new VideoDurationFunc(this, media, activity));
            visibility = bindInt(new VideoOverlayVisibilityFunc(this, media));
        }

        static boolean isVideo(Media media) {
            return MediaKindUtils.isVideo(media);
        }
    }
}
