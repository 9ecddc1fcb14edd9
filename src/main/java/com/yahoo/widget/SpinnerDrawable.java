/*
 * Draws an indeterminate spinner as two arcs half a turn apart that rotate together while their
 * length repeatedly shrinks and grows. A repeating animator turns both arcs a full circle every
 * 3.5 s. An animator set shrinks the sweep from 160 to 1 degree while shifting the start angle
 * forward 160, then grows it back, thickening the stroke as the arc shortens. At the end of each
 * cycle the shift is folded into the base offsets and the set restarts on the main thread until
 * stop. draw reads these fields and invalidates itself, so each frame repaints with the latest
 * values.
 */
package com.yahoo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yahoo.mobile.client.android.fuji.R;

public final class SpinnerDrawable extends Drawable implements Animatable {

    // Visual properties

    private RectF bounds = new RectF();
    private float rotationAngle = 0f;
    private float sweepAngle;
    /**
     * Starts at -180 while accumulatedOffset starts at 0, so the two arcs sit opposite each other;
     * both gain 160 per cycle, keeping that gap.
     */
    private float baseOffset = -180f;
    private float accumulatedOffset = 0f;
    /**
     * Per-cycle shift from 0 to 160 degrees, reset to 0 once folded into the two offsets.
     */
    private float startAngleOffset;

    private int maxStrokeWidth;
    private int minStrokeWidth;
    public Paint paint;

    private Resources resources;
    private View view;

    // Animation

    private ValueAnimator spinAnimator;
    private AnimatorSet cycleAnimatorSet;

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Start, stop and every restart are posted here, so they run on the main looper.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by stop; tells the cycle's end listener not to restart.
     */
    private boolean stopped;

    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            cycleAnimatorSet.start();
        }
    };

    public SpinnerDrawable(Context context, View view) {
        resources = context.getResources();
        this.view = view;

        minStrokeWidth = resources.getDimensionPixelOffset(R.dimen.fuji_spinner_min_stroke_width);
        maxStrokeWidth = resources.getDimensionPixelOffset(R.dimen.fuji_spinner_max_stroke_width);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resources.getColor(R.color.fuji_grey4));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(minStrokeWidth);

        ValueAnimator sweepDownAnimator = ValueAnimator.ofFloat(160f, 1f);
        sweepDownAnimator.setInterpolator(accelerateInterpolator);
        sweepDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                // Stroke thickens as the arc shrinks: minStrokeWidth when the shrink begins,
                // maxStrokeWidth when it ends.
                paint.setStrokeWidth((float) minStrokeWidth + accelerateInterpolator.getInterpolation(animation.getAnimatedFraction()) * (maxStrokeWidth - minStrokeWidth));
            }
        });

        ValueAnimator sweepUpAnimator = ValueAnimator.ofFloat(1f, 160f);
        sweepUpAnimator.setInterpolator(accelerateInterpolator);
        sweepUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                // Mirror of the shrink: the width falls from max back to min as the arc grows.
                paint.setStrokeWidth((float) maxStrokeWidth - accelerateInterpolator.getInterpolation(animation.getAnimatedFraction()) * (maxStrokeWidth - minStrokeWidth));
            }
        });

        ValueAnimator offsetAnimator = ValueAnimator.ofFloat(0f, 160f);
        offsetAnimator.setInterpolator(accelerateInterpolator);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngleOffset = (float) animation.getAnimatedValue();
            }
        });

        // Rotation runs apart from the cycle, 0 to 360 degrees linearly every 3500 ms, restarting
        // forever.
        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setInterpolator(linearInterpolator);
        spinAnimator.setDuration(3500);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (float) animation.getAnimatedValue();
            }
        });

        cycleAnimatorSet = new AnimatorSet();
        // Together these lines make the grow phase wait for both the shrink and the offset shift,
        // which have no predecessor and so run side by side. setDuration gives each child 625 ms,
        // so one cycle takes 1250 ms.
        cycleAnimatorSet.play(sweepUpAnimator).after(sweepDownAnimator);
        cycleAnimatorSet.play(sweepUpAnimator).after(offsetAnimator);
        cycleAnimatorSet.setDuration(625);
        cycleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folds the finished 160-degree shift into both offsets: -180 becomes -20 and 0
                // becomes 160. The arcs therefore stay where the shift left them when
                // startAngleOffset drops to 0.
                baseOffset += 160f;
                accumulatedOffset += 160f;
                startAngleOffset = 0f;

                if (!stopped) {
                    // Posted rather than started in place, so the set restarts only after its own
                    // end callback returns.
                    uiHandler.post(restartRunnable);
                } else {
                    // After a stop the stroke returns to the thin width.
                    paint.setStrokeWidth(minStrokeWidth);
                }
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, rotationAngle + baseOffset + startAngleOffset, sweepAngle, false, paint);
        canvas.drawArc(bounds, rotationAngle + accumulatedOffset + startAngleOffset, sweepAngle, false, paint);
        // Requests the next frame at once, so the spinner keeps repainting with each frame's
        // angles.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Width and height read the same resource, so the default spinner is square.
        return resources.getDimensionPixelOffset(R.dimen.fuji_spinner_default_size);
    }

    @Override
    public int getIntrinsicHeight() {
        return resources.getDimensionPixelOffset(R.dimen.fuji_spinner_default_size);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int width = bounds.width();
        // Stroke widths scale with the bounds' width. If the default size were 48 px and the
        // bounds 96 px wide, both widths would double; the int casts truncate.
        minStrokeWidth = (int) ((resources.getDimensionPixelOffset(R.dimen.fuji_spinner_min_stroke_width)) * ((float) width / getIntrinsicWidth()));
        maxStrokeWidth = (int) ((resources.getDimensionPixelOffset(R.dimen.fuji_spinner_max_stroke_width)) * ((float) width / getIntrinsicWidth()));

        // Insets by half the thickest stroke, rounded up, so a full stroke stays inside the
        // bounds; maxStrokeWidth 5 gives an inset of 3.
        int inset = (maxStrokeWidth + 1) / 2;
        this.bounds = new RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void start() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ignored while a cycle is started, so repeated start calls don't restart it.
                if (!cycleAnimatorSet.isStarted()) {
                    stopped = false;
                    // Folds any pending shift into the offsets before clearing it, so the arcs
                    // don't jump.
                    baseOffset += startAngleOffset;
                    accumulatedOffset += startAngleOffset;
                    startAngleOffset = 0f;
                    cycleAnimatorSet.start();
                    spinAnimator.start();
                }
            }
        });
    }

    @Override
    public void stop() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopped = true;
                // end() jumps the animators to their final values and runs the cycle's end
                // listener. That listener sees stopped and resets the stroke instead of
                // restarting.
                cycleAnimatorSet.end();
                spinAnimator.end();
            }
        });
    }

    @Override
    public boolean isRunning() {
        // Reflects only the cycle set, so it reads false in the brief gap between a cycle ending
        // and its posted restart.
        return cycleAnimatorSet.isRunning();
    }
}
