/*
 * Progress bar that draws its spinner inside a colored oval background and fades the spinner's
 * color back and forth between two theme colors. The constructor resolves all five theme
 * attributes in one call, then picks the start, end and background colors, falling back to other
 * theme colors. It builds a color animator that runs only between startProgress and stopProgress.
 * onSizeChanged works out an inset rectangle from the view width. onDraw paints the spinner into
 * that rectangle and asks for another frame each time.
 */
package com.yahoo.iris.sdk.widget.progressbar;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Themed progress bar whose colors are defined by the following attributes.
 *
 * <ul>
 *
 * <li><code>mischief_style_themed_progress_bar_color_bg</code>,
 * default=<code>?colorAccent</code></li>
 *
 * <li><code>mischief_style_themed_progress_bar_color_start</code>,
 * default=<code>?android:textColorPrimaryInverse</code></li>
 *
 * <li><code>mischief_style_themed_progress_bar_color_end</code>,
 * default=<code>?android:textColorPrimaryInverse</code></li>
 *
 * </ul>
 */
public class ThemedFujiProgressBar extends FujiProgressBar {

    /**
     * The order is fixed because the constructor reads the results by index. Indexes 0 to 2 are
     * the preferred start, end and background colors, index 3 is the fallback for start and end,
     * and index 4 is the fallback for the background.
     */
    private static final int[] themeAttrs = {
            R.attr.mischief_style_themed_progress_bar_color_start,
            R.attr.mischief_style_themed_progress_bar_color_end,
            R.attr.mischief_style_themed_progress_bar_color_bg,
            android.R.attr.textColorPrimaryInverse,
            R.attr.colorAccent
    };

    /**
     * Built once in the constructor, started by startProgress and cancelled by stopProgress.
     */
    private final ObjectAnimator colorAnimator;

    /**
     * Minimum spinner inset: 4 dp converted to pixels.
     */
    private int padding;
    /**
     * Null until the first onSizeChanged, which onDraw depends on having run.
     */
    private Rect bounds;

    public ThemedFujiProgressBar(Context context) {
        this(context, null);
    }

    public ThemedFujiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemedFujiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        toastUtils.get();
        // resolveColor treats a 0 entry as an unresolved attribute and uses the fallback entry
        // instead.
        int[] resourceIds = ToastUtils.resolveThemeAttrIds(context, themeAttrs);

        int startColor = resolveColor(context, resourceIds[0], resourceIds[3]);
        int endColor = resolveColor(context, resourceIds[1], resourceIds[3]);
        // The drawable starts at the start color, so before the animator runs it matches the
        // animator's first value.
        progressDrawable.setColor(startColor);

        // Animates the drawable's "color" property, which needs a matching setter on
        // SpinnerDrawable; ArgbEvaluator blends the channels instead of interpolating the raw
        // ints.
        colorAnimator = ObjectAnimator.ofObject(
                progressDrawable,
                "color",
                new ArgbEvaluator(),
                startColor,
                endColor
        );

        // Each pass takes 1350 ms. With infinite REVERSE repeats the color goes from start to end
        // and back again, a full cycle of 2700 ms.
        colorAnimator.setDuration(1350);
        colorAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        int bgColor = resolveColor(context, resourceIds[2], resourceIds[4]);
        // The oval fills the whole view as its background. Its color falls back to colorAccent
        // when the dedicated attribute is unresolved.
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(bgColor);
        setBackground(background);

        // For example, a density of 2 gives padding 8 px and an elevation of 8 px.
        float density = getResources().getDisplayMetrics().density;
        padding = (int) (4 * density);
        ViewCompat.setElevation(this, 4 * density);
    }

    private int resolveColor(Context context, int resId, int fallbackId) {
        toastUtils.get();
        return ContextCompat.getColor(context, resId != 0 ? resId : fallbackId);
    }

    @Override
    protected final void inject(ApplicationComponent component) {
        component.injectThemedProgressBar(this);
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        colorAnimator.start();
    }

    @Override
    public final void stopProgress() {
        super.stopProgress();
        // cancel leaves the drawable at whatever color the animation had reached.
        colorAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressDrawable.setBounds(bounds);
        progressDrawable.draw(canvas);
        // Invalidating on every draw keeps frames coming, so the spinner keeps animating.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset is the larger of padding and 15% of the width, rounded. For example, w=100 at
        // density 2 gives max(8, 15)=15, so the rect is (15, 15, 85, h-15). The width is used for
        // both axes.
        int p = Math.max(padding, (int) (0.15f * w + 0.5f));
        bounds = new Rect(p, p, w - p, h - p);
    }

}
