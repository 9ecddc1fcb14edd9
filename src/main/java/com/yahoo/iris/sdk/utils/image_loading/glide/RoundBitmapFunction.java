/*
 * Provides the drawing step that RoundTransform hands to cropCircle. It takes a square ARGB_8888
 * bitmap of the given side, from Glide's pool or newly allocated, draws the path on it with the
 * paint, and returns it.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.yahoo.iris.sdk.utils.functions.function.Function3;

final class RoundBitmapFunction implements Function3<Path, Paint, Integer, Bitmap> {
    private final BitmapPool pool;

    RoundBitmapFunction(BitmapPool pool) {
        this.pool = pool;
    }

    // Draws the path onto a square bitmap, reused from the pool when possible.
    @Override
    public final Bitmap call(Path path, Paint paint, Integer diameter) {
        // Diameter is unboxed here, so a null Integer throws NullPointerException. A miss in the
        // pool returns null and falls through to allocation.
        Bitmap bitmap = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPath(path, paint);
        return bitmap;
    }

}
