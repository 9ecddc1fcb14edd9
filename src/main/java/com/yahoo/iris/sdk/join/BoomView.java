/*
 * Custom view that draws 24 rays from its centre, each with its own dash style and all turned by
 * rotation, plus 80 drifting particles. The ray paths and the particles are built once, on the
 * first layout callback, from the measured size. While attached, a repeating ValueAnimator feeds
 * BoomViewAnimatorListener. onDraw moves each particle one step and calls invalidate, so drawing
 * continues frame after frame.
 */
package com.yahoo.iris.sdk.join;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Random;

/**
 * Rotating dashed rays with falling particles.
 */
public class BoomView extends View {

    /**
     * Index 0 is null, so that ray is drawn solid. The other two alternate on and off lengths in
     * pixels, starting at phase 0.
     */
    private static PathEffect[] pathEffects = {
        null,
        new DashPathEffect(new float[]{16f, 16f, 32f, 32f}, 0),
        new DashPathEffect(new float[]{32f, 8f, 16f, 16f}, 0)
    };
    /**
     * There is one entry per ray, and each value must be 0, 1 or 2 to index pathEffects. A modulo
     * wraps the lookup if the ray count changes.
     */
    private static int[] effectIndices = new int[]{0, 0, 2, 1, 0, 0, 2, 0, 0, 0, 0, 1, 0, 0, 2, 1, 0, 0, 2, 0, 0, 0, 0, 1};

    private final Path[] paths = new Path[24];
    private final PathEffect[] pathEffectsPerPath = new PathEffect[paths.length];
    /**
     * These are filled in the first layout callback; until then every entry is null.
     */
    private final Particle[] particles = new Particle[80];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * onDraw rotates the rays by this many degrees around the view centre.
     */
    float rotation;

    public BoomView(Context context) {
        this(context, null);
    }

