package com.yahoo.iris.sdk.utils.bitmap;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkCondition;
import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.IntPair;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.function.Function3;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Various utility methods for Bitmap processing.
 */
public final class BitmapUtils {

    private final dagger.Lazy<MediaUtils> utilsProvider;
    private final dagger.Lazy<Application> applicationProvider;

    public BitmapUtils(dagger.Lazy<MediaUtils> utilsProvider, dagger.Lazy<Application> applicationProvider) {
        this.utilsProvider = utilsProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Retrieves the size of the image stored at the specified {@link Uri} without loading it in
     * memory.
     *
     * @param uri a {@link Uri} pointing to a media content element or directly to a local file
     *            that can be opened with {@link java.io.FileInputStream}
     * @return the size of the image pointed to by the specified Uri. If either the width or the
     * height is negative, the image size could not be determined.
     */
    public final IntPair getImageSize(final Uri uri) {
        // Media content URIs are resolved through the content resolver; only "file" URIs are
        // decoded by path here.
        if (utilsProvider.get().isMediaUri(uri)) {
            return getContentImageSize(uri);
        } else if (utilsProvider.get().hasScheme(uri, "file")) {
            // An empty file URI yields null rather than a size, so callers must handle null as
            // well as negative sizes.
            if (!checkCondition(false == Utils.isEmptyUri(uri), "fileUri should not be empty")) {
                return null;
            }
            final BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // Decodes only the header, so no pixel memory is allocated; outWidth and outHeight
            // stay at -1 when the file cannot be decoded.
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), bitmapFactoryOptions);
            return new IntPair(bitmapFactoryOptions.outWidth, bitmapFactoryOptions.outHeight);

        } else {
            // Any other scheme is reported as a failed precondition and yields null.
            PreconditionUtils.checkCondition(false, "uri must be a media content uri or a file uri");
            return null;
        }
    }

    /**
     * Retrieves the size of the image stored at the specified {@link Uri} without loading it in
     * memory.
     *
     * @param contentUri a {@link Uri} pointing to a media content element
     * @return the size of the image pointed to by the specified Uri, or a 0x0 size if the image
     * could not be read.
     */
    private IntPair getContentImageSize(Uri contentUri) {
        // An empty content URI also yields null, not the 0x0 fallback described above.
        if (!checkCondition(false == Utils.isEmptyUri(contentUri), "contentUri should not be empty")) {
            return null;
        }
        ImageInfo imageInfo = null;
        InputStream is;
        try {
            is = applicationProvider.get().getContentResolver().openInputStream(contentUri);
            // readImageSize closes the stream, so it is not closed here.
            imageInfo = readImageSize(is);
        } catch (FileNotFoundException e) {
            // A missing content entry is reported and falls through to the 0x0 result.
            Session.reportError(e);
        }

        return imageInfo == null ? new IntPair(0, 0)
                : new IntPair(imageInfo.width, imageInfo.height);
    }

    /**
     * Reads and returns the {@link ImageInfo} data from the specified input stream, closing it
     * afterwards.
     *
     * @param inputStream the input stream for the image to be read
     * @return {@link ImageInfo} image data for the stream. <tt>null</tt> if the stream is null
     */
    private static ImageInfo readImageSize(final InputStream inputStream) {
        // A null stream is reported and yields null, which the caller turns into 0x0.
        if (!checkNotNull(inputStream, "Input stream should not be null")) {
            return null;
        }
        try {
            final BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, bitmapFactoryOptions);
            return new ImageInfo(bitmapFactoryOptions.outWidth, bitmapFactoryOptions.outHeight,
                    bitmapFactoryOptions.outMimeType);
        } finally {
            // Always closes the stream, even when decoding throws; a close failure is only printed
            // so it cannot hide the decode result.
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts an image degree orientation to an Exif orientation integer constant
     *
     * @param degrees degree orientation
     * @return the corresponding integer constant for an Exif orientation
     */
    public static int toExifOrientation(int degrees) {
        // Any other angle is logged as a handled exception but does not throw; it falls through to
        // 0.
        if (!checkCondition(degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270, "Invalid degree orientation specified")) {
            YCrashManager.logHandledException(
                    new IllegalArgumentException("Invalid degree orientation specified: " + degrees));
        }

        // Values are the Exif orientation tag codes; 0 means undefined.
        switch (degrees) {
            case 0:
                return 1; // normal
            case 90:
                return 6; // rotated by 90 degrees
            case 180:
                return 3; // rotated by 180 degrees
            case 270:
                return 8; // rotated by 270 degrees
            default:
                return 0; // undefined
        }
    }

    /**
     * Retrieves the Exif orientation value from a given image media uri.
     *
     * @param imageUri a non-null {@link Uri} that represents an image in the file system and
     *                 can be represented as a valid file path
     * @return the Exif orientation value, or 0 (undefined) if it could not be read
     */
    public static int getExifOrientation(final Uri imageUri) {
        // An empty URI is logged and reported, then treated as undefined orientation instead of
        // throwing.
        if (!checkCondition(!Utils.isEmptyUri(imageUri), "fileUri should not be empty")) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("BitmapUtils", "null uri specified for exif orientation discovery ");
            }
            YCrashManager.logHandledException(
                    new IllegalArgumentException("null uri specified for exif orientation discovery "));
            return 0;
        }

        final android.support.media.ExifInterface exifInterface;
        try {
            // Reads the file by its path, so the URI must map to a real local file.
            exifInterface = new android.support.media.ExifInterface(imageUri.getPath());
        } catch (IOException e) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("BitmapUtils", "Exception getting exif orientation from " + imageUri, e);
            }
            YCrashManager.logHandledException(e);
            // Unreadable files report undefined orientation (0).
            return 0;
        }
        return exifInterface.getAttributeInt("Orientation", 0);
    }


    /**
     * Crops the given bitmap to a circle whose diameter is the shorter side of the bitmap,
     * centered on the bitmap.
     *
     * @param sourceBitmap a {@link Bitmap} to be cropped using a circular shape
     * @param bitmapPaint  a {@link Paint} for drawing the bitmap; its shader is replaced by one
     *                     drawing <tt>sourceBitmap</tt>
     * @param shaderSetter a {@link Function3} that is invoked with the circular {@link Path},
     *                     the paint and the side length of the crop in pixels, and that returns
     *                     the cropped bitmap
     * @return the bitmap returned by <tt>shaderSetter</tt>
     */
    public static Bitmap cropCircle(final Bitmap sourceBitmap, final Paint bitmapPaint,
                                    final Function3<Path, Paint, Integer, Bitmap> shaderSetter) {
        final int srcWidth = sourceBitmap.getWidth();
        final int srcHeight = sourceBitmap.getHeight();
        // The crop is a square of the shorter side, centred. For 200x100, basisSide is 100, xCut
        // is 50 and yCut is 0.
        final int basisSide = Math.min(srcWidth, srcHeight);
        final int xCut = (srcWidth - basisSide) / 2;
        final int yCut = (srcHeight - basisSide) / 2;
        final BitmapShader bitmapShader = new BitmapShader(sourceBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A translation is only needed when the bitmap is not already square.
        if (xCut != 0 || yCut != 0) {
            final Matrix mat = new Matrix();
            // Shifts the bitmap so the centred square lands at the origin, where the oval is
            // drawn.
            mat.setTranslate(-xCut, -yCut);
            bitmapShader.setLocalMatrix(mat);
        }
        // Mutates the caller's paint; its previous shader is lost.
        bitmapPaint.setShader(bitmapShader);

        // The oval is inscribed in the basisSide square at the origin, so it lines up with the
        // translated shader.
        RectF rect = new RectF(0, 0, (float) basisSide, (float) basisSide);
        final Path roundPath = new Path();
        roundPath.addOval(rect, Path.Direction.CW);
        return shaderSetter.call(roundPath, bitmapPaint, basisSide);
    }

    /**
     * Saves a bitmap to disk, using jpeg compression.
     *
     * @param bitmap       the {@link Bitmap} to be saved
     * @param file         the local {@link java.io.File} in which the bitmap should be saved. If the file does
     *                     not exist, it gets created.
     * @return true when the given bitmap was successfully saved to <tt>file</tt>
     */
    public static boolean saveJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 80 of 100. Returns compress's own result, which the finally block does not
            // change.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            YCrashManager.logHandledException(e);
        } finally {
            // out stays null when opening the file failed, so there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    YCrashManager.logHandledException(e);
                }
            }
        }
        // Reached only after a FileNotFoundException.
        return false;
    }
}
