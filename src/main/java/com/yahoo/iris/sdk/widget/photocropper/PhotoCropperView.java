package com.yahoo.iris.sdk.widget.photocropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Allows for cropping photos in a possibly touched up way.
 * <p/>
 * The initial display has the image already at maximum zoom-out (which means the shortest dimension
 * of the image will exactly fill the crop area).
 * <p/>
 * The user can then pan and zoom until they have found a nice crop, and use {@link #getCroppedBitmap()}
 * to retrieve that crop as a {@link Bitmap}.
 * <p/>
 * The cropped square is determined from the most constrained dimension.
 * See {@link #getCropPathRect()} for the screen-space effective crop area.
 */
public class PhotoCropperView extends AppCompatImageView implements View.OnLayoutChangeListener, View.OnTouchListener, TouchHandler.TransformListener {

    // Injected
    dagger.Lazy<ToastUtils> toastUtils;

    // Cropping state
    private int cropSize;
    /**
     * Square crop area in view coordinates, set in onSizeChanged.
     */
    private RectF cropRect;
    /**
     * 0 selects an oval, 1 a square; any other value throws at the next size change.
     */
    private int cropShape;
    private Path cropPath;

    // Transformation state
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Pan, zoom and fling go into userMatrix and are applied after baseMatrix, which holds the
     * fit.
     */
    private final Matrix userMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    // readied is {@code true} if we can handle image drawable settings; prior to this touch events
    // will be ignored, and drawable changes will not be fitted
    private boolean readied;
    private FlingRunner flinger;
    private int cropPadding;
    private TouchHandler touchHandler;

    // Drawing state
    private int textPadding;
    private int strokeSize;
    private String text;
    private float textWidth;
    private int textHeight;
    private boolean strokeOverlay;
    private float maxScale;
    private Paint overlayPaint;
    private Paint overlayStrokePaint;
    private Path strokePath;
    private Paint textPaint;

    public PhotoCropperView(Context context) {
        this(context, null);
    }

    public PhotoCropperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions")
    public PhotoCropperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ComponentHolder.getComponent(context).injectPhotoCropperView(this);

        // Calls super directly because this class's override always forces MATRIX.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        cropRect = new RectF();
        float density = getResources().getDisplayMetrics().density;

        // Hint text drawn below the crop area
        text = context.getString(R.string.mischief_photo_cropper_move_and_scale);
        int cropTextSize = context.getResources().getDimensionPixelSize(R.dimen.iris_text_size_subtext2);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.mischief_style_white));
        textPaint.setTextSize(cropTextSize);

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textWidth = textPaint.measureText(text);
        textHeight = bounds.height();
        textPadding = (int) (density * 32);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayStrokePaint.setStyle(Paint.Style.STROKE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.iris_PhotoCropperView, defStyle, 0);
        try {
            int themeColorAttrId = toastUtils.get().resolveThemeAttrId(context, R.attr.mischief_style_overlay_color_1);
            int defaultOverlayColor;
            if (themeColorAttrId != 0) {
                toastUtils.get();
                defaultOverlayColor = ContextCompat.getColor(context, themeColorAttrId);
            } else {
                // Used only when the theme attribute does not resolve.
                defaultOverlayColor = 0x99000000;
            }
            int defaultStrokeColor;
            if (themeColorAttrId != 0) {
                toastUtils.get();
                defaultStrokeColor = ContextCompat.getColor(context, themeColorAttrId);
            } else {
                defaultStrokeColor = 0x33FFFFFF;
            }
            overlayPaint.setColor(a.getColor(1, defaultOverlayColor));
            overlayStrokePaint.setColor(a.getColor(3, defaultStrokeColor));
            strokeOverlay = a.getBoolean(4, false);
            overlayStrokePaint.setStrokeWidth(strokeOverlay ? density : 0);
            // Unless set in the layout, the crop padding is the text padding, 32dp.
            cropPadding = a.getDimensionPixelOffset(2, textPadding);
            maxScale = a.getFloat(0, 3.0f);
        } finally {
            a.recycle();
        }

        // If we are in edit mode, we can bail early now since we won't be interacting
        if (isInEditMode()) {
            // The layout preview skips the touch handler, so readied stays false and drawables are
            // not fitted.
            return;
        }

        touchHandler = new TouchHandler(context);
        touchHandler.listener = this;
        readied = true;
    }

    /**
     * Gets the current crop square, based on the drawable bounds and the
     * set view dimensions.
     *
     * @return the cropped region, as a Bitmap, or {@code null} if there is none
     */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap;
        Drawable drawable = getDrawable();
        // Returns null until a size has produced a positive crop or while no drawable is set.
        if (cropSize > 0 && drawable != null) {
            bitmap = Bitmap.createBitmap(cropSize, cropSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix transform = getDisplayMatrix();
            // Moves the crop's top-left to the bitmap origin so only the crop area is captured.
            transform.postTranslate(-cropRect.left, -cropRect.top);
            canvas.setMatrix(transform);
            drawable.draw(canvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    private Matrix getDisplayMatrix() {
        // Copy, because drawMatrix is shared and rewritten by each getDrawMatrix call.
        return new Matrix(getDrawMatrix());
    }

    /**
     * Sets the crop path shape: 0 for an oval, 1 for a square.
     *
     * @param cropShape the new desired crop shape
     */
    public void setCropPathShape(int cropShape) {
        // Path shapes are rebuilt only in onSizeChanged, so a change shows after the next size
        // change.
        this.cropShape = cropShape;
        invalidate();
    }

    public void setOverlayColor(int overlayColor) {
        overlayPaint.setColor(overlayColor);
        invalidate();
    }

    public void setOverlayStrokeColor(int overlayStrokeColor) {
        overlayStrokePaint.setColor(overlayStrokeColor);
        invalidate();
    }

    public void setOverlayColorResource(int colorResId) {
        overlayPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setOverlayStrokeColorResource(int colorResId) {
        overlayStrokePaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    public void setOverlayStrokeEnabled(boolean strokeOverlay) {
        if (this.strokeOverlay != strokeOverlay) {
            this.strokeOverlay = strokeOverlay;
            invalidate();
        }
    }

    public void setMaximumScale(float maximumScale) {
        // must be >1
        //noinspection ConstantConditions
        if (1f >= maximumScale) {
            this.maxScale = 3f;
        } else {
            this.maxScale = maximumScale;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateForDrawable();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateForDrawable();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateForDrawable();
    }

    private void updateForDrawable() {
        if (!readied) {
            return;
        }
        fitDrawable(getDrawable());
    }

    private void fitDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        float availableWidth = cropSize;
        float availableHeight = cropSize;

        float dw = intrinsicWidth;
        float dh = intrinsicHeight;
        float widthScale = availableWidth / dw;
        float heightScale = availableHeight / dh;
        // The larger scale covers the crop on both axes; e.g. 1000x500 into 300 gives max(0.3,
        // 0.6) = 0.6, which is 600x300.
        float scale = Math.max(widthScale, heightScale);
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);

        float scaledWidth = dw * scale;
        float scaledHeight = dh * scale;
        // Centres the scaled image in the padded area; the user transform is then dropped.
        baseMatrix.postTranslate((getAvailableWidth() - scaledWidth) / 2, (getAvailableHeight() - scaledHeight) / 2);
        userMatrix.reset();
        setImageMatrix(getDrawMatrix());
        clampToBounds();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // This view should behave like ScaleType.Matrix.
        //noinspection ConstantConditions
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unchanged bounds must not refit, because refitting clears the user's pan and zoom.
        if (top == oldTop && bottom == oldBottom && left == oldLeft && right == oldRight) {
            return;
        }
        fitDrawable(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // E.g. 1080x1920 with 96px padding gives 1080-192 = 888.
        cropSize = Math.min(w, h) - (cropPadding << 1);
        float cX = (w - cropSize) >> 1;
        float cY = (h - cropSize) >> 1;
        cropRect.set(cX, cY, cX + cropSize, cY + cropSize);

        // Prepare the path used for drawing the overlay with cropping.
        // It's an overlay that fills the whole view with an even-odd fill, so the crop area
        // added to it stays clear and the overlay color is drawn elsewhere
        cropPath = new Path();
        // Even-odd fill leaves the crop shape as a hole, so the overlay covers only outside the
        // crop.
        cropPath.setFillType(Path.FillType.EVEN_ODD);
        cropPath.addRect(0, 0, w, h, Path.Direction.CW);

        // Prepare the stroke path that we draw around the edge of the crop path
        strokePath = new Path();
        if (cropShape == 0) {
            // oval
            cropPath.addOval(cropRect, Path.Direction.CCW);
            strokePath.addOval(cropRect, Path.Direction.CW);
        } else if (cropShape == 1) {
            // square
            cropPath.addRect(cropRect, Path.Direction.CCW);
            strokePath.addRect(cropRect, Path.Direction.CW);
        } else {
            throw new IllegalStateException("Unsupported crop path shape");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw overlay with cropping
        canvas.drawPath(cropPath, overlayPaint);
        canvas.drawPath(strokePath, overlayStrokePaint);

        // Render text under the crop square, if the text will fit between the crop and the bottom of the view's bounds
        // We'll vertically center it within the padding area below the crop square
        if (canvas.getHeight() - (textHeight + textPadding) >= cropRect.bottom) {
            // The text's vertical position comes from height, text height and crop size, then
            // moves down by the padding.
            float y = (canvas.getHeight() + textHeight + cropSize) / 2f + textPadding;
            float x = (canvas.getWidth() - textWidth) / 2;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling so it does not fight the new gesture.
            stopFling();
        }
        if (touchHandler == null || !touchHandler.onTouchEvent(event)) {
            return false;
        }
        return true;
    }

    // Fling related

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnLayoutChangeListener(this);
        setOnTouchListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeOnLayoutChangeListener(this);
        setOnTouchListener(null);
        stopFling();
        super.onDetachedFromWindow();
    }

    private void stopFling() {
        if (flinger != null) {
            flinger.scroller.forceFinished(true);
            flinger = null;
        }
    }

    @Override
    public final void onPan(float deltaX, float deltaY) {
        // No panning while a pinch is running, so the two gestures do not compound.
        if (touchHandler.scaleDetector.isInProgress()) {
            return;
        }
        userMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    @Override
    public final void onFling(float velocityX, float velocityY) {
        flinger = new FlingRunner(getContext());

        int availableWidth = getAvailableWidth();
        int availableHeight = getAvailableHeight();
        int velocityX_int;
        int minX;
        int maxX;
        int velocityY_int;
        int minY;
        int maxY;
        velocityX_int = (int) velocityX;
        velocityY_int = (int) velocityY;
        RectF rect = getBoundedDisplayRect();
        if (rect != null) {
            int startX = Math.round(-rect.left);
            minX = startX;
            maxX = startX;

            float availableW = availableWidth;
            // Only an axis where the image overhangs the crop gets a range; otherwise min equals
            // max and that axis stays fixed.
            if ((availableW - cropRect.left * 2) < rect.width()) {
                minX = (int) -cropRect.left;
                maxX = Math.round(rect.width() - availableW + cropRect.left);
            }

            int startY = Math.round(-rect.top);
            minY = startY;
            maxY = startY;

            float availableH = availableHeight;
            if ((availableH - cropRect.top * 2) < rect.height()) {
                minY = (int) -cropRect.top;
                maxY = Math.round(rect.height() - availableH + cropRect.top);
            }

            flinger.lastX = startX;
            flinger.lastY = startY;

            // Skips the fling when the start already equals both maxima; the runner is posted
            // anyway and stops at once.
            if (startX != maxX || startY != maxY) {
                flinger.scroller.fling(startX, startY, velocityX_int, velocityY_int, minX, maxX, minY, maxY, 0, 0);
            }
        }
        post(flinger);
    }

    private final class FlingRunner implements Runnable {

        final OverScroller scroller;
        int lastX;
        int lastY;

        FlingRunner(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public final void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Scroller positions grow opposite to image movement, so the step is inverted. The
                // result is not clamped.
                userMatrix.postTranslate(lastX - newX, lastY - newY);
                setImageMatrix(getDrawMatrix());
                lastX = newX;
                lastY = newY;
                postOnAnimation(this);
            }
        }
    }

    // Scaling related

    @Override
    public final void onScale(float scaleFactor, float focusX, float focusY) {
        float newScale = getScale() * scaleFactor;
        // Zoom-in stops at maxScale and zoom-out at 1, the fitted scale, so the crop stays
        // covered.
        if ((scaleFactor > 1f && newScale < maxScale) || (scaleFactor < 1f && newScale > 1f)) {
            userMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    /**
     * @return the magnitude of the scale factor based on the user matrix
     */
    private float getScale() {
        // Length of the first matrix column, which gives the scale even if the matrix also
        // rotates.
        return (float) Math.sqrt((float) Math.pow(getMatrixValue(userMatrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getMatrixValue(userMatrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Gets the rectangle that defines the cropping area, within
     * {@link #getWidth()}, {@link #getHeight()} space.
     *
     * @return the crop area
     */
    public RectF getCropPathRect() {
        return cropRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        if (clampToBounds()) {
            setImageMatrix(getDrawMatrix());
        }
    }

    private boolean clampToBounds() {
        Matrix matrix = getDrawMatrix();
        RectF mappedRect = getMappedRect(matrix);
        if (mappedRect == null) {
            return false;
        }

        // Clamp the vertical bounds
        int availableHeight = getAvailableHeight();
        float deltaY = 0;
        // The crop's top edge in the view; the image must not start below it or end above the
        // matching bottom edge.
        float criticalTop = (availableHeight - cropSize) >> 1;
        if (mappedRect.top > criticalTop) {
            deltaY = criticalTop - mappedRect.top;
        } else {
            float criticalBottom = availableHeight - criticalTop;
            if (mappedRect.bottom < criticalBottom) {
                deltaY = criticalBottom - mappedRect.bottom;
            }
        }

        // Clamp the horizontal bounds
        int availableWidth = getAvailableWidth();
        float deltaX = 0;
        float criticalLeft = (availableWidth - cropSize) >> 1;
        if (mappedRect.left > criticalLeft) {
            deltaX = criticalLeft - mappedRect.left;
        } else {
            float criticalRight = availableWidth - criticalLeft;
            if (mappedRect.right < criticalRight) {
                deltaX = criticalRight - mappedRect.right;
            }
        }

        userMatrix.postTranslate(deltaX, deltaY);
        // True whenever a drawable exists, even when no correction was needed.
        return true;
    }

    private RectF getMappedRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // displayRect is reused, so callers keep the result only until the next call.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Clamps the user transformation to the crop bounds and gets the resulting rectangle
     * the image is displayed within.
     *
     * @return the currently bounded display rectangle
     */
    private RectF getBoundedDisplayRect() {
        clampToBounds();
        return getMappedRect(getDrawMatrix());
    }

    // Matrix helpers
    private float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    // Meaningful dimensions

    /**
     * Gets the available width within this view's {@code paddingLeft} and
     * {@code paddingRight}.
     *
     * @return the currently horizontally available width
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Gets the available height in this view's {@code paddingTop} and
     * {@code paddingBottom}.
     *
     * @return the currently vertically available height
     */
    private int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
