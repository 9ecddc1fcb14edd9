/*
 * Static helpers with no state. One gives a downscale factor against a 1024-pixel cap, one reads
 * an EXIF orientation and turns any failure into ORIENTATION_UNDEFINED, and one tests whether a
 * rotation angle is a quarter turn.
 */
package com.yahoo.iris.lib.utils;

import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

/** Helpers for sizing and orienting images before they are handed to the native side. */
public final class ImageUtils {
    /** Longest side, in pixels, of an image the library keeps. */
    private static final int MAX_DIMENSION = 1024;

    private ImageUtils() {
    }

    /**
     * The factor by which an image of the given size must shrink so its longest side fits
     * MAX_DIMENSION; 1 when it already fits.
     */
    public static float getDownscaleRatio(int width, int height) {
        int longest = Math.max(width, height);
        // Example: 2048x1536 has longest side 2048, giving 2.0. A size of 1000x800 gives 1.0, as
        // do non-positive sizes.
        return longest > MAX_DIMENSION ? (float) longest / MAX_DIMENSION : 1.0F;
    }

    /** The EXIF orientation tag of a file uri, or 0 when it cannot be read. */
    public static int getExifOrientation(Uri uri) {
        // A non-file uri returns at once without opening anything.
        if (!UriChecks.isFileUri(uri)) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        try {
            return new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /** True when a rotation in degrees turns the image by a quarter turn. */
    public static boolean isSideways(int rotationDegrees) {
        // Java's % keeps the dividend's sign, so 360 is added before the second %. For example,
        // -90 gives -90, then 270, then 270, so it counts as sideways, and 450 reduces to 90.
        int r = ((rotationDegrees % 360) + 360) % 360;
        return r == 90 || r == 270;
    }

    public static boolean isRotatedSideways(int rotationDegrees) {
        return isSideways(rotationDegrees);
    }
}
