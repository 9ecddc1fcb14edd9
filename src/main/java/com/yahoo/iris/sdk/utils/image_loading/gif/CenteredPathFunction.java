/*
 * Draws a path onto the canvas it was built with, offset so that a square of the given side sits
 * centered in the bitmap it holds. GifFrameDrawer passes it to cropCircle as the drawing step and
 * gets that same bitmap back.
 */
package com.yahoo.iris.sdk.utils.image_loading.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.yahoo.iris.sdk.utils.functions.function.Function3;

final class CenteredPathFunction implements Function3<Path, Paint, Integer, Bitmap> {
    private final Bitmap bitmap;
    private final Canvas canvas;

    CenteredPathFunction(Bitmap bitmap, Canvas canvas) {
        this.bitmap = bitmap;
        this.canvas = canvas;
    }

    // Draws the path centered on the bitmap's canvas.
    @Override
    public final Bitmap call(Path path, Paint paint, Integer d) {
        Bitmap afinal = bitmap;
        // Integer division halves the spare space on each axis: a 100x80 bitmap with d = 60 gives
        // offsets 20 and 10. A d larger than the bitmap gives negative offsets. The save/restore
        // pair keeps this translation off the caller's canvas.
        int offset1 = (afinal.getWidth() - d) / 2;
        int offset2 = (afinal.getHeight() - d) / 2;
        canvas.save();
        canvas.translate(offset1, offset2);
        canvas.drawPath(path, paint);
        canvas.restore();
        return bitmap;
    }

}
