/*
 * Glide transformation that scales the source uniformly so it fills outWidth by outHeight. Excess
 * height is trimmed from the bottom, and excess width from both sides equally. An ARGB_8888 bitmap
 * is borrowed from the pool for the output. If it goes unused it is returned to the pool, or
 * recycled when the pool refuses it. A null source, or one already the target size, is returned
 * unchanged.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public final class TopCropTransform extends BitmapTransformation {

    public TopCropTransform(Context context) {
        super(context);
    }

    // Scales the image to fill the target, keeping its top edge and centering it horizontally.
    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap reuseBmp = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (toTransform != null
                && (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight)) {
            Matrix matrix = new Matrix();

            float scale;
            float dx = 0;
            // Cross-multiplying compares aspect ratios without division. When the source is
            // relatively wider, height sets the scale and dx centers it. For example, 400x200 into
            // 100x100 gives scale 0.5, a scaled width of 200, and dx = (100 - 200) * 0.5 = -50.
            if (toTransform.getWidth() * outHeight > toTransform.getHeight() * outWidth) {
                scale = (float) outHeight / (float) toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5f;
            } else {
                // Width sets the scale here. Since no vertical offset is applied, any overflow is
                // cut from the bottom.
                scale = (float) outWidth / (float) toTransform.getWidth();
            }

            matrix.setScale(scale, scale);
            // The cast truncates toward zero, so dx of -50 becomes (int)(-49.5) = -49.
            matrix.postTranslate((int) (dx + 0.5f), 0);

            Bitmap result = reuseBmp;
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }

            // Copies the source's alpha setting to the result before drawing.
            TransformationUtils.setAlpha(toTransform, result);
            new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG));
            toTransform = result;
        }
        // The pooled bitmap is released only when the result is not it: either no scaling was
        // needed, or the source was null.
        if (reuseBmp != null && reuseBmp != toTransform && !pool.put(reuseBmp)) {
            reuseBmp.recycle();
        }
        return toTransform;
    }

    @Override
    public final String getId() {
        return "TopCropTransform";
    }
}
