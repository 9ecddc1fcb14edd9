// Stand-in for android.support.v7.graphics.drawable.DrawerArrowDrawable (support library 25): the
// drawer indicator, drawn as three bars that turn into an arrow as progress goes to 1.
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private final int mSize;

    public DrawerArrowDrawable(Context context) {
        mSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(mSize / 12f);
    }

    public void setProgress(float progress) {
        if (mProgress != progress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width() * (1f - 0.3f * mProgress);
        float cy = b.exactCenterY();
        float gap = b.height() / 4f * (1f - mProgress);
        canvas.drawLine(b.left, cy, b.left + w, cy, mPaint);
        canvas.drawLine(b.left, cy - gap, b.left + w, cy - gap, mPaint);
        canvas.drawLine(b.left, cy + gap, b.left + w, cy + gap, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
