package com.yahoo.mobile.client.share.util;

import android.graphics.Bitmap;

public final class BitmapUtils {

    /**
     * Scale bitmap to a new size, optionally keeping the aspect ratio.
     * Scaling happens in power-of-two steps; intermediate bitmaps are recycled,
     * the original bitmap is not.
     *
     * @return resized bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean keepAspectRatio) {
        // An exact size match returns the same instance, so callers must not recycle the result
        // separately from the input in that case.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }

        int requestedWidth = width;
        int requestedHeight = height;

        // Correct requested size to maintain aspect ratio
        if (keepAspectRatio) {
            // The larger of the two scales wins, so the result covers the requested box and may
            // exceed it on one side; 200x100 asked to fit 50x50 gives scales 0.25 and 0.5, so the
            // width becomes 100 and the result is 100x50.
            float scaleX = ((float) width) / bitmap.getWidth();
            float scaleY = ((float) height) / bitmap.getHeight();

            if (scaleX > scaleY) {
                height = (int) (scaleX * bitmap.getHeight());
            } else {
                width = (int) (scaleY * bitmap.getWidth());
            }
            requestedWidth = width;
            requestedHeight = height;
        }

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int sampleSize = 1;
        if (originalWidth > width || originalHeight > height) {
            int halfWidth = originalWidth / 2;
            int halfHeight = originalHeight / 2;

            // Doubles the sample while half the source still covers the target; 800x800 to 100x100
            // gives halves of 400, which passes at 1, 2 and 4, so sampleSize ends at 8.
            while ((halfWidth / sampleSize) >= width &&
                    (halfHeight / sampleSize) >= height) {
                sampleSize <<= 1;
            }
        }

        double power = (double) sampleSize;

        // Scale in steps, halving the sample factor each time, and discard intermediate bitmaps.
        Bitmap current = bitmap;
        // Each pass creates a bitmap at the target size times the current sample, so 800 to 100
        // with sample 8 goes through 800, 400, 200 and 100. Filtering at each step gives smoother
        // downscaling than a single large jump.
        do {
            int sample = (int) power;
            Bitmap b = Bitmap.createScaledBitmap(current, requestedWidth * sample,
                    sample * requestedHeight, true);
            // When no reduction happens, sampleSize stays 1 and there is a single pass straight to
            // the target size.
            if (current != bitmap) {
                // Recycle intermediate bitmaps, never the original.
                current.recycle();
            }
            current = b;
            power /= 2.0;
        } while (power >= 1.0);

        return current;
    }
}
