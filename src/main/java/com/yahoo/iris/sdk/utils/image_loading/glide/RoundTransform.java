/*
 * Glide transformation that passes each bitmap to BitmapUtils.cropCircle with an anti-aliased
 * paint and a RoundBitmapFunction over Glide's pool. cropCircle's result is returned, and outWidth
 * and outHeight are not used.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;

public final class RoundTransform extends BitmapTransformation {

    private final dagger.Lazy<BitmapUtils> bitmapUtils;

    public RoundTransform(Context context, dagger.Lazy<BitmapUtils> bitmapUtils) {
        super(context);
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return bitmapUtils.get().cropCircle(bitmap, new Paint(Paint.ANTI_ALIAS_FLAG), new RoundBitmapFunction(pool));
    }

    @Override
    public final String getId() {
        // The id is fixed because the output depends on no parameter of the transform.
        return "RoundTransform";
    }
}
