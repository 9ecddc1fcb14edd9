/*
 * Draws a dotted circular track, a dashed main arc that rotates and changes length, and twelve
 * dots whose dash pattern and alpha follow a shared phase. Three ValueAnimators write the
 * rotation, phase and dashProgress fields from their update listeners. draw() reads those fields
 * and ends by invalidating itself. onBoundsChange() sets the centre, radius, arc bounds and stroke
 * width; these stay zero until it has run. start() and stop() post their work to the main looper.
 */
package com.yahoo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yahoo.mobile.client.android.fuji.R;

/**
 * The dotted fuji spinner.
 *
 */
public final class FujiSpinnerDrawable extends Drawable implements Animatable {
    // The start offset of each dot, in seconds of the spinner's phase.
    private static final float[] DOT_OFFSETS = new float[]{
            1.125f, 1.25f, 1.375f, 0.f, 0.125f, 0.25f, 0.375f, 0.5f, 0.625f, 0.75f, 0.875f, 1.f,
    };

    private static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private int color;
    private Resources resources;
    private float circumference;
    private RectF arcBounds = new RectF();
    private Paint mainPaint;
    private Paint dotPaint;
    private Paint trackPaint;
    /**
     * Start angle of the main arc in degrees, written by rotationAnimator from 0 to 360.
     */
    private float rotation = 0f;
    // The phase of the wheel, in milliseconds.
    private float phase = 0f;

    /**
     * Fraction of the main arc's largest dash, from 0.2 to 1, written by dashAnimator.
     */
    private float dashProgress = 0.f;
    private float centerX;
    private float centerY;
    private float radius;
    private int strokeWidth;

    /**
     * Set on the first bounds change, so the track's dot spacing is computed once and later bounds
     * changes keep that first spacing.
     */
    private boolean dashInitialized = false;

    private ValueAnimator rotationAnimator;
    private ValueAnimator phaseAnimator;
    private ValueAnimator dashAnimator;

    /**
     * Bound to the main looper, so the animator calls in start() and stop() run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates a new FujiSpinnerDrawable.
     *
     * @param context The application's context.
     * @param color   The color of the spinner.
     */
    private FujiSpinnerDrawable(Context context, int color) {
        this.color = color;
        resources = context.getResources();
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.fuji_spinner_circle_stroke_width);

        // createPaint() reads color and strokeWidth, so both must be set before these paints are
        // made.
        mainPaint = createPaint();
        trackPaint = createPaint();
        trackPaint.setAlpha((int) (255 * .4f));
        dotPaint = createPaint();

