package com.yahoo.iris.sdk.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Simple progress bar whose color is read from its styled attributes, defaulting to the
 * {@code mischief_style_simple_progress_bar_color} theme attribute, or set in code via
 * {@link #setColor(int)}.
 */
public class SimpleFujiProgressBar extends FujiProgressBar {

    public SimpleFujiProgressBar(Context context) {
        this(context, null);
    }

    public SimpleFujiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFujiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                com.yahoo.mobile.client.android.iris.R.styleable.iris_SimpleFujiProgressBar,
                defStyleAttr,
                0
        );

        try {

            // Try to get a default attribute color value.
            toastUtils.get();
            // A result of 0 means the theme does not define the attribute, so the white default
            // stays.
            int defaultColorId = ToastUtils.resolveThemeAttrId(context, R.attr.mischief_style_simple_progress_bar_color);
            int defaultColorValue = Color.WHITE;
            if (defaultColorId != 0) {
                toastUtils.get();
                defaultColorValue = ContextCompat.getColor(context, defaultColorId);
            }

            // Get the styled color using the default attribute color, if any.
            int color = a.getColor(0, defaultColorValue);
            progressDrawable.setColor(color);

        } finally {
            // Recycled in finally so the TypedArray is returned even if resolving a color throws.
            a.recycle();
        }
    }

    @Override
    protected final void inject(ApplicationComponent component) {
        component.injectSimpleProgressBar(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the drawable over the whole canvas.
        progressDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        progressDrawable.draw(canvas);
        // Invalidating from onDraw schedules another frame, so the view redraws continuously while
        // it is attached and visible.
        invalidate();
    }

    public int getColor() {
        return progressDrawable.paint.getColor();
    }

    public void setColor(int color) {
        progressDrawable.setColor(color);
    }

}
