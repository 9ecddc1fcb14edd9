package com.yahoo.iris.sdk.new_group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerFragment;
import com.yahoo.iris.sdk.conversation.addMessage.MediaPickerRecyclerAdapter;
import com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraPhotoUnselectableEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaUnselectedInPickerEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.camera.PhotoCapture;
import com.yahoo.mobile.client.android.mischief.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Device media picker hosting {@link MediaPickerFragment}. In single mode the first picked item
 * (from the gallery or the camera) is returned at once as a {@link ParcelableValue} under
 * "media"; in multi mode the selection is returned under "selected_media" when the screen is
 * left; a picker started for cropping hands the picked photo to the cropper and returns its
 * result. Result code 1 means the removable (current) photo was removed.
 */
public class MediaPickerActivity extends IrisActivity {

    /** Where a picked item came from; returned under "mediaSourceType". */
    public enum MediaSourceType {
        MEDIA_LIBRARY,
        CAMERA
    }

    public static final int RESULT_PHOTO_REMOVED = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;

    private final EventHandler eventHandler = new EventHandler();
    private final List<MediaThumbnailViewHolder.MediaThumbnailData> selection = new ArrayList<>();
    private PhotoCapture photoCapture;
    private boolean allowMultiple;
    private boolean crop;

    /** Single photo (no video) for the reaction creator. */
    public static void start(Fragment fragment, Activity activity) {
        fragment.startActivityForResult(createIntent(activity, null, false, null, false, false), 0);
    }

    /** Single photo, offering to remove the current one; the picked photo goes through the cropper. */
    public static void startPickerForCrop(Fragment fragment, Uri removablePhoto, int requestCode, Activity activity) {
        fragment.startActivityForResult(createIntent(activity, removablePhoto, false, null, false, false)
                .putExtra("crop", true), requestCode);
    }

    /** Single photo for a team picture. */
    public static void startPicker(Fragment fragment, Uri removablePhoto, int requestCode, IrisActivity activity) {
        fragment.startActivityForResult(createIntent(activity, removablePhoto, false, null, false, false), requestCode);
    }

    /** Photos, videos and GIFs for a message; the current tray selection comes preselected. */
    public static void startMultiPicker(Fragment fragment, MediaThumbnailViewHolder.MediaThumbnailData[] selected, Activity activity) {
        fragment.startActivityForResult(createIntent(activity, null, true, selected, true, true), 1);
    }

    private static Intent createIntent(Activity activity, Uri removablePhoto, boolean includeVideo,
                                       MediaThumbnailViewHolder.MediaThumbnailData[] selected,
                                       boolean allowMultiple, boolean includeGifs) {
        final Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra("removablePhoto", removablePhoto);
        intent.putExtra("includeVideo", includeVideo);
        intent.putExtra("selectedMedia", selected);
        intent.putExtra("allowMultiple", allowMultiple);
        intent.putExtra("includeGifs", includeGifs);
        return intent;
    }

    /** The single picked item, or {@link ParcelableValue#EMPTY} when there is none. */
    public static ParcelableValue parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return ParcelableValue.EMPTY;
        }
        final ParcelableValue value = data.getParcelableExtra("media");
        return value != null ? value : ParcelableValue.EMPTY;
    }

    /** The items selected in multi mode; empty when everything was unselected. */
    public static MediaThumbnailViewHolder.MediaThumbnailData[] getSelectedMedia(Intent data) {
        final Parcelable[] items = data != null ? data.getParcelableArrayExtra("selected_media") : null;
        if (items == null) {
            return new MediaThumbnailViewHolder.MediaThumbnailData[0];
        }
        final MediaThumbnailViewHolder.MediaThumbnailData[] result = new MediaThumbnailViewHolder.MediaThumbnailData[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = (MediaThumbnailViewHolder.MediaThumbnailData) items[i];
        }
        return result;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_media_picker;
    }

    @Override
    public final String getScreenName() {
        return "media_picker";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        allowMultiple = intent.getBooleanExtra("allowMultiple", false);
        crop = intent.getBooleanExtra("crop", false);
        final MediaThumbnailViewHolder.MediaThumbnailData[] selected = getSelectedMedia(
                new Intent().putExtra("selected_media", intent.getParcelableArrayExtra("selectedMedia")));
        for (MediaThumbnailViewHolder.MediaThumbnailData item : selected) {
            selection.add(item);
        }
        photoCapture = PhotoCapture.create(this, getActivityComponent(), subscriptionBus);

        ActivityUtils.FragmentAdder<MediaPickerFragment> adder = new ActivityUtils.FragmentAdder<>();
        adder.fragmentCreator = () -> MediaPickerFragment.newInstance(
                (Uri) intent.getParcelableExtra("removablePhoto"),
                intent.getBooleanExtra("includeVideo", false),
                selected,
                allowMultiple,
                intent.getBooleanExtra("includeGifs", false));
        adder.activity = this;
        adder.containerId = R.id.media_picker_container;
        adder.build();

        // The picker lists device media only once it may read storage.
        if (PermissionsUtils.hasPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            subscriptionBus.postSticky(new MediaPickerFragment.StoragePermissionChangedEvent(true));
        } else {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionsUtils.isExpectedPermissionResult(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            subscriptionBus.postSticky(new MediaPickerFragment.StoragePermissionChangedEvent(
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptionBus.register(eventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptionBus.unregister(eventHandler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (resultCode == RESULT_OK) {
                photoCapture.startCapture(REQUEST_CAPTURE);
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            // A successful capture comes back as a MediaSelectedInPickerEvent from the camera.
            photoCapture.onCaptureResult(getApplication(), resultCode);
        } else if (requestCode == REQUEST_CROP) {
            // The cropper answers with the cropped picture under "media", as this picker does.
            setResult(resultCode, data);
            finish();
        }
    }

    /** In multi mode the selection is the result; in single mode leaving picks nothing. */
    private void finishWithSelection() {
        if (allowMultiple) {
            final Intent data = new Intent();
            data.putExtra("selected_media", selection.toArray(new MediaThumbnailViewHolder.MediaThumbnailData[selection.size()]));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public class EventHandler {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaUnselectedInPickerEvent event) {
            for (int i = selection.size() - 1; i >= 0; i--) {
                if (selection.get(i).uri.equals(event.uri)) {
                    selection.remove(i);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaSelectedInPickerEvent event) {
            // Same field order as the compose tray builds its thumbnails from this event.
            final MediaThumbnailViewHolder.MediaThumbnailData item = new MediaThumbnailViewHolder.MediaThumbnailData(
                    event.uri, null, event.mediaType, event.mimeType, event.width, event.height,
                    event.duration, event.orientation, event.description);
            if (allowMultiple) {
                selection.add(item);
                return;
            }
            if (crop) {
                startActivityForResult(createIntent(PhotoCropperActivity.class).putExtra("uri", event.uri), REQUEST_CROP);
                return;
            }
            final Intent data = new Intent();
            data.putExtra("media", new ParcelableValue(new MediaSource(event.uri, event.mimeType, event.description,
                    null, event.width, event.height, 0L, event.orientation)));
            data.putExtra("mediaSourceType", event.pickerSource);
            setResult(RESULT_OK, data);
            finish();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraLaunchRequested event) {
            CameraPermissionActivity.start(MediaPickerActivity.this, false);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaPickerRecyclerAdapter.RemovePhotoViewHolder.RemovePhotoEvent event) {
            setResult(RESULT_PHOTO_REMOVED);
            finish();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraPhotoUnselectableEvent event) {
            photoCapture.showLoadError(MediaPickerActivity.this);
        }
    }
}
