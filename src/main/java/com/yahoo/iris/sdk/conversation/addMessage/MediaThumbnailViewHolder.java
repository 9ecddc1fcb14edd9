/*
 * RecyclerView row holder for a media thumbnail in the add-message tray, plus a Parcelable record
 * for one picked media item. create inflates the row through DataBindingHelper2, and the private
 * constructor injects the Lazy fields from the ActivityComponent. recycle releases the pending
 * image load and resets the delete button so the row can be reused. aspectRatio derives display
 * width over height from a MediaThumbnailData, swapping the sides when the rotation is sideways.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yahoo.iris.lib.utils.ImageUtils;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.CameraFileManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.VideoThumbnailBinding;

import dagger.Lazy;

public final class MediaThumbnailViewHolder extends RecyclerView.ViewHolder {
    final VideoThumbnailBinding binding;
    /**
     * Current image load state; recycle hands it to ImageLoader.display and then clears it.
     */
    ImageLoader.ViewState imageLoadRequest;
    /**
     * Read by MediaThumbnailDeleteClickListener to post delete events.
     */
    Lazy<EventBus2> eventBusProvider;
    Lazy<ToastUtils> imageLoaderProvider;
    Lazy<CameraFileManager> mediaLoaderProvider;
    Lazy<ErrorDrawableResolver> threadUtilsProvider;

    public static MediaThumbnailViewHolder create(ViewGroup parent,
            Lazy<DataBindingHelper2> layoutInflaterProvider,
            ActivityComponent activityComponent) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is false because RecyclerView attaches row views itself.
        VideoThumbnailBinding binding = (VideoThumbnailBinding) layoutInflaterProvider.get().inflate(
                inflater,
                R.layout.mischief_add_message_tray_row_media_thumbnail, parent, false);

        return new MediaThumbnailViewHolder(activityComponent, binding);
    }

    private MediaThumbnailViewHolder(ActivityComponent activityComponent, VideoThumbnailBinding binding) {
        // binding.getRoot() is the row root view handed to ViewHolder; inject runs before binding is
        // stored, so injected fields are set before any use of binding.
        super(binding.getRoot());
        activityComponent.inject(this);
        this.binding = binding;
    }

    public final void recycle() {
        ImageView thumbnailView = this.binding.thumbnail;
        ImageLoader.display(thumbnailView, this.imageLoadRequest);
        this.imageLoadRequest = null;
        // Both the drawable and the bitmap are cleared so a reused row shows no stale image.
        thumbnailView.setImageDrawable(null);
        thumbnailView.setImageBitmap(null);
        ImageView deleteButton = this.binding.removePhoto;
        // The listener is removed and the button set to GONE, so a reused row neither shows nor
        // fires a delete for its previous item.
        deleteButton.setOnClickListener(null);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * The cast makes this float division. For a 400x300 item, the result is 300/400 = 0.75 when
     * isRotatedSideways holds for the rotation, and 400/300 ≈ 1.33 otherwise. A zero divisor
     * yields Infinity or NaN instead of throwing.
     */
    static float aspectRatio(MediaThumbnailData thumbnail) {
        boolean imageRotated = ImageUtils.isRotatedSideways(thumbnail.rotation);
        return (float) (imageRotated ? thumbnail.height : thumbnail.width) / (imageRotated ?
                thumbnail.width : thumbnail.height);
    }

    public static final class MediaThumbnailData implements Parcelable {
        /**
         * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<MediaThumbnailData> CREATOR = new Creator<MediaThumbnailData>() {
            @Override
            public final MediaThumbnailData createFromParcel(Parcel in) {
                return new MediaThumbnailData(in);
            }

            @Override
            public final MediaThumbnailData[] newArray(int size) {
                return new MediaThumbnailData[size];
            }
        };
        public final Uri uri;
        public final String name;
        public final String mimeType;
        public final String dataPath;
        public final int width;
        public final int height;
        public final long size;
        public final int rotation;
        public final String thumbnailUrl;

        public MediaThumbnailData(Uri uri, String name, String mimeType, String dataPath, int width, int height, long size, int orientation, String thumbnailUrl) {
            this.uri = uri;
            this.name = name;
            this.mimeType = mimeType;
            this.dataPath = dataPath;
            this.width = width;
            this.height = height;
            this.size = size;
            this.rotation = orientation;
            this.thumbnailUrl = thumbnailUrl;
        }

        /**
         * Only uri decides equality, so two records with the same uri but different size or name
         * are equal; hashCode below uses uri alone to match.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                if (getClass() == o.getClass()) {
                    if (!(this.uri != null ? this.uri.equals(((MediaThumbnailData) o).uri) : ((MediaThumbnailData) o).uri == null)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.uri != null ? this.uri.hashCode() : 0;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in the Parcel constructor: thumbnailUrl is
            // written fifth, before width, which differs from the public constructor's argument
            // order.
            dest.writeParcelable(this.uri, 0);
            dest.writeString(this.name);
            dest.writeString(this.mimeType);
            dest.writeString(this.dataPath);
            dest.writeString(this.thumbnailUrl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeLong(this.size);
            dest.writeInt(this.rotation);
        }

        private MediaThumbnailData(Parcel in) {
            // Uri's class loader is passed so readParcelable can resolve the Uri type.
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            this.name = in.readString();
            this.mimeType = in.readString();
            this.dataPath = in.readString();
            this.thumbnailUrl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.size = in.readLong();
            this.rotation = in.readInt();
        }
    }
}
