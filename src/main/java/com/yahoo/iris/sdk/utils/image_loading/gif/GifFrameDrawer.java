package com.yahoo.iris.sdk.utils.image_loading.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

/**
 * Draws each GIF frame clipped to a circle, delegating the crop to the injected bitmap utilities.
 */
public final class GifFrameDrawer implements pl.droidsonroids.gif.a.a_2 {

    dagger.Lazy<BitmapUtils> bitmapUtils;

    public GifFrameDrawer(Context context) {
        ComponentHolder.getComponent(context).injectGifFrameDrawer(this);
    }

    @Override
    public final void a(Canvas canvas, Paint paint, Bitmap bitmap) {
        // The function draws onto the frame's own canvas instead of allocating a new bitmap per
        // frame.
        bitmapUtils.get().cropCircle(bitmap, paint, new CenteredPathFunction(bitmap, canvas));
    }

}
