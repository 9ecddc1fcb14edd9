/*
 * Shows the tray of media and file attachments for a message being composed. It is backed by an
 * ObservableList that it listens to from construction until it is detached from its RecyclerView.
 * getItemViewType maps each entry's mime type to view type 0 (photo or video thumbnail) or 1 (file
 * row). Creating, binding, recycling and removing rows all branch on that same number. When an
 * item is inserted into the list, the adapter is notified and the view scrolls to it. When an item
 * is removed, the holder still on screen is cleared first and the adapter is notified after.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ObservableList;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for attachments and media.
 */
public final class MediaTrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ObservableList.Listener<MediaThumbnailViewHolder.MediaThumbnailData> {

    /**
     * This field is filled by the generated members injector during the constructor's inject call,
     * and onCreateViewHolder passes it to both holder factories.
     */
    Lazy<DataBindingHelper2> itemProvider;
    private final ObservableList<MediaThumbnailViewHolder.MediaThumbnailData> mediaList;
    private final ActivityComponent eventBus;
    /**
     * This holds a reference only while the adapter is attached; it is null before attach and
     * after detach, so the list callbacks check it first.
     */
    private RecyclerView recyclerView;

    public MediaTrayAdapter(ObservableList<MediaThumbnailViewHolder.MediaThumbnailData> mediaList, ActivityComponent eventBus) {
        this.eventBus = eventBus;
        // Injection sets itemProvider before the adapter registers as a list listener.
        this.eventBus.inject(this);
        this.mediaList = mediaList;
        // The listener registered here is removed in onDetachedFromRecyclerView.
        this.mediaList.addListener(this);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mediaList.removeListener(this);
        this.recyclerView = null;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return MediaThumbnailViewHolder.create(parent, itemProvider, eventBus);
        } else if (viewType == 1) {
            return FileThumbnailViewHolder.create(parent, itemProvider, eventBus);
        } else {
            // getItemViewType only returns 0 or 1, so this branch is reached only when a caller
            // passes some other type.
            throw new IllegalArgumentException("Unexpected media kind");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int mediaKind = getItemViewType(position);
        if (mediaKind == 0) {
            final MediaThumbnailViewHolder photoHolder = (MediaThumbnailViewHolder) holder;
            final MediaThumbnailViewHolder.MediaThumbnailData m = mediaList.get(position);
            Resources res = photoHolder.itemView.getResources();
            int height = res.getDimensionPixelSize(R.dimen.iris_add_message_tray_height);
            // The width follows the item's aspect ratio at the fixed tray height; for example, a
            // ratio of 1.5 at 200 px tall gives a 300 px wide thumbnail.
            int width = Math.round(MediaThumbnailViewHolder.aspectRatio(m) * height);
            // GIF detection reads the dataPath prefix rather than mimeType, because mimeType holds
            // only the coarse kind such as photo or video.
            final boolean isGif = m.dataPath.startsWith("image/gif");

            ImageView photo = photoHolder.binding.thumbnail;
            ImageLoader.display(photo, null);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photo.getLayoutParams();

            // The layout params object is changed in place, so the new size shows at the next
            // layout pass.
            params.width = width;
            params.height = height;

            List<Transforms.Transform> transforms = new ArrayList<>(1);
            transforms.add(Transforms.getNoopTransform());

            ImageLoader.ImageRequestBuilder builder = ImageLoader.create(photo.getContext())
                    .load(m.uri)
                    .addTransforms(transforms)
                    .overrideSize(width, height)
                    .placeholder(photoHolder.threadUtilsProvider.get().getPlaceholderDrawable(photo.getContext()));
            builder.isAnimated = isGif;
            builder.diskCacheStrategy = isGif ?
                            ImageLoader.ImageRequestBuilder.DiskCacheStrategy.NONE :
                            ImageLoader.ImageRequestBuilder.DiskCacheStrategy.RESULT;
            photoHolder.imageLoadRequest = builder.into(photo);

            // The item's thumbnailUrl field serves as the image's content description.
            photo.setContentDescription(m.thumbnailUrl);

            ImageView delete = photoHolder.binding.removePhoto;
            delete.setVisibility(View.VISIBLE);
            // The remove button's touch area grows by a dimension resource, which makes the small
            // button easier to hit.
            ToastUtils.expandTouchArea(delete, res.getDimensionPixelSize(R.dimen.iris_add_message_clear_photo_expand_touch_delegate_size));
            delete.setOnClickListener(new MediaThumbnailDeleteClickListener(photoHolder, photo, delete));
            // Pressing Enter on the thumbnail layout runs the action built from the remove button.
            ToastUtils.setOnEnterKeyAction(photoHolder.binding.thumbnailLayout, ImageClickAction.of(delete));

            View indicator = photoHolder.binding.videoIconLayout;
            // The video icon overlay is widened to the thumbnail's computed width so it covers the
            // same area; non-video items hide it.
            if ("video".equals(m.mimeType)) {
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                indicatorParams.width = width;
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else if (mediaKind == 1) {
            final FileThumbnailViewHolder fileHolder = (FileThumbnailViewHolder) holder;
            final MediaThumbnailViewHolder.MediaThumbnailData m = mediaList.get(position);
            Resources res = fileHolder.itemView.getResources();

            ImageView delete = fileHolder.binding.removePhoto;
            delete.setVisibility(View.VISIBLE);
            ToastUtils.expandTouchArea(delete, res.getDimensionPixelSize(R.dimen.iris_add_message_clear_photo_expand_touch_delegate_size));
            delete.setOnClickListener(new ThumbnailDeleteListener(fileHolder, delete));
            // On file rows, Enter on the row clicks the remove button through ClickViewAction.
            ToastUtils.setOnEnterKeyAction(fileHolder.binding.attachmentLayout, ClickViewAction.of(delete));
            fileHolder.binding.attachmentDetails.setText(m.name);
            // The file icon is chosen from the item's dataPath and shown to the left of the name.
            Drawable drawable = fileHolder.mimeIconResolver.get().getIcon(m.dataPath, 1);
            fileHolder.binding.attachmentDetails.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Each row kind is cleared through its own holder method; file rows use reset, which hides
        // the remove button and drops its listener.
        if (holder.getItemViewType() == 0) {
            ((MediaThumbnailViewHolder) holder).recycle();
        } else if (holder.getItemViewType() == 1) {
            ((FileThumbnailViewHolder) holder).reset();
        }
    }

    @Override
    public final int getItemCount() {
        return mediaList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Photos and videos share the thumbnail row (0); files use the file row (1).
        String mediaType = mediaList.get(position).mimeType;
        // A null mimeType makes the String switch throw NullPointerException; any other unknown
        // value throws IllegalArgumentException.
        switch (mediaType) {
            case "photo":
            case "video":
                return 0;
            case "file":
                return 1;
            default:
                throw new IllegalArgumentException("Unexpected media kind");
        }
    }

    @Override
    public final void onItemInserted(int position) {
        // Example: an insert at position 3 notifies the adapter and then scrolls to 3, so the new
        // attachment is on screen; nothing scrolls while detached.
        notifyItemInserted(position);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        // The holder is looked up before notifyItemRemoved, while the position still maps to the
        // removed item. It is null when the row is off screen or the adapter is detached.
        RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
        if (holder != null) {
            if (holder.getItemViewType() == 0) {
                ((MediaThumbnailViewHolder) holder).recycle();
            } else if (holder.getItemViewType() == 1) {
                ((FileThumbnailViewHolder) holder).reset();
            }
        }
        // The removal is announced after the holder is cleared, so the clearing works on the row
        // that showed the removed item.
        notifyItemRemoved(position);
    }
}