        // Rotation of the main arc around the track
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        rotationAnimator.setDuration(1500);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
            }
        });

        // Phase driving the dots
        phaseAnimator = ValueAnimator.ofFloat(0f, 1500f);
        phaseAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        // The value runs from 0 to 1500 over 1500 ms with a linear interpolator, so phase equals
        // the milliseconds elapsed in the current cycle.
        phaseAnimator.setDuration(1500);
        phaseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        phaseAnimator.setRepeatMode(ValueAnimator.RESTART);
        phaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
            }
        });

        // Length of the main arc's dash
        dashAnimator = ValueAnimator.ofFloat(0.2f, 1.f);
        dashAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);
        dashAnimator.setDuration(900);
        dashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Reversing means one full grow-and-shrink cycle of the arc's dash takes 1800 ms.
        dashAnimator.setRepeatMode(ValueAnimator.REVERSE);
        dashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dashProgress = (Float) animation.getAnimatedValue();
            }
        });
    }

    /**
     * Creates a new FujiSpinnerDrawable.
     *
     * @param context The application's context.
     */
    public FujiSpinnerDrawable(Context context) {
        this(context, context.getResources().getColor(R.color.fuji_blue_spinner));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, trackPaint);

        // When the animators are not running, each is moved to 900 ms to give a fixed pose:
        // rotation is 0.6 of 360, which is 216 degrees, phase is 900, and dashProgress is 1 at the
        // end of its 900 ms half cycle.
        if (!isRunning()) {
            phaseAnimator.setCurrentPlayTime(900);
            dashAnimator.setCurrentPlayTime(900);
            rotationAnimator.setCurrentPlayTime(900);
        }

        // The on and off lengths always add up to 1.5178572 * 180. At dashProgress 1 the on part
        // is 86 * 1.5178572, about 130.5, and the off part is about 142.7.
        float dashFactor = 86.f * dashProgress;
        float[] dashes = new float[]{1.5178572f * dashFactor, 1.5178572f * (180.f - dashFactor)};

        DashPathEffect mainEffect = new DashPathEffect(dashes, 0);
        mainPaint.setPathEffect(mainEffect);

        canvas.drawArc(arcBounds, 0 + rotation, circumference / 4.f, false, mainPaint);

        dotPaint.setAlpha(0xFF);
        // One dot every 30 degrees, twelve in all; dot = i / 30 indexes DOT_OFFSETS, which has
        // exactly twelve entries.
        for (int i = 0; i < 360; i += 30) {
            int dot = i / 30;
            float phaseOffsetSeconds = phase / 1000f;

            // t is how far this dot is into its own 1.5 s cycle, wrapped into the range 0 to 1.5.
            // At phase 900, dot 0 gives 0.9 - 1.125 + 1.5 = 1.275, and dot 3 gives 0.9.
            float t = phaseOffsetSeconds - DOT_OFFSETS[dot];
            if (t < 0.f) t += 1.5f;

            float empty = 0.1f;
            float filled = 176.f;

            // From t 0.25 to 0.35 the gap grows from 0.1 to 10 while the filled part shrinks from
            // 176 to 166. From 0.35 to 0.5 both move back, so each piece is continuous at 0.35 and
            // returns to 0.1 and 176 at 0.5.
            if (t > 0.25f && t <= 0.35f) {
                float tPrime = t - 0.25f;
                empty += 98.99999f * tPrime;
                filled += tPrime * -100.f;
            } else if (t > 0.35f && t <= 0.5f) {
                float tPrime = t - 0.35f;
                empty = -65.99999f * tPrime + 10.f;
                filled = tPrime * 66.666664f + 166.f;
            }
            float offsetShift = 0.f;

            // The dash offset falls linearly from 0 to -10.6 over t 0.35 to 0.5, then to -14.6 by
            // t 0.75, and stays there.
            if (t > 0.35f && t <= 0.5f) {
                float tPrime = t - 0.35f;
                offsetShift = -70.666664f * tPrime;
            } else if (t > 0.5f && t <= 0.75f) {
                float tPrime = t - 0.5f;
                offsetShift = tPrime * -16.f + -10.6f;
            } else if (t > 0.75f) {
                offsetShift = -14.6f;
            }

            float[] dotDashes = new float[]{empty * 1.5178572f, filled * 1.5178572f};
            // This local shadows the phase field and is only the dash offset for this dot's
            // effect.
            float phase = offsetShift * 1.5178572f;

            DashPathEffect dotEffect = new DashPathEffect(dotDashes, phase);
            dotPaint.setPathEffect(dotEffect);

            int alpha;
            // Alpha fades in over the thin window just before t 0.35, stays at 255 up to 0.75,
            // then fades to 0 at t 1. For example, t 0.9 gives (1 - 0.6) * 255 = 102. Any other t
            // leaves the dot fully transparent.
            if (t <= 0.35f && t > 0.349f) {
                alpha = (int) (((t - 0.349f) * (1 / 0.001f)) * 0xFF);
            } else if (t <= 0.75f && t > 0.35f) {
                alpha = 0xFF;
            } else if (t <= 1.f && t > 0.75f) {
                alpha = (int) ((1.f - ((t - 0.75f) * 4.f)) * 0xFF);
            } else {
                alpha = 0;
            }
            dotPaint.setAlpha(alpha);
            canvas.drawArc(arcBounds, i, circumference / 4.f, false, dotPaint);
        }

        // Requests another frame after every draw, whether or not the animators are running.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the main arc's paint takes this alpha. The dots get their alpha in draw(), and the
        // track keeps its own.
        mainPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mainPaint.getAlpha();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mainPaint.setColorFilter(cf);
        dotPaint.setColorFilter(cf);
        trackPaint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return resources.getDimensionPixelOffset(R.dimen.fuji_spinner_default_size);
    }

    @Override
    public int getIntrinsicHeight() {
        return resources.getDimensionPixelOffset(R.dimen.fuji_spinner_default_size);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        float width = bounds.width();

        float originalFullWidth = getIntrinsicWidth();
        int defaultStrokeWidth = resources.getDimensionPixelOffset(R.dimen.fuji_spinner_circle_stroke_width);

        float originalWidth = defaultStrokeWidth;
        // The stroke width scales with the bounds' width relative to the intrinsic size. For
        // example, a 4 px default stroke at twice the intrinsic width becomes 8 px, truncated to
        // an int.
        float widthRatio = width / originalFullWidth;
        float scaledWidth = (originalWidth * widthRatio);
        strokeWidth = (int) scaledWidth;

        // Half the stroke, rounded up (8 gives 4, 7 gives 4), insets the circle so the stroke
        // stays inside the bounds. Only the width is used, so the bounds are treated as square.
        int strokeMargin = (strokeWidth + 1) / 2;
        radius = (width / 2f) - strokeMargin;
        double px = bounds.left + radius + strokeMargin;
        centerX = (float) px;
        double py = bounds.top + radius + strokeMargin;
        centerY = (float) py;

        circumference = (float) (2 * Math.PI * radius);
        float rotationOffset = circumference / 12f;

        arcBounds = new RectF(bounds.left + strokeMargin, bounds.top + strokeMargin, bounds.right - strokeMargin, bounds.bottom - strokeMargin);

        if (!dashInitialized) {
            // Zero-length dashes with round caps draw a dot every circumference / 12, which gives
            // the twelve-dot track.
            DashPathEffect trackEffect = new DashPathEffect(new float[]{0f, rotationOffset}, 0f);
            trackPaint.setPathEffect(trackEffect);
            dashInitialized = true;
        }

        if (mainPaint == null || mainPaint.getStrokeWidth() == strokeWidth) {
            return;
        }
        mainPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeWidth(strokeWidth);
    }

    private Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        return paint;
    }

    @Override
    public void start() {
        // The isStarted check makes repeated start() calls do nothing while the animators run.
        // stop() posts to the same handler, so the calls take effect in the order they were made.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!rotationAnimator.isStarted()) {
                    rotationAnimator.start();
                    phaseAnimator.start();
                    dashAnimator.start();
                }
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                rotationAnimator.end();
                phaseAnimator.end();
                dashAnimator.end();
            }
        });
    }

    @Override
    public boolean isRunning() {
        // Reads only rotationAnimator, and stays false until a posted start() has actually run.
        return rotationAnimator.isRunning();
    }

    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            rotationAnimator.start();
        }
    };
}
