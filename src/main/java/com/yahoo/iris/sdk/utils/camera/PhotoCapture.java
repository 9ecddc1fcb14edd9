/*
 * Drives a camera photo capture for an activity or fragment. startCapture obtains a working-file
 * Uri off the main thread and launches the system camera with it; the host forwards the result to
 * onCaptureResult. A second background task then copies the photo into a media directory, reads
 * its size and EXIF orientation, and posts MediaSelectedInPickerEvent or
 * CameraPhotoUnselectableEvent. pendingPhotoUri carries state between these steps, saveState and
 * restoreState keep it in a Bundle, and cancelPending cancels both tasks.
 */
package com.yahoo.iris.sdk.utils.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.yahoo.iris.sdk.conversation.addMessage.events.CameraPhotoUnselectableEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.text.DateFormat;
import java.util.Date;

public final class PhotoCapture {
    /**
     * Hides whether results return to an activity or a fragment, so the rest of the class works
     * the same way for both.
     */
    private interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    private final ActivityStarter activityStarter;
    private final PackageManager packageManager;
    private final EventBus eventBus;
    /**
     * Uri the camera app writes into; it is set when the capture task finishes and cleared once
     * onCaptureResult consumes it.
     */
    private Uri pendingPhotoUri;
    private CaptureUriTask captureTask;
    private ProcessPhotoTask processTask;

