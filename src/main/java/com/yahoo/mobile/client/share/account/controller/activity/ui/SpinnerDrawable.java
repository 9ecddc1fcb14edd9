/*
 * Draws an animated loading ring as two arcs half a turn apart that share one stroke Paint. A
 * repeating rotation animator spins both arcs, while a sweep set shrinks, trims and regrows their
 * length as the stroke thickens and thins. Each time the sweep set ends, the base angles shift and
 * the set is reposted until stop is called. draw invalidates itself so frames keep coming, and
 * start and stop run their work on the main looper.
 */
package com.yahoo.mobile.client.share.account.controller.activity.ui;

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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yahoo.mobile.client.android.libs.account.R;

/**
 * Fuji spinner drawable with its default animation set.
 */
public final class SpinnerDrawable extends Drawable implements Animatable {

    private static final Interpolator sweepInterpolator = new AccelerateDecelerateInterpolator();
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    Resources resources;
    private RectF bounds;
    private Paint paint;
    private AnimatorSet sweepAnimator;
    private ValueAnimator rotationAnimator;
    private float rotation = 0f;
    /**
     * startAngle begins 180 degrees behind cycleOffset and both grow by the same amounts, so the
     * two arcs always stay opposite each other.
     */
    private float startAngle = -180f;
    private float sweepAngle;
    private float cycleOffset = 0f;
    private float trimOffset;
    private int minStrokeWidth;
    private int maxStrokeWidth;
    private boolean stopped;
    /**
     * Animators are started, ended and restarted through this main-looper handler, so start and
     * stop only post work rather than touching the animators directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            sweepAnimator.start();
        }
    };

    /**
     * @param context Context
     */
    public SpinnerDrawable(Context context) {
        resources = context.getResources();
        minStrokeWidth = resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_min_stroke_width);
        maxStrokeWidth = resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_max_stroke_width);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(resources.getColor(R.color.yahoo_account_fuji_spinner_blue));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(minStrokeWidth);

        // Shrinks the arc from 160 to 1 degree while the stroke widens from min to max.
        ValueAnimator sweepReverse = ValueAnimator.ofFloat(160.0f, 1f);
        sweepReverse.setInterpolator(sweepInterpolator);
        sweepReverse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                paint.setStrokeWidth(minStrokeWidth
                    + (sweepInterpolator.getInterpolation(animation.getAnimatedFraction())
                    * (maxStrokeWidth - minStrokeWidth)));
            }
        });

        // Grows the arc back from 1 to 160 degrees while the stroke narrows from max to min.
        ValueAnimator sweepForward = ValueAnimator.ofFloat(1f, 160.0f);
        sweepForward.setInterpolator(sweepInterpolator);
        sweepForward.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                paint.setStrokeWidth(maxStrokeWidth
                    - (sweepInterpolator.getInterpolation(animation.getAnimatedFraction())
                    * (maxStrokeWidth - minStrokeWidth)));
            }
        });

        new ValueAnimator();
        // Runs alongside the shrink and pushes both arcs forward by up to 160 degrees.
        ValueAnimator trimAnimator = ValueAnimator.ofFloat(0.0f, 160.0f);
        trimAnimator.setInterpolator(sweepInterpolator);
        trimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                trimOffset = (Float) animation.getAnimatedValue();
            }
        });

        new ValueAnimator();
        // Spins both arcs once every 3.5 s, linearly and without end, independent of the sweep
        // cycle.
        rotationAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        rotationAnimator.setInterpolator(linearInterpolator);
        rotationAnimator.setDuration(3500L);
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
            }
        });

        sweepAnimator = new AnimatorSet();
        // sweepForward waits for both sweepReverse and trimAnimator, which have no order between
        // them and so run together. With each child set to 625 ms, one sweep cycle takes 1250 ms.
        sweepAnimator.play(sweepForward).after(sweepReverse).after(trimAnimator);
        sweepAnimator.setDuration(625L);
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Folding the finished trim into the base angles keeps each arc in place. An arc
                // drawn at startAngle + 160 just before this is drawn at (startAngle + 160) + 0
                // just after. The restart is posted rather than run here, and once stopped the
                // stroke is reset to its thinnest width.
                startAngle += 160.0f;
                cycleOffset += 160.0f;
                trimOffset = 0.0f;
                if (!stopped) {
                    handler.post(restartTask);
                    return;
                }
                paint.setStrokeWidth(minStrokeWidth);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = bounds;
        // Each arc starts at rotation plus its own base angle plus trimOffset; bounds is the inset
        // rect built in onBoundsChange.
        canvas.drawArc(rectF, rotation + startAngle + trimOffset, sweepAngle, false, paint);
        canvas.drawArc(rectF, rotation + cycleOffset + trimOffset, sweepAngle, false, paint);
        // Invalidating on every draw keeps frames coming while the animators change the fields.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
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
        return resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_default_size);
    }

    @Override
    public int getIntrinsicHeight() {
        return resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_default_size);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        float i = bounds.width();
        float minWidth = resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_min_stroke_width);
        // Stroke widths scale with the bounds width relative to the intrinsic size, so twice the
        // default width gives twice each stroke width. The rect is inset by half the widest
        // stroke, rounded up by integer division (a max of 5 gives 3), so the thick arc stays
        // inside the bounds.
        minStrokeWidth = (int) (minWidth * (i / getIntrinsicWidth()));
        maxStrokeWidth = (int) (resources.getDimensionPixelOffset(R.dimen.yahoo_account_spinner_max_stroke_width)
            * (i / getIntrinsicWidth()));
        float strokeOffset = (maxStrokeWidth + 1) / 2;
        this.bounds = new RectF(strokeOffset,
            strokeOffset,
            bounds.width() - strokeOffset,
            bounds.height() - strokeOffset);
    }

    @Override
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ignored while the sweep set is already started. Any leftover trim is folded into
                // the base angles first, so the arcs do not jump when motion resumes.
                if (!sweepAnimator.isStarted()) {
                    stopped = false;
                    startAngle += trimOffset;
                    cycleOffset += trimOffset;
                    trimOffset = 0.0f;
                    sweepAnimator.start();
                    rotationAnimator.start();
                }
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Setting stopped first makes the end listener, which end() triggers on a running
                // set, reset the stroke instead of posting another cycle.
                stopped = true;
                sweepAnimator.end();
                rotationAnimator.end();
            }
        });
    }

    @Override
    public boolean isRunning() {
        // Only the sweep set is checked, not the rotation animator.
        return sweepAnimator.isRunning();
    }
}
