package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that paints the source into an outWidth by outHeight bitmap, but only
 * inside a rounded rectangle with the stored corner radius. The source is drawn through a
 * BitmapShader scaled to cover the output, anchored at the top-left corner. getId includes the
 * radius, so cached results differ per radius.
 */
public final class RoundCornersTransform extends BitmapTransformation {

    private final float radius;

    public RoundCornersTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();

        // Taking the larger ratio makes the scaled source cover both dimensions. For example, a
        // 200x100 source into a 100x100 output gives max(0.5, 1.0) = 1.0. The source stays 200
        // wide, and its right half falls outside the output.
        float scale = Math.max((float) outWidth / w, (float) outHeight / h);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        // CLAMP repeats the edge pixels beyond the source's bounds instead of tiling it.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0, 0, outWidth, outHeight);
        Path path = new Path();
        // The radius is in output pixels and is used for both x and y. The shader paints only
        // inside this path.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        canvas.drawPath(path, paint);

        return bitmap;
    }

    @Override
    public final String getId() {
        // The float radius is appended as text: a radius of 8 gives the id
        // "RoundCornersTransform8.0".
        return "RoundCornersTransform" + radius;
    }
}