    public BoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(2));
        paint.setColor(ContextCompat.getColor(context, R.color.mischief_boom_stroke_color));

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on its first call, so geometry is computed once;
                // later size changes keep the first paths.
                BoomView.this.removeOnLayoutChangeListener(this);
                final int width = getMeasuredWidth(), height = getMeasuredHeight(), cx = width / 2, cy = height / 2;
                final Context context = getContext();
                for (int i = 0; i < BoomView.this.particles.length; i++) {
                    BoomView.this.particles[i] = new Particle(context, width, height);
                }
                // Rays start 144dp out and end at the larger side length, which is never less than
                // half the diagonal. For example, on 1080×1920 a ray ends 1920px out while a
                // corner is about 1101px away, so every ray passes the edges.
                final double startRadius = BoomView.this.dpToPx(144);
                final double endRadius = Math.max(width, height);
                for (int i = 0; i < BoomView.this.paths.length; i++) {
                    // Integer math gives 360/24 = 15° steps with no rounding, for example i = 5
                    // gives 75°.
                    final double ang = Math.toRadians(i * 360 / BoomView.this.paths.length);
                    final double cosAng = Math.cos(ang);
                    final double sinAng = Math.sin(ang);
                    BoomView.this.paths[i] = new Path();
                    BoomView.this.paths[i].moveTo((float) (cx + startRadius * cosAng), (float) (cy + startRadius * sinAng));
                    BoomView.this.paths[i].lineTo((float) (cx + endRadius * cosAng), (float) (cy + endRadius * sinAng));

                    BoomView.this.pathEffectsPerPath[i] = BoomView.pathEffects[BoomView.effectIndices[i % BoomView.effectIndices.length]];
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach. Its value sweeps 0 to 360 linearly every 8000ms
        // and repeats without end.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(8000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new BoomViewAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the animator and dropping its listeners stops updates after detach; the next
        // attach builds a fresh animator.
        animator.end();
        animator.removeAllUpdateListeners();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = canvas.getWidth(), height = canvas.getHeight(), cx = width / 2, cy = height / 2;

        // save and restore limit the rotation to the rays, so particles are placed in unrotated
        // view coordinates.
        canvas.save();
        canvas.rotate(rotation, cx, cy);

        for (int i = 0; i < paths.length; i++) {
            paint.setPathEffect(pathEffectsPerPath[i]);
            canvas.drawPath(paths[i], paint);
        }
        canvas.restore();

        for (final Particle particle : particles) {
            // Particles that fell below the view are respawned above it, the others move on
            if (particle.y > particle.viewHeight + (particle.drawable.getIntrinsicHeight() << 1)) {
                // The particle is reset only once y exceeds viewHeight plus twice the drawable
                // height (left shift by one). For a 48px drawable and a 1000px view, that is y >
                // 1096.
                particle.reset();
            } else {
                // drift is -1, 0 or 1, so a particle moves left, straight down or right. angle
                // wraps below 360.
                particle.x += (particle.speedX * particle.drift);
                particle.y += particle.speedY;
                particle.angle = (particle.angle + particle.spin) % 360;
            }

            canvas.save();
            canvas.translate(particle.x, particle.y);
            canvas.scale(particle.scale, particle.scale);
            // The rotation is applied after translate and scale, about the drawable's own centre,
            // so each particle spins in place.
            canvas.rotate(particle.angle, particle.width / 2, particle.height / 2);

            // Each particle has its own mutated drawable, so setting its filter here colours only
            // that particle.
            particle.drawable.setColorFilter(particle.colorFilter);
            particle.drawable.draw(canvas);
            canvas.restore();
        }

        // Requesting another draw at the end keeps particles moving every frame, independent of
        // the animator.
        invalidate();
    }

    /**
     * Uses the view's display metrics, whereas Particle, being static, converts with the system
     * metrics.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static final class Particle {
        final Drawable drawable;
        final int width, height;
        private final int viewWidth;
        final int viewHeight;
        int x, y;
        int angle;
        int speedX, speedY;
        ColorFilter colorFilter;

        int spin;
        int drift;

        float scale;

        private static final int[] colors = {0xFF188FFF, 0xFFCC008C, 0xFFFFD333};
        private static final Random random = new Random();
        private static final Resources systemResources = Resources.getSystem();

        /**
         * The width and height parameters are the view size; the fields of the same names hold the
         * drawable's intrinsic size.
         */
        Particle(Context context, int width, int height) {
            ComponentHolder.getComponent(context).getEventBus();
            // mutate gives this particle a drawable state of its own, so its colour filter does
            // not reach other users of the icon.
            drawable = DrawableCompat.wrap(ToastUtils.getDrawable(context, R.drawable.mischief_ic_boom_hashtag).mutate());
            this.width = drawable.getIntrinsicWidth();
            this.height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, this.width, this.height);

            viewWidth = width;
            viewHeight = height;

            reset();
        }

        void reset() {
            // x may start up to one drawable width past either side. y lies fully above the view,
            // for example in [-1000, -48] for a 1000px view and a 48px drawable.
            x = randomInt(-width, viewWidth + width);
            y = randomInt(-viewHeight, -height);

            // Speeds are 1–2dp across and 2–4dp down, converted to pixels and moved once per
            // frame.
            speedX = (int) dpToPx(randomInt(1, 2));
            speedY = (int) dpToPx(randomInt(2, 4));

            angle = (int) dpToPx(random.nextInt(360));
            spin = randomInt(1, 3);

            // nextFloat is in [0, 1), and % 0.5f maps it into [0, 0.5), so scale runs from 1.0 to
            // under 1.5. For example, 0.7 gives 1.2.
            scale = (random.nextFloat() % 0.5f) + 1.0f;

            drift = randomInt(-1, 1);

            // SRC_ATOP paints one of the three colours over the drawable's opaque pixels only.
            colorFilter = new PorterDuffColorFilter(colors[random.nextInt(colors.length)], PorterDuff.Mode.SRC_ATOP);
        }

        /**
         * Both ends are inclusive: randomInt(2, 4) uses a range of 3 and returns 2, 3 or 4. When
         * checkCondition yields false, the result stays max.
         */
        private static int randomInt(int min, int max) {
            int result = max;
            if (PreconditionUtils.checkCondition(max > min, "max must be greater than min")) {
                int range = max - min + 1;
                result = min + random.nextInt(range);
            }
            return result;
        }

        private static float dpToPx(float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, systemResources.getDisplayMetrics());
        }
    }
}
