/*
 * A grid fragment that lists device images from a cursor loader, optionally adding videos and
 * GIFs, and tracks which content URIs the user has selected. The loader starts only after two
 * things have happened: the storage permission has been granted, which arrives as a sticky
 * StoragePermissionChangedEvent, and onActivityCreated has run. A denial destroys the loader. When
 * a cursor arrives, CursorLoaderCallbacks records its column indexes, and bindAdapter builds a
 * MediaPickerRecyclerAdapter, which reports selections back through the MediaSelectionListener
 * methods. Selected URIs survive recreation through the saved instance state.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.media.MediaQueries;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.mischief.databinding.MischiefFragmentMediaPickerBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MediaPickerFragment extends BaseFragment implements MediaSelectionListener {
    /**
     * Maps each selected content URI to the view holder position last seen for it, or to -1 when
     * the position is unknown, as after a restore or a new cursor. A URI being present as a key is
     * what marks it as selected.
     */
    final android.support.v4.util.SimpleArrayMap<Uri, Integer> selectedMedia = new android.support.v4.util.SimpleArrayMap<>();
    private final StoragePermissionSubscriber storageSubscriber = new StoragePermissionSubscriber();
    private final CursorLoaderCallbacks loaderCallbacks = new CursorLoaderCallbacks();
    private MischiefFragmentMediaPickerBinding binding;
    dagger.Lazy<ParcelUtils> parcelUtilsLazy;
    /**
     * Resolves to ToastUtils and is used only in onViewCreated to set up the photo grid.
     */
    dagger.Lazy<ToastUtils> pickerEventsProvider;
    EventBus eventBus;
    /**
     * bindAdapter returns early while this is null, so it has to be set before a loaded cursor can
     * be shown.
     */
    Integer selectionLimit;
    private Uri removablePhotoUri;
    private boolean includeVideo;
    /**
     * Together with viewReady, this flag gates startLoaderIfReady.
     */
    private boolean storagePermitted;
    private boolean viewReady;
    private boolean includeGifs;
    private boolean allowMultipleSelections;

    /**
     * The arguments go into the bundle and are read back in onActivityCreated, so they survive
     * when the fragment is recreated.
     */
    public static MediaPickerFragment newInstance(Uri removablePhotoUri, boolean includeVideo, MediaThumbnailViewHolder.MediaThumbnailData[] selectedMedia, boolean allowMultipleSelections, boolean includeGifs) {
        MediaPickerFragment result = new MediaPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_removable_photo", removablePhotoUri);
        args.putBoolean("key_include_video", includeVideo);
        args.putParcelableArray("key_selected_media", selectedMedia);
        args.putBoolean("key_allow_multiple_selections", allowMultipleSelections);
        args.putBoolean("key_include_gifs", includeGifs);
        result.setArguments(args);
        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        MediaThumbnailViewHolder.MediaThumbnailData[] restoredMediaDataArray = null;
        if (args != null) {
            // The preselected media from the arguments are applied only on a fresh start. After
            // recreation, the saved "keyMediaUris" list is used instead, so changes made before
            // recreation are kept.
            if (savedInstanceState == null) {
                restoredMediaDataArray = parcelUtilsLazy.get().copyArray(args.getParcelableArray("key_selected_media"), MediaThumbnailViewHolder.MediaThumbnailData[].class);
            }
            removablePhotoUri = args.getParcelable("key_removable_photo");
            includeVideo = args.getBoolean("key_include_video");
            includeGifs = args.getBoolean("key_include_gifs");
            allowMultipleSelections = args.getBoolean("key_allow_multiple_selections");
        }
        if (restoredMediaDataArray != null) {
            for (MediaThumbnailViewHolder.MediaThumbnailData mediaThumbnailData : restoredMediaDataArray) {
                // Positions start at -1 because no adapter has laid out these items yet.
                selectedMedia.put(mediaThumbnailData.uri, -1);
            }
        }
        Uri[] uris;
        if (savedInstanceState != null) {
            uris = parcelUtilsLazy.get().copyArray(savedInstanceState.getParcelableArray("keyMediaUris"), Uri[].class);
        } else {
            uris = null;
        }
        if (uris != null) {
            for (Uri uri : uris) {
                selectedMedia.put(uri, -1);
            }
        }

        // A sticky permission event may be delivered during registration, while viewReady is still
        // false. The startLoaderIfReady call below covers that order.
        eventBus.register(storageSubscriber);
        viewReady = true;
        startLoaderIfReady();
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "photo_picker";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (MischiefFragmentMediaPickerBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_media_picker);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pickerEventsProvider.get().setupPhotoGrid(binding.mediaRecyclerView, new FragmentIndexAction(this));
    }

    private void startLoaderIfReady() {
        // Both conditions are required, so whichever of the permission grant and onActivityCreated
        // comes second starts the loader. initLoader with id 0 reuses an existing loader with that
        // id instead of creating a new one.
        if (storagePermitted && viewReady) {
            // MediaQueries turns the video and GIF flags into loader arguments, which
            // onCreateLoader consumes.
            getLoaderManager().initLoader(0, MediaQueries.buildQueryArgs(includeVideo, includeGifs), loaderCallbacks);
        }
    }

    private void stopLoader() {
        getLoaderManager().destroyLoader(0);
    }

    /**
     * Called when a cursor arrives, and it needs both a cursor and a selectionLimit. The cursor
     * field is cleared after binding, so a second call without a new cursor does nothing.
     */
    final void bindAdapter() {
        if (loaderCallbacks.cursor == null) return;
        if (selectionLimit == null) return;

        MediaPickerRecyclerAdapter adapter = new MediaPickerRecyclerAdapter((IrisActivity) getActivity(), loaderCallbacks.cursor, loaderCallbacks.columnIndexes,
                this, eventBus, selectionLimit, removablePhotoUri, allowMultipleSelections);
        binding.mediaRecyclerView.setAdapter(adapter);
        // A fresh adapter starts the grid back at the top.
        binding.mediaRecyclerView.scrollToPosition(0);
        loaderCallbacks.cursor = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (eventBus != null) {
            eventBus.unregister(storageSubscriber);
        }
        // With viewReady false, startLoaderIfReady cannot start the loader again after
        // destruction.
        viewReady = false;
        stopLoader();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int size = selectedMedia.size();
        // Only the URIs are saved, not their positions. When nothing is selected, no key is
        // written.
        if (size == 0) {
            return;
        }
        Uri[] selectedUri = new Uri[size];
        for (int i = 0; i < size; i++) {
            selectedUri[i] = selectedMedia.keyAt(i);
        }
        outState.putParcelableArray("keyMediaUris", selectedUri);
    }

    @Override
    public final void select(Uri uri, int viewHolderPosition) {
        // Always records or updates the position, unlike trySelect, which toggles.
        selectedMedia.put(uri, viewHolderPosition);
    }

    // Toggles the selection; returns whether the uri is selected afterwards.
    @Override
    public final boolean trySelect(Uri uri, int viewHolderPosition) {
        // Example: the first call for a URI at position 4 stores 4 and returns true; a second call
        // removes it and returns false.
        Integer position = selectedMedia.get(uri);
        if (position == null) {
            selectedMedia.put(uri, viewHolderPosition);
            return true;
        }
        selectedMedia.remove(uri);
        return false;
    }

    @Override
    public final boolean isSelected(Uri contentUri) {
        // Any stored value, including -1, counts as selected.
        return selectedMedia.get(contentUri) != null;
    }

    public static class StoragePermissionChangedEvent {
        public final boolean granted;

        public StoragePermissionChangedEvent(boolean granted) {
            this.granted = granted;
        }
    }

    public class StoragePermissionSubscriber {

        /**
         * Sticky delivery lets a fragment that registers after the event was posted still learn
         * the latest permission state.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(StoragePermissionChangedEvent event) {
            if (event.granted) {
                storagePermitted = true;
                startLoaderIfReady();
            } else {
                storagePermitted = false;
                // Destroying the loader can trigger onLoaderReset, which empties the grid.
                stopLoader();
            }
        }
    }

    private final class CursorLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {
        /**
         * Maps column names to their indexes in the current cursor, and is handed to the adapter
         * together with that cursor.
         */
        android.support.v4.util.SimpleArrayMap<String, Integer> columnIndexes = new android.support.v4.util.SimpleArrayMap<>();
        Cursor cursor;

        private CursorLoaderCallbacks() {
        }

        @Override
        public final void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
            Cursor newCursor = (Cursor) data;
            // Loader id 0 is the only loader this fragment creates.
            if (loader.getId() == 0) {
                // Positions of selected items are unknown for the new cursor.
                for (int i = 0, size = selectedMedia.size(); i < size; i++) {
                    // Positions found for the old cursor may not match the new one, so every
                    // selected URI is reset to -1 while staying selected.
                    selectedMedia.put(selectedMedia.keyAt(i), -1);
                }

                // A null cursor skips the column lookups, and bindAdapter then returns early.
                // getColumnIndex returns -1 for a column the query lacks, such as DURATION.
                if ((cursor = newCursor) != null) {
                    putColumnIndex(newCursor, MediaStore.MediaColumns._ID);
                    putColumnIndex(newCursor, MediaStore.MediaColumns.DATA);
                    putColumnIndex(newCursor, MediaStore.Images.ImageColumns.ORIENTATION);
                    putColumnIndex(newCursor, MediaStore.MediaColumns.MIME_TYPE);
                    putColumnIndex(newCursor, MediaStore.Images.ImageColumns.DATE_TAKEN);
                    putColumnIndex(newCursor, MediaStore.Images.ImageColumns.DESCRIPTION);
                    putColumnIndex(newCursor, MediaStore.MediaColumns.DISPLAY_NAME);
                    putColumnIndex(newCursor, MediaStore.MediaColumns.DATE_MODIFIED);
                    putColumnIndex(newCursor, MediaStore.Files.FileColumns.MEDIA_TYPE);
                    putColumnIndex(newCursor, MediaStore.Video.VideoColumns.DURATION);
                }

                bindAdapter();
            }
        }

        @Override
        public final android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 0:
                    return MediaQueries.createCursorLoader(getActivity(), args);
                // Unknown loader ids get no loader.
                default:
                    // no-op
                    return null;
            }
        }

        private void putColumnIndex(Cursor cursor, String columnName) {
            if (cursor == null) return;
            columnIndexes.put(columnName, cursor.getColumnIndex(columnName));
        }

        @Override
        public final void onLoaderReset(android.support.v4.content.Loader loader) {
            // After a reset the loader's cursor is no longer usable, so the cursor and its column
            // indexes are dropped and the adapter is detached.
            cursor = null;
            columnIndexes.clear();
            binding.mediaRecyclerView.setAdapter(null);
        }
    }
}