    private final static Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    public static PhotoCapture create(Activity activity, ActivityComponent activityComponent, EventBus eventBus) {
        return new PhotoCapture(activityComponent, activity.getPackageManager(), new ActivityStarter() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        }, eventBus);
    }

    /**
     * The fragment's package manager comes from fragment.getActivity(), which must not be null at creation.
     */
    public static PhotoCapture create(android.support.v4.app.Fragment fragment, ActivityComponent activityComponent, EventBus eventBus) {
        return new PhotoCapture(activityComponent, fragment.getActivity().getPackageManager(), new ActivityStarter() {
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        }, eventBus);
    }

    private PhotoCapture(ActivityComponent activityComponent, PackageManager packageManager, ActivityStarter activityStarter, EventBus eventBus) {
        // Injection runs first, filling the four dagger.Lazy fields below before any method can
        // reach them.
        activityComponent.inject(this);
        this.packageManager = packageManager;
        this.activityStarter = activityStarter;
        this.eventBus = eventBus;
    }

    dagger.Lazy<CameraFileManager> fileManager;
    dagger.Lazy<BitmapUtils> imageUtils;
    dagger.Lazy<ToastUtils> toaster;
    dagger.Lazy<ConnectivityMonitor> stateTracker;

    public final boolean startCapture(int requestCode) {
        // checkCondition returns false when a Uri is still pending; that leftover Uri is dropped
        // without any cleanup.
        if (!PreconditionUtils.checkCondition(pendingPhotoUri == null, "Uri was not nulled out previously")) {
            pendingPhotoUri = null;
        }
        if (!canCapture()) {
            return false;
        }
        // Replaces any earlier capture task, so only the newest one can start the camera.
        cancelTask(captureTask);
        captureTask = new CaptureUriTask(requestCode);
        captureTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return true;
    }

    /**
     * Expects the result code of the activity launched by startCapture; only RESULT_OK processes
     * the photo, and any other code queues cleanup of the pending working file.
     */
    public final void onCaptureResult(Application application, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            cancelTask(processTask);
            processTask = new ProcessPhotoTask(application);
            // The Uri is handed to the task as a parameter before the field is cleared; if it was
            // already null, the task returns null and the unselectable event follows.
            processTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingPhotoUri);
            pendingPhotoUri = null;
        } else if (pendingPhotoUri != null) {
            fileManager.get().scheduleCleanup(pendingPhotoUri);
            pendingPhotoUri = null;
        }
    }

    public final void showLoadError(Activity activity) {
        toaster.get();
        ToastUtils.showToast(activity, R.string.mischief_camera_photo_load_error, ToastUtils.ToastType.WARNING);
    }

    public final boolean canCapture() {
        // Requires both a camera feature and an installed activity for ACTION_IMAGE_CAPTURE; if
        // either is missing, startCapture returns false.
        return packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA) &&
                captureIntent.resolveActivity(packageManager) != null;
    }

    private static void cancelTask(AsyncTask task) {
        if (task != null) {
            // With false, an in-flight doInBackground runs to completion, but AsyncTask then skips
            // onPostExecute, so a superseded task never delivers its result.
            task.cancel(false);
        }
    }

    public final void saveState(Bundle bundle) {
        bundle.putParcelable("working_picture_capture_uri", pendingPhotoUri);
    }

    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            pendingPhotoUri = bundle.getParcelable("working_picture_capture_uri");
        }
    }

    public final void cancelPending() {
        cancelTask(captureTask);
        cancelTask(processTask);
    }

    /**
     * This inner task reads fileManager and writes pendingPhotoUri of the enclosing PhotoCapture.
     */
    @SuppressLint("StaticFieldLeak")
    final class CaptureUriTask extends AsyncTask<Void, Void, Uri> {

        private final int requestCode;

        public CaptureUriTask(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        protected final Uri doInBackground(Void... params) {
            // Runs on a pool thread, which passes getWorkingFileUri's main-thread check; null
            // means no working folder was usable.
            return fileManager.get().getWorkingFileUri();
        }

        @Override
        protected final void onPostExecute(Uri uri) {
            pendingPhotoUri = uri;
            // With a null Uri no camera is launched, so no activity result follows for this
            // request.
            if (uri != null) {
                stateTracker.get();
                Uri captureUri = pendingPhotoUri;
                Intent intent;
                if (!PreconditionUtils.checkAllNonNullOfTwo(captureUri, MediaStore.ACTION_IMAGE_CAPTURE,
                        "uri and intentAction should be set")) {
                    intent = null;
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    // The version check limits the ClipData attachment to Lollipop and earlier;
                    // later versions send only EXTRA_OUTPUT.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        // Grant the camera app read and write access to the output Uri
                        intent.setClipData(ClipData.newRawUri("", captureUri));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
                activityStarter.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Results computed off the main thread and read in onPostExecute; width, height and
     * orientation are 0 when unknown.
     */
    static final class PhotoInfo {
        public final Uri uri;
        public final String type;
        public final String caption;
        public final int width;
        public final int height;
        public final int orientation;

        PhotoInfo(Uri uri, String type, String caption, int width, int height, int orientation) {
            this.uri = uri;
            this.type = type;
            this.caption = caption;
            this.width = width;
            this.height = height;
            this.orientation = orientation;
        }
    }

    @SuppressLint("StaticFieldLeak")
    final class ProcessPhotoTask extends AsyncTask<Uri, Void, PhotoInfo> {

        public ProcessPhotoTask(Application application) {
            this.application = application;
        }

        private final Application application;

        @Override
        protected final PhotoInfo doInBackground(Uri... params) {
            Uri uri = params != null && params.length > 0 ? params[0] : null;
            if (!PreconditionUtils.checkNotNull(uri, "Uri should not be null")) {
                return null;
            }

            // The working file is copied out as image/jpeg, so it gets a .jpg name; a null return
            // means no copy was made, and the size stays at 0 by 0.
            uri = fileManager.get().moveToMediaDir(application, uri, "image/jpeg", System.currentTimeMillis());
            IntPair dimen = new IntPair(0, 0);
            int orientation = 0;
            if (uri != null) {
                // Get the metadata now, and parcel it along with the Uri for later use.
                dimen = imageUtils.get().getImageSize(uri);
                imageUtils.get();
                orientation = BitmapUtils.getExifOrientation(uri);
                // A null size is mapped to 0 by 0, so onPostExecute rejects the photo.
                if (dimen == null) {
                    dimen = new IntPair(0, 0);
                }
            }
            return new PhotoInfo(uri, "photo", "", dimen.first, dimen.second, orientation);
        }

        @Override
        protected final void onPostExecute(PhotoInfo info) {
            Uri uri = info == null ? null : info.uri;
            // Example: a copied photo whose size could not be read has width and height 0, so it
            // takes the else branch and is reported as unselectable.
            if (uri != null && info.height > 0 && info.width > 0) {
                // The time string is the current time in the default locale's date-time format,
                // taken here rather than in doInBackground.
                eventBus.post(new MediaSelectedInPickerEvent(
                        info.uri,
                        info.type,
                        info.caption,
                        DateFormat.getDateTimeInstance().format(new Date(System.currentTimeMillis())),
                        info.width,
                        info.height,
                        0L,
                        info.orientation,
                        MediaPickerActivity.MediaSourceType.CAMERA));

                // Scanning comes before cleanup, and the cleanup is given the copy's Uri, not the
                // working file's.
                CameraFileManager fm = fileManager.get();

                // Ensure that the photo will be available globally on the device
                fm.scanFile(info.uri);

                // Clean up the working directory now that the photo has been moved
                fm.scheduleCleanup(info.uri);
            } else {
                // A null Uri, from a failed move or a missing pending Uri, skips the crash report;
                // only a bad size on a real Uri is logged.
                if (uri != null) {
                    YCrashManager.leaveBreadcrumb("Invalid height or width specified for photo: uri is " + uri
                            + ", height is " + info.height + ", width is " + info.width);
                    YCrashManager.logHandledException(new IllegalStateException("Invalid height or width specified for photo at uri"));
                }
                eventBus.post(new CameraPhotoUnselectableEvent());
            }
        }
    }
}
