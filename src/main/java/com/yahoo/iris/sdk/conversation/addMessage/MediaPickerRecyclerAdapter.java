/*
 * Feeds a RecyclerView grid for picking media: a camera tile first, an optional tile showing the
 * current photo for removal, then one square tile per row of a media cursor in reverse row order.
 * The adapter chooses view types by position and delegates creation, binding and recycling to
 * static methods on three holder classes, passing them the injected helpers and the shared
 * column-index map used for every cursor read. Photo tiles load thumbnails through ImageLoader and
 * register as request listeners; a tile gets its selection click handler only when its load
 * succeeds. Selection tasks read dimensions and orientation off the main thread, then post a
 * MediaSelectedInPickerEvent on the event bus or reject media whose width or height is not
 * positive.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.functions.function.Function1;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.PhotoCropperHolderBinding;
import com.yahoo.mobile.client.android.databinding.PhotoPickerTileBinding;
import com.yahoo.mobile.client.android.databinding.PhotoTileBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class MediaPickerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType also compares positions against the first two constants, so position 0 is
     * the camera tile and position 1 is the remove tile whenever a photo Uri is given.
     */
    private static final int VIEW_TYPE_CAMERA_PREVIEW = 0;
    private static final int VIEW_TYPE_REMOVE_PHOTO = 1;
    private static final int VIEW_TYPE_PHOTO = 2;

    private final IrisActivity activityContext;
    private final MediaSelectionListener mediaSelector;
    private final EventBus2 eventBus;
    /**
     * Side length in pixels of every tile; each holder sets both width and height to it.
     */
    private final int itemWidth;
    /**
     * When false, tiles never show a check mark, even for selected media; see updateSelection.
     */
    private final boolean multiSelect;
    /**
     * May be null; with no cursor, or a closed one, the grid shows only the extra tiles.
     */
    private final Cursor cursor;
    /**
     * Maps MediaStore column names to cursor column indexes; every cursor read in the holders
     * looks up through it, so each column they read must be present or unboxing the missing entry
     * throws.
     */
    private final android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap;
    /**
     * Photo shown in the remove tile; when non-null it adds that tile at position 1.
     */
    private final Uri photoUri;
    /**
     * Tiles placed ahead of the cursor rows: 1 for the camera tile plus 1 when a photo Uri is
     * given.
     */
    private final int extraItemCount;

    /**
     * Lazy providers filled by the activity component in the constructor; each value is created on
     * its first get() and then reused.
     */
    @Inject
    dagger.Lazy<ToastUtils> viewUtilsProvider;
    @Inject
    dagger.Lazy<AccessibilityAnnouncer> textUtilsProvider;
    @Inject
    dagger.Lazy<BitmapUtils> exifOrientationProvider;
    @Inject
    dagger.Lazy<TimeStampHelper> durationFormatterProvider;
    @Inject
    dagger.Lazy<DataBindingHelper2> layoutInflaterProvider;
    @Inject
    dagger.Lazy<ContentAgeChecker> presenterProvider;

    public MediaPickerRecyclerAdapter(@NonNull IrisActivity irisActivity,
                                      @Nullable Cursor cursor,
                                      @NonNull android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap,
                                      MediaSelectionListener mediaSelectionListener,
                                      @NonNull EventBus eventBus, int width,
                                      @Nullable Uri picture, boolean multiSelect) {
        super();
        this.activityContext = irisActivity;
        this.cursor = cursor;
        this.columnIndexMap = columnIndexMap;
        this.mediaSelector = mediaSelectionListener;
        this.eventBus = eventBus;
        this.itemWidth = width;
        this.photoUri = picture;
        this.extraItemCount = (picture == null ? 0 : 1) + 1;
        this.multiSelect = multiSelect;
        // Injection has to run here, before RecyclerView calls onCreateViewHolder, because the
        // holders receive these lazy fields.
        irisActivity.getActivityComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CAMERA_PREVIEW:
                return CameraPreviewViewHolder.create(this.layoutInflaterProvider, parent, this.itemWidth);
            case VIEW_TYPE_REMOVE_PHOTO:
                return RemovePhotoViewHolder.create(this.layoutInflaterProvider, parent, this.itemWidth);
            case VIEW_TYPE_PHOTO:
                return PhotoViewHolder.create(this.layoutInflaterProvider, this.viewUtilsProvider, this.textUtilsProvider,
                        this.exifOrientationProvider, this.durationFormatterProvider, this.presenterProvider,
                        this.columnIndexMap, parent, this.multiSelect, this.itemWidth);
            default:
                // An unknown view type fails the check and null is returned.
                PreconditionUtils.checkCondition(false, "Unhandled view type");
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_CAMERA_PREVIEW:
                CameraPreviewViewHolder.bind((CameraPreviewViewHolder) holder, this.eventBus);
                break;
            case VIEW_TYPE_REMOVE_PHOTO:
                RemovePhotoViewHolder.bind((RemovePhotoViewHolder) holder, this.activityContext,
                        this.eventBus, this.photoUri);
                break;
            case VIEW_TYPE_PHOTO:
                // Guard so a photo row never reads a null cursor; the holder is left unbound in
                // that case.
                if (this.cursor == null) {
                    return;
                }
                // Passes extraItemCount so bind can turn the adapter position into a cursor row.
                PhotoViewHolder.bind((PhotoViewHolder) holder, this.activityContext, this.cursor,
                        position, this.mediaSelector, this.eventBus, this.extraItemCount);
                break;
            default:
                PreconditionUtils.checkCondition(false, "Unhandled view type");
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The default branch covers VIEW_TYPE_PHOTO; a holder of any other type would fail the
        // cast.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CAMERA_PREVIEW:
                CameraPreviewViewHolder.onRecycled();
                break;
            case VIEW_TYPE_REMOVE_PHOTO:
                RemovePhotoViewHolder.onRecycled((RemovePhotoViewHolder) holder);
                break;
            default:
                PhotoViewHolder.onRecycled((PhotoViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as missing. Example: 10 rows with a photo Uri gives 10 + 2 = 12
        // items; no cursor and no photo Uri gives 1.
        if (this.cursor == null || this.cursor.isClosed()) {
            return this.extraItemCount;
        } else {
            return this.cursor.getCount() + this.extraItemCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type constants 0 and 1 equal the positions of the extra tiles, which is why the
        // position is compared with them; without a photo Uri, position 1 is already a photo tile.
        if (position == VIEW_TYPE_CAMERA_PREVIEW) {
            return VIEW_TYPE_CAMERA_PREVIEW;
        } else if (position == VIEW_TYPE_REMOVE_PHOTO && this.photoUri != null) {
            return VIEW_TYPE_REMOVE_PHOTO;
        } else {
            return VIEW_TYPE_PHOTO;
        }
    }

    /**
     * Square tile that posts a camera request when clicked.
     */
    static final class CameraPreviewViewHolder extends RecyclerView.ViewHolder {

        final PhotoCropperHolderBinding binding;

        private CameraPreviewViewHolder(@NonNull PhotoCropperHolderBinding binding, int cellWidth) {
            super(binding.getRoot());
            this.binding = binding;
            // Both sides get the cell width, so the tile is square.
            ViewGroup.LayoutParams params = this.binding.holder.getLayoutParams();
            params.height = cellWidth;
            params.width = cellWidth;
            this.binding.holder.setLayoutParams(params);
        }

        /**
         * Inflates with attachToRoot false; RecyclerView attaches the view itself.
         */
        public static CameraPreviewViewHolder create(dagger.Lazy<DataBindingHelper2> layoutInflaterProvider,
                                                     ViewGroup viewGroup, int cellWidth) {
            PhotoCropperHolderBinding binding = (PhotoCropperHolderBinding) layoutInflaterProvider.get()
                    .inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.mischief_photo_picker_camera_preview_cell, viewGroup, false);
            return new CameraPreviewViewHolder(binding, cellWidth);
        }

        /**
         * Holds no image load or other state, so there is nothing to release.
         */
        public static void onRecycled() {

        }

        static void bind(CameraPreviewViewHolder holder, @NonNull final EventBus2 eventBus) {
            // The listener is set on every bind so it posts to the bus passed in this time.
            holder.binding.holder.setOnClickListener(new MediaPickerClickListener(eventBus));
        }

        /**
         * Posts a CameraLaunchRequested on the given bus.
         */
        static final void postCameraLaunch(@NonNull EventBus2 eventBus) {
            eventBus.post(new CameraLaunchRequested());
        }
    }

    @SuppressWarnings("unused")
    public static final class RemovePhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Carries no fields; subscribers only learn that removal of the shown photo was requested.
         */
        public static class RemovePhotoEvent {}

        final PhotoTileBinding binding;
        final int cellWidth;

        private RemovePhotoViewHolder(@NonNull PhotoTileBinding binding, int cellWidth) {
            super(binding.getRoot());
            this.binding = binding;
            this.cellWidth = cellWidth;
            ViewGroup.LayoutParams params = this.binding.photoFrame.getLayoutParams();
            params.width = cellWidth;
            params.height = cellWidth;
            this.binding.photoFrame.setLayoutParams(params);
        }

        public static RemovePhotoViewHolder create(dagger.Lazy<DataBindingHelper2> layoutInflaterProvider,
                                                   ViewGroup viewGroup, int cellWidth) {
            PhotoTileBinding binding = (PhotoTileBinding) layoutInflaterProvider.get()
                    .inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.mischief_photo_picker_remove_photo_cell, viewGroup, false);
            return new RemovePhotoViewHolder(binding, cellWidth);
        }

        static void bind(RemovePhotoViewHolder holder, Activity activity,
                         @NonNull final EventBus2 eventBus, @NonNull Uri photoUri) {
            holder.binding.photoFrame.setOnClickListener(new RemovePhotoClickListener(eventBus));
            // Loads the photo at exactly cellWidth by cellWidth, with a no-op transform and
            // keepPlaceholder set.
            ImageLoader.ImageRequestBuilder builder = ImageLoader.create(activity)
                    .load(photoUri);
            List<Transforms.Transform> transforms = new ArrayList<>(1);
            transforms
                    .add(Transforms.getNoopTransform());
            ImageLoader.ImageRequestBuilder transformedBuilder = builder.addTransforms(transforms);
            transformedBuilder.keepPlaceholder = true;
            transformedBuilder.overrideSize(holder.cellWidth, holder.cellWidth)
                    .into(holder.binding.photoImage);
        }

        static final void postRemovePhoto(@NonNull EventBus2 eventBus) {
            eventBus.post(new RemovePhotoEvent());
        }

        static void onRecycled(RemovePhotoViewHolder holder) {
            // Passes null load state to ImageLoader.display, since this holder keeps no request,
            // unlike PhotoViewHolder.
            ImageLoader.display(holder.binding.photoImage, null);
        }
    }

    /**
     * Handles events needed to update the photo tile states and processes media selected async.
     */
    static final class PhotoViewHolder extends RecyclerView.ViewHolder
            implements ImageLoader.ImageRequestBuilder.IRequestListener {

        final PhotoPickerTileBinding binding;
        final dagger.Lazy<ToastUtils> viewUtils;
        final dagger.Lazy<AccessibilityAnnouncer> textUtils;
        final dagger.Lazy<BitmapUtils> exifProvider;
        final dagger.Lazy<TimeStampHelper> durationFormatter;
        final dagger.Lazy<ContentAgeChecker> presenter;
        final android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap;
        final boolean multiSelect;
        /**
         * The fields from here down are rewritten on every bind because RecyclerView reuses a
         * holder for other rows; click handlers and async tasks read them when they run, not when
         * they were created.
         */
        int position;
        Uri contentUri;
        MediaSelectionListener mediaSelector;
        EventBus2 eventBus;
        String displayTitle;
        String mediaType;
        String mimeType;
        long durationMs;
        IrisActivity fragmentContext;
        /**
         * Load state returned by into(); handed back to ImageLoader.display on recycle.
         */
        ImageLoader.ViewState loadRequest;

        private PhotoViewHolder(@NonNull PhotoPickerTileBinding binding,
                                dagger.Lazy<ToastUtils> viewUtils,
                                dagger.Lazy<AccessibilityAnnouncer> textUtils,
                                dagger.Lazy<BitmapUtils> exifProvider,
                                dagger.Lazy<TimeStampHelper> durationFormatter,
                                dagger.Lazy<ContentAgeChecker> presenter,
                                android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap,
                                boolean multiSelect, int cellWidth) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewUtils = viewUtils;
            this.textUtils = textUtils;
            this.exifProvider = exifProvider;
            this.durationFormatter = durationFormatter;
            this.presenter = presenter;
            this.columnIndexMap = columnIndexMap;
            this.multiSelect = multiSelect;
            // Square tile, like the other two holders.
            ViewGroup.LayoutParams params = this.binding.tileFrame.getLayoutParams();
            params.width = cellWidth;
            params.height = cellWidth;
            this.binding.tileFrame.setLayoutParams(params);
        }

        public static PhotoViewHolder create(@NonNull dagger.Lazy<DataBindingHelper2> layoutInflaterProvider,
                                             dagger.Lazy<ToastUtils> viewUtils,
                                             dagger.Lazy<AccessibilityAnnouncer> textUtils,
                                             dagger.Lazy<BitmapUtils> exifProvider,
                                             dagger.Lazy<TimeStampHelper> durationFormatter,
                                             dagger.Lazy<ContentAgeChecker> presenter,
                                             android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap,
                                             ViewGroup viewGroup, boolean multiSelect, int cellWidth) {
            PhotoPickerTileBinding binding = (PhotoPickerTileBinding) layoutInflaterProvider.get()
                    .inflate(LayoutInflater.from(viewGroup.getContext()),
                            R.layout.mischief_photo_picker_cell, viewGroup, false);
            return new PhotoViewHolder(binding, viewUtils, textUtils, exifProvider, durationFormatter, presenter,
                    columnIndexMap, multiSelect, cellWidth);
        }

        static void bind(@NonNull PhotoViewHolder holder, IrisActivity activity,
                         @NonNull Cursor cursor, int position,
                         MediaSelectionListener mediaSelectionListener,
                         @NonNull EventBus2 eventBus,
                         int extraItemCount) {
            // Precondition: the cursor must be non-null, which onBindViewHolder ensures before
            // calling.
            PreconditionUtils.checkNotNull(cursor, "This method should not be called if mCursor is null");
            // Maps positions to cursor rows in reverse, so the last row shows first. Example: 10
            // rows and extraItemCount 2 map position 2 to row 9 and position 11 to row 0. If the
            // move fails, the method throws rather than read an unpositioned cursor.
            if (!cursor.moveToPosition(cursor.getCount() - 1 - position + extraItemCount)) {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }
            // contentUri has to be set before the title, because the title falls back to its
            // string form.
            holder.contentUri = getFileUri(cursor, holder.columnIndexMap);
            holder.displayTitle = getDisplayTitle(cursor, holder.contentUri.toString(), holder.columnIndexMap);
            holder.mediaSelector = mediaSelectionListener;
            holder.eventBus = eventBus;
            holder.fragmentContext = activity;
            holder.position = position;

            holder.binding.tileImage.setContentDescription(activity.getString(
                    R.string.mischief_media_description,
                    holder.displayTitle));
            // Clears any check left from the row this holder showed before; onUriSucceeded
            // restores it after the thumbnail loads if the listener still reports this Uri as
            // selected.
            holder.updateSelection(false);

            // getMediaType throws for anything other than image or video, so such a row aborts the
            // bind.
            holder.mediaType = getMediaType(cursor, holder.columnIndexMap);
            holder.mimeType = getMimeType(cursor, holder.columnIndexMap);
            boolean videoVisible = "video".equals(holder.mediaType);
            // Duration is read only for videos; photos keep 0.
            holder.durationMs = videoVisible
                    ? cursor.getLong(holder.columnIndexMap.get(MediaStore.Video.VideoColumns.DURATION)) : 0L;

            // Minutes use whole-number division, so 125000 ms gives 2; the seconds argument comes
            // from TimeStampHelper.getSecondOfMinute.
            if (videoVisible) {
                Object[] durationArgs = new Object[2];
                holder.durationFormatter.get();
                durationArgs[0] = holder.durationMs / 60000L;
                holder.durationFormatter.get();
                durationArgs[1] = TimeStampHelper.getSecondOfMinute(holder.durationMs);
                holder.binding.durationText.setText(holder.fragmentContext.getString(
                        R.string.mischief_media_picker_video_duration, durationArgs));
            }
            holder.viewUtils.get();
            // Toggles the video overlay with videoVisible, so a reused photo tile does not keep a
            // previous video's duration showing.
            ToastUtils.setVisibleOrGone(holder.binding.videoContainer, videoVisible);

            ImageLoader.ImageRequestBuilder requestBuilder = loadThumbnail(activity, holder.exifProvider.get(), cursor,
                    holder.columnIndexMap);

            holder.viewUtils.get();
            // The placeholder resource is resolved from a theme attribute of the activity, so it
            // follows the activity's theme.
            ImageLoader.ImageRequestBuilder placeholderBuilder = requestBuilder.placeholderResource(
                    ToastUtils.resolveThemeAttrId(activity, R.attr.mischief_style_ui_color_5));
            PreconditionUtils.checkCondition(true, "resId is invalid: 2131231384");

            // Registering the holder as listener routes the load result to onUriSucceeded or
            // onUriFailed; the returned state is kept for onRecycled.
            holder.loadRequest = placeholderBuilder.addRequestListener(holder)
                    .into(holder.binding.tileImage);

            holder.viewUtils.get();
            // Lets the Enter key on the tile frame run FocusClickAction with this holder.
            ToastUtils.setOnEnterKeyAction(
                    holder.binding.tileFrame,
                    new FocusClickAction(holder));
        }

        /**
         * Reads from the cursor's current row, so the cursor must already be positioned, as bind
         * does first.
         */
        static final String getMimeType(Cursor cursor, android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap) {
            return cursor.getString(columnIndexMap.get(MediaStore.MediaColumns.MIME_TYPE));
        }

        /**
         * Maps MediaStore's numeric media type to the strings bind compares against; only "video"
         * turns on the duration overlay.
         */
        static final String getMediaType(Cursor cursor, android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap) {
            final int mediaType = cursor.getInt(columnIndexMap.get(MediaStore.Files.FileColumns.MEDIA_TYPE));
            switch (mediaType) {
                case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                    return "photo";
                case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                    return "video";
                default:
                    throw new IllegalStateException("Unexpected media type: " + mediaType);
            }
        }

        /**
         * Builds a file Uri from the path in the DATA column, so the tile and its load refer to
         * the file on disk.
         */
        static final Uri getFileUri(@NonNull Cursor cursor, android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap) {
            PreconditionUtils.checkNotNull(cursor, "cursor must be non-null");
            return Uri.fromFile(new File(cursor.getString(columnIndexMap.get(MediaStore.MediaColumns.DATA))));
        }

        static final ImageLoader.ImageRequestBuilder loadThumbnail(@NonNull Activity activity,
                                                                   @NonNull BitmapUtils bitmapUtils,
                                                                   @NonNull Cursor cursor,
                                                                   android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap) {
            PreconditionUtils.checkAllNonNullOfThree(activity, bitmapUtils, cursor,
                    "all arguments must be non-null");

            // ORIENTATION holds degrees; they are converted to an EXIF orientation value for the
            // cache signature.
            final int exifDegrees = cursor.getInt(columnIndexMap.get(MediaStore.Images.ImageColumns.ORIENTATION));
            final int exifOrientation = BitmapUtils.toExifOrientation(exifDegrees);

            final String mimeType = cursor.getString(columnIndexMap.get(MediaStore.MediaColumns.MIME_TYPE));

            // Thumbnail size comes from a dimension resource, or is 0 if the context check fails.
            int size = PreconditionUtils.checkNotNull(activity, "context must be non-null")
                    ? activity.getResources().getDimensionPixelSize(R.dimen.iris_media_thumbnail_size) : 0;
            List<Transforms.Transform> transforms = new ArrayList<>(1);
            transforms
                    .add(Transforms.getNoopTransform());

            ImageLoader.ImageRequestBuilder builder = ImageLoader.create(activity)
                    .load(getFileUri(cursor, columnIndexMap));

            // MediaStoreSignature keys Glide's cache on MIME type, modification time and
            // orientation, so an edited or rotated file does not get an old cached thumbnail.
            long dateModified = cursor.getLong(columnIndexMap.get(MediaStore.MediaColumns.DATE_MODIFIED));
            builder.signature = new MediaStoreSignature(mimeType, dateModified, exifOrientation);
            ImageLoader.ImageRequestBuilder sizedBuilder = builder.overrideSize(size, size)
                    .addTransforms(transforms);
            sizedBuilder.keepPlaceholder = true;
            // Only image/gif loads as animated; every other type loads as a still image.
            if ("image/gif".equals(mimeType)) {
                sizedBuilder.isAnimated = true;
            } else {
                sizedBuilder.isAnimated = false;
            }
            return sizedBuilder;
        }

        /**
         * Picks the title in this order: date taken if positive, formatted in the default locale's
         * date-time format; then description; then display name; then defaultTitle, which bind
         * passes as the Uri string.
         */
        @SuppressWarnings("deprecation")
        static final String getDisplayTitle(Cursor cursor, String defaultTitle,
                                            android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexMap) {
            long dateTaken = cursor.getLong(columnIndexMap.get(MediaStore.Images.ImageColumns.DATE_TAKEN));
            if (dateTaken > 0) {
                return DateFormat.getDateTimeInstance().format(new Date(dateTaken));
            }
            String description = cursor.getString(columnIndexMap.get(MediaStore.Images.ImageColumns.DESCRIPTION));
            if (!TextUtils.isEmpty(description)) {
                return description;
            }
            String name = cursor.getString(columnIndexMap.get(OpenableColumns.DISPLAY_NAME));
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            return defaultTitle;
        }

        static void onRecycled(PhotoViewHolder holder) {
            // Hands the view's load state back to ImageLoader, then clears the field so a later
            // recycle without a new bind passes null.
            ImageLoader.display(holder.binding.tileImage, holder.loadRequest);
            holder.loadRequest = null;
        }

        @Override
        public final void onUriSucceeded(Uri uri) {
            // A selected Uri that is bound again has select called with its current position, and
            // its check is shown.
            if (this.mediaSelector.isSelected(this.contentUri)) {
                this.mediaSelector.select(this.contentUri, this.position);
                this.updateSelection(true);
            }
            // The selection click handler is attached only here, after a successful load.
            this.binding.tileImage.setOnClickListener(new MediaSelectionClickListener(this));
        }

        @Override
        public final void onUriFailed() {
            // A tile whose image failed to load shows the broken-image picture and gets a handler
            // that reports it unavailable instead of selecting it.
            this.binding.tileImage.setImageResource(R.drawable.mischief_photo_picker_broken_image);
            this.binding.tileImage.setOnClickListener(new UnavailableClickListener(this));
        }

        /**
         * Sets the state of the selected View & Check
         *
         * @param isSelected selected state
         */
        final void updateSelection(final boolean isSelected) {
            // Single-select pickers never show a check, even for the selected item.
            final boolean isChecked = multiSelect && isSelected;
            this.viewUtils.get();
            // INVISIBLE rather than GONE keeps the icon's layout space, so the tile does not
            // reflow when toggled.
            this.binding.checkIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            this.binding.tileImage.setSelected(isChecked);
            this.binding.videoContainer.setSelected(isChecked);
        }

        /**
         * Inner task: it reads the holder's current fields and activity through
         * PhotoViewHolder.this, and onPostExecute runs on the main thread, so it can update the
         * tile and show a toast.
         */
        @SuppressLint("StaticFieldLeak")
        abstract class MediaSelectedTask extends AsyncTask<Activity, Void, MediaSelectedInPickerEvent> {
            final EventBus2 bus;
            final Uri uri;
            final String mimeType;

            MediaSelectedTask(@NonNull EventBus2 bus, Uri uri, String mimeType) {
                this.bus = bus;
                this.uri = uri;
                this.mimeType = mimeType;
            }

            @Override
            protected void onPostExecute(MediaSelectedInPickerEvent event) {
                // A null event, which doInBackground returns when it does not get exactly one
                // activity, fails the check and nothing is posted.
                if (PreconditionUtils.checkNotNull(event, "MediaSelectedInPickerEvent was not created")) {
                    // Media with a width or height of zero or less is rejected: the tile is
                    // unchecked, a warning toast is shown and a handled exception is logged, and
                    // no event is posted.
                    boolean uriValid = event.height > 0 && event.width > 0;
                    if (!uriValid) {
                        PhotoViewHolder.this.updateSelection(false);
                        PhotoViewHolder.this.viewUtils.get();
                        ToastUtils.showToast(PhotoViewHolder.this.fragmentContext,
                                R.string.mischief_media_picker_invalid_dimensions, ToastUtils.ToastType.WARNING);

                        YCrashManager.logHandledException(new IllegalStateException(
                                "Selected media has invalid dimensions. width: "
                                        + event.width + ", height: " + event.height
                                        + " mimeType: " + event.mimeType));
                        return;
                    }
                    this.bus.post(event);
                }
            }
        }

        @SuppressLint("StaticFieldLeak")
        final class PhotoSelectedTask extends MediaSelectedTask {
            private final IntPair dimensions;

            PhotoSelectedTask(@NonNull EventBus2 eventBus, Uri uri,
                              String displayName, IntPair dimensions) {
                super(eventBus, uri, displayName);
                this.dimensions = dimensions;
            }

            @Override
            protected final MediaSelectedInPickerEvent doInBackground(Activity... ctx) {
                // execute() must receive exactly one Activity; it serves as the Context for
                // opening the stream.
                if (!PreconditionUtils.checkCondition(ctx != null && ctx.length == 1,
                        "Invalid number of Activities passed to PhotoSeletedTask")) {
                    return null;
                }
                // Orientation falls back to 0 when opening or reading the stream throws an
                // IOException.
                final int orientation = openAndApply(ctx[0], this.uri, new StreamDecodeFunction(), 0);
                // Missing dimensions are measured from the holder's contentUri, not from this
                // task's uri.
                final IntPair dimens = this.dimensions == null
                        ? PhotoViewHolder.this.exifProvider.get().getImageSize(PhotoViewHolder.this.contentUri) : this.dimensions;
                return new MediaSelectedInPickerEvent(this.uri, PhotoViewHolder.this.mediaType,
                        PhotoViewHolder.this.mimeType,
                        this.mimeType, dimens.first, dimens.second, 0,
                        orientation, MediaPickerActivity.MediaSourceType.MEDIA_LIBRARY);
            }

            /**
             * Reads the orientation from the image header, falling back to the given value on read errors.
             */
            static final Integer readOrientation(int defaultValue, InputStream stream) {
                try {
                    return new ImageHeaderParser(stream).getOrientation();
                } catch (IOException e) {
                    return defaultValue;
                }
            }

            /**
             * Opens the Uri as a stream and applies the callback to it.
             * Returns the default value if an IOException is thrown; the {@link InputStream} is always closed.
             */
            private static <T> T openAndApply(Context context, Uri uri, Function1<InputStream, T> callback,
                                              T dflt) {
                InputStream stream = null;
                try {
                    stream = context.getContentResolver().openInputStream(uri);
                    return callback.call(stream);
                } catch (IOException e) {
                    return dflt;
                } finally {
                    // stream stays null when openInputStream threw, so only a stream that was
                    // opened gets closed.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e2) {
                            // Failing to close does not change the result.
                        }
                    }
                }
            }
        }

        @SuppressLint("StaticFieldLeak")
        final class VideoSelectedTask extends MediaSelectedTask {
            VideoSelectedTask(@NonNull EventBus2 eventBus, Uri fileUri,
                              String displayName) {
                super(eventBus, fileUri, displayName);
            }

            @Override
            protected final MediaSelectedInPickerEvent doInBackground(Activity... ctx) {
                if (!PreconditionUtils.checkCondition(ctx != null && ctx.length == 1,
                        "Invalid number of Activities passed to PostVideoSelectedTask")) {
                    return null;
                }
                // Video variant: width, height, duration and rotation all come from the
                // retriever's metadata for the Uri.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(ctx[0], this.uri);
                } catch (RuntimeException e) {
                    // A video the retriever cannot open gets no dimensions, so onPostExecute
                    // deselects it with a warning.
                    return new MediaSelectedInPickerEvent(
                            this.uri, PhotoViewHolder.this.mediaType, PhotoViewHolder.this.mimeType,
                            mimeType, 0, 0, 0, 0, MediaPickerActivity.MediaSourceType.MEDIA_LIBRARY);
                }
                // The retriever returns strings, which are parsed to numbers here; rotation
                // degrees become an EXIF orientation, as in the thumbnail path.
                int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                long durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                PhotoViewHolder.this.exifProvider.get();
                int orientation = BitmapUtils.toExifOrientation(
                        Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
                return new MediaSelectedInPickerEvent(
                        this.uri, PhotoViewHolder.this.mediaType, PhotoViewHolder.this.mimeType,
                        mimeType, width, height, durationMs, orientation,
                        MediaPickerActivity.MediaSourceType.MEDIA_LIBRARY);
            }
        }
    }
}
