/*
 * Acts as a per-frame transform for a GIF drawable. Each onDraw hands the frame bitmap and paint
 * to BitmapUtils.cropCircle, along with a CenteredPathFunction that draws the result onto that
 * draw call's canvas.
 */
package com.yahoo.iris.sdk.utils.image_loading.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

public final class GifFrameDrawer implements pl.droidsonroids.gif.transforms.Transform {

    /**
     * Set during construction by the component's injectGifFrameDrawer. Being Lazy, BitmapUtils is
     * first requested at the first onDraw.
     */
    dagger.Lazy<BitmapUtils> bitmapUtils;

    public GifFrameDrawer(Context context) {
        ComponentHolder.getComponent(context).injectGifFrameDrawer(this);
    }

    @Override
    public final void onDraw(Canvas canvas, Paint paint, Bitmap bitmap) {
        // A new function is built per frame because it captures the canvas of this particular
        // call.
        bitmapUtils.get().cropCircle(bitmap, paint, new CenteredPathFunction(bitmap, canvas));
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // The frame is cropped to its own size in onDraw, so bounds changes need nothing here.
    }
}
