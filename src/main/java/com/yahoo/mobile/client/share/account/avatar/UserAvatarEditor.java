/*
 * Lets the user pick or photograph an image, optionally crops it square through an external
 * cropper, and turns it into a square avatar bitmap. The flow starts at showImagePickerDialog,
 * requestCameraPermission or pickImage, which launch activities for a result; the host activity
 * must forward results to onActivityResult. That method chooses the image URI, starts a crop
 * activity or loads the image directly, and loadAvatarAsync decodes it off the main thread.
 * deliverResult then reports to the callback, and the temporary capture and crop files are
 * deleted. Because deleteTempFiles also clears callback, the callback must be set again before
 * each editing session.
 */
package com.yahoo.mobile.client.share.account.avatar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UserAvatarEditor {
    private static final String TEMP_CAPTURE_PREFIX = "tmp_avatar_";
    private static final String TEMP_CROP_AVATAR_PREFIX = "tmp_crop_avatar_";

    private static final int REQUEST_CODE_PICK_IMAGE = 923;
    private static final int REQUEST_CODE_CAPTURE = 924;
    private static final int REQUEST_CODE_CROP = 925;
    /**
     * Package-private so that the code handling the permission result can match this request code.
     */
    static final int REQUEST_CODE_CAMERA_PERMISSION = 926;

    /** Temporary file for the camera capture. */
    protected File captureFile;
    /** Temporary file for cropped avatar image. */
    protected File cropFile;
    /**
     * Set just before the crop activity starts; it is the fallback image URI when the crop result
     * carries none.
     */
    private Uri cropUri;
    /** Edge length of the square avatar image. */
    int maxAvatarSize;
    private final File cacheDir;
    /**
     * Built from the application package name; the same authority must be declared for the
     * FileProvider, or fileToUri fails on Android N and later.
     */
    private String fileProviderAuthority;

    /**
     * Set by launchCamera; it is the last fallback image URI when a result intent holds no usable
     * URI.
     */
    protected Uri captureUri;

    /**
     * Calls end with exactly one of onImageReady, onImageUnavailable or onCancelled; onCropStarted
     * comes first only when a pick or capture result is handed to the crop step.
     */
    public interface Callback {
        /**
         * Called when cropping operation is started.
         */
        void onCropStarted();
        /**
         * Called when avatar image is ready to preview and upload.
         *
         * @param avatar the loaded avatar image.
         */
        void onImageReady(Bitmap avatar);
        /**
         * Called when user cancel avatar editing.
         */
        void onCancelled();
        /**
         * Called when unrecoverable error occurred while loading image resources.
         */
        void onImageUnavailable();
    }
    /**
     * Cleared by deleteTempFiles, so it is null after any result or cancellation until it is set
     * again.
     */
    public Callback callback;
    public final Activity activity;

    public UserAvatarEditor(Activity activity) {
        this.activity = activity;
        fileProviderAuthority = activity.getApplicationContext().getPackageName() + ".account.file.provider";
        cacheDir = activity.getExternalCacheDir();
        maxAvatarSize = activity.getResources().getInteger(R.integer.account_user_avatar_editor_max_size);
    }

    /**
     * The image URI is taken from the intent data, then from the intent action parsed as a URI,
     * then from cropUri (crop results only), then from captureUri. If none is found, a toast is
     * shown and the callback is not called and no files are deleted.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (callback != null) {
                callback.onCancelled();
            }
            // This also nulls callback, so onCancelled has to be called before it.
            deleteTempFiles();
            return;
        }
        Uri imageUri = null;
        if (data != null) {
            if (data.getData() != null) {
                imageUri = data.getData();
            } else if (!Utils.isNullOrBlankText(data.getAction())) {
                imageUri = Uri.parse(data.getAction());
            }
        }
        if (Utils.isEmptyUri(imageUri) && requestCode == REQUEST_CODE_CROP && !Utils.isEmptyUri(cropUri)) {
            // The cropper writes to EXTRA_OUTPUT as well, so the prepared crop URI is used.
            imageUri = cropUri;
        } else if (Utils.isEmptyUri(imageUri) && !Utils.isEmptyUri(captureUri)) {
            imageUri = captureUri;
        }
        if (Utils.isEmptyUri(imageUri)) {
            Toast.makeText(activity,
                    activity.getApplicationContext().getString(R.string.account_change_user_avatar_error), Toast.LENGTH_LONG)
                    .show();
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_CAPTURE:
                if (callback != null) {
                    callback.onCropStarted();
                }
                // Crop avatar image
                cropFile =
                        new File(cacheDir, TEMP_CROP_AVATAR_PREFIX + String.valueOf(System.currentTimeMillis()) + ".jpg");
                // The crop output goes to a new timestamped file in the cache directory, so a crop
                // never overwrites the source image.
                cropUri = fileToUri(cropFile);
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(imageUri, "image/*");
                attachOutputUri(cropIntent, cropUri);
                cropIntent.putExtra("crop", "true");
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("scaleUpIfNeeded", true);
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);

                // If no activity handles the crop action, the image is loaded and centre-cropped
                // in code instead, with false selecting the square-crop branch.
                if (canResolve(cropIntent)) {
                    activity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
                } else {
                    loadAvatarAsync(imageUri, false);
                }
                break;

            case REQUEST_CODE_CROP:
                // The cropper has already made the image square, so it is only decoded and not
                // cropped again.
                loadAvatarAsync(imageUri, true);
                break;
        }
    }

    /**
     * Asks whether to take a photo or pick an image; cancelling the chooser reports onCancelled.
     */
    public void showImagePickerDialog() {
        new AlertDialog.Builder(activity)
                .setItems(R.array.yahoo_account_avatar_picker_options, new AvatarSourceClickListener(this))
                .setOnCancelListener(new AvatarPickerCancelListener(this))
                .show();
    }

    final void requestCameraPermission() {
        // A runtime permission check is made only on API 23 and later, and only when
        // NotificationHelper.hasPermission returns true. Otherwise the camera starts straight
        // away.
        boolean hasPermission = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
        hasPermission = hasPermission && NotificationHelper.hasPermission(activity, Manifest.permission.CAMERA);
        if (hasPermission) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // The grant result comes back to the activity under
                // REQUEST_CODE_CAMERA_PERMISSION; the camera is not started here in that case.
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_CAMERA_PERMISSION);
            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }

    public void launchCamera() {
        // A fresh timestamped file per capture keeps the camera from reusing an old file, and
        // deleteTempFiles removes it later.
        captureFile =
                new File(cacheDir, TEMP_CAPTURE_PREFIX + String.valueOf(System.currentTimeMillis()) + ".jpg");
        captureUri = fileToUri(captureFile);
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        attachOutputUri(imageCaptureIntent, captureUri);
        boolean success = canResolve(imageCaptureIntent);
        if (success) {
            activity.startActivityForResult(imageCaptureIntent, REQUEST_CODE_CAPTURE);
        } else {
            // When no camera activity exists, nothing else is reported, so the callback gets no
            // call in this case.
            Toast.makeText(activity, activity.getString(R.string.yahoo_account_camera_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    final void pickImage() {
        Intent pickImageIntent;
        // Before KitKat the older GET_CONTENT picker is used. From KitKat on, OPEN_DOCUMENT with
        // CATEGORY_OPENABLE returns URIs that can be opened as streams.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            pickImageIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        pickImageIntent.setType("image/*");
        attachOutputUri(pickImageIntent, captureUri);
        activity.startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
    }

    private boolean canResolve(Intent intent) {
        return (intent.resolveActivity(activity.getPackageManager()) != null);
    }

    /**
     * When asynced is true, the decoded bitmap is returned as is. Otherwise the centre square is
     * scaled to maxAvatarSize on each edge. The result reaches deliverResult on the main thread
     * through onPostExecute.
     */
    private void loadAvatarAsync(Uri uri, boolean asynced) {
        new AsyncTask() {

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object value) {
                deliverResult((Bitmap)value);
            }

            @Override
            protected void onCancelled() {
                // A cancelled task never runs onPostExecute, so temp files are cleaned up here
                // instead.
                deleteTempFiles();
                super.onCancelled();
            }

            @Override
            protected Bitmap doInBackground(Object[] params) {
                if (asynced) {
                    return loadBitmap(uri);
                } else {
                    Bitmap origin = loadBitmap(uri);

                    Bitmap avatar = Bitmap.createBitmap(maxAvatarSize, maxAvatarSize, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(avatar);
                    if (origin != null) {
                        // Crop origin to square
                        int shortEdge = Math.min(origin.getWidth(), origin.getHeight());
                        int horizontalCrop = (origin.getWidth() - shortEdge) / 2;
                        int verticalCrop = (origin.getHeight() - shortEdge) / 2;
                        Rect source =
                                new Rect(horizontalCrop, verticalCrop, horizontalCrop + shortEdge, verticalCrop
                                        + shortEdge);
                        Rect destination = new Rect(0, 0, maxAvatarSize, maxAvatarSize);
                        Paint paint = new Paint();
                        canvas.drawBitmap(origin, source, destination, paint);
                    } else {
                        // If decoding failed, null is returned instead of the blank bitmap, so
                        // deliverResult reports onImageUnavailable.
                        avatar = null;
                    }
                    return avatar;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * The callback is notified before the cleanup because deleteTempFiles nulls it.
     */
    final void deliverResult(Bitmap bitmap) {
        if (callback != null) {
            if (bitmap != null) {
                callback.onImageReady(bitmap);
            } else {
                callback.onImageUnavailable();
            }
        }
        deleteTempFiles();
    }

    /**
     * Returns null if the URI cannot be opened, the resolver returns no stream, or decoding fails.
     * The stream is closed in all of these cases.
     */
    final Bitmap loadBitmap(Uri uri) {
        InputStream imageStream = null;
        try {
            imageStream = activity.getContentResolver().openInputStream(uri);
            if (imageStream != null) {
                Bitmap origin = decodeStream(imageStream);
                return origin;
            } else {
                return null;
            }
        } catch (FileNotFoundException | NullPointerException e) {
            Log.w("UserAvatarEditor", "Cannot find image file", e);
            return null;
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException ioe) {
                    Log.w("UserAvatarEditor", "Cannot close image stream", ioe);
                }
            }
        }
    }

    /** Delete all temporary files and reset callback. */
    public void deleteTempFiles() {
        if (captureFile != null && captureFile.exists()) {
            captureFile.delete();
        }
        if (cropFile != null && cropFile.exists()) {
            cropFile.delete();
        }
        callback = null;
    }

    /**
     * Attach output uri to intent, granting read and write access to it.
     */
    private static void attachOutputUri(Intent intent, Uri uri) {
        // Both the camera and the cropper write their result to the URI in EXTRA_OUTPUT.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // On newer Android the grant flags apply to the intent's data and ClipData URIs, so
        // putting the output URI in ClipData extends the read and write grant to it.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
    }

    /**
     * Convert app private file to URI, through the file provider from Android N on.
     */
    private Uri fileToUri(File file) {
        Uri uri;
        // Before N a plain file URI is passed to other apps; from N on, file URIs cannot be shared
        // between apps, so a content URI from FileProvider is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(activity, fileProviderAuthority, file);
        }
        return uri;
    }

    /**
     * The whole stream is copied into memory so it can be read twice: once for the bounds only,
     * then again for the pixels after reset. Returns null if reading or decoding fails.
     */
    private static Bitmap decodeStream(InputStream is) {
        InputStream decodeStream;
        SizedStream sizedStream = null;
        try {
            final ByteArrayOutputStream tmpBuffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[1024];
            // Reads in 1 KB chunks until end of stream; the byte count is kept in SizedStream for
            // the size check.
            while ((nRead = is.read(data)) != -1) {
                tmpBuffer.write(data, 0, nRead);
            }
            final byte[] buffer = tmpBuffer.toByteArray();
            sizedStream = new SizedStream(new ByteArrayInputStream(buffer), buffer.length);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            closeQuietly(sizedStream);
            return null;
        }

        decodeStream = sizedStream.stream;

        Bitmap scaledBitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(decodeStream, null, options);
            // A ByteArrayInputStream resets to its start, so the second decode sees the full image
            // again.
            decodeStream.reset();
            final int PER_IMAGE_SIZE_THRESHOLD = 3000000;
            final int PER_IMAGE_DIMENSION_THRESHOLD = 383;
            final int PER_IMAGE_DIMENSION_THRESHOLD_MIN = 16;
            // Images over 3,000,000 bytes, or with either side outside 16 to 383 pixels, are
            // decoded with a sample size. Others are decoded at full size without options.
            boolean fullDecode =
                    sizedStream.length > PER_IMAGE_SIZE_THRESHOLD
                            || options.outWidth < PER_IMAGE_DIMENSION_THRESHOLD_MIN
                            || options.outWidth > PER_IMAGE_DIMENSION_THRESHOLD
                            || options.outHeight < PER_IMAGE_DIMENSION_THRESHOLD_MIN
                            || options.outHeight > PER_IMAGE_DIMENSION_THRESHOLD;
            if (fullDecode) {
                options.inSampleSize = computeSampleSize(options);
                options.inJustDecodeBounds = false;
                scaledBitmap = BitmapFactory.decodeStream(decodeStream, null, options);
            } else {
                scaledBitmap = BitmapFactory.decodeStream(decodeStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            scaledBitmap = null;
        } finally {
            closeQuietly(sizedStream);
        }
        return scaledBitmap;
    }

    /**
     * Returns a power of two. Example: 1000x800 halves to 500x400; ratio 1 passes and so does
     * ratio 2 (250x200), but ratio 4 gives 125x100, so it returns 4. Images with both sides at
     * most 192 get 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options) {
        int ratio = 1;
        int h = options.outHeight;
        int w = options.outWidth;
        if (h > 192 || w > 192) {
            h /= 2;
            w /= 2;
            while ((h / ratio) >= 192 && (w / ratio) >= 192) {
                ratio <<= 1;
            }
        }
        return ratio;
    }

    /**
     * Holds the in-memory stream together with its byte length, so decodeStream can apply the size
     * threshold without reading the stream again.
     */
    static final class SizedStream {
        protected InputStream stream;
        protected int length;

        protected SizedStream(final InputStream stream, final int len) {
            this.stream = stream;
            length = len;
        }
    }

    /**
     * Any close failure is ignored, and a null holder or stream is skipped.
     */
    private static void closeQuietly(SizedStream sizedStream) {
        if (sizedStream != null && sizedStream.stream != null) {
            try {
                sizedStream.stream.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }
}
