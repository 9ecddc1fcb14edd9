/*
 * Draws a fixed Bitmap as a layer whose right and bottom edges equal the bitmap's pixel size, so a
 * 200x100 bitmap gives right 200 and bottom 100.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

final class BitmapContent extends RichContentView.TransformableLayer {
    private final Paint paint;
    private final Bitmap bitmap;

    BitmapContent(int id, Bitmap bitmap) {
        super(id);
        this.bitmap = bitmap;
        // Bitmap filtering smooths the image when the canvas it is drawn on is scaled.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setRight(bitmap.getWidth());
        setBottom(bitmap.getHeight());
    }


    @Override
    void onDrawContent(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
    }

}
