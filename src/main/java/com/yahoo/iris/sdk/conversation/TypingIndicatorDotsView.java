/*
 * Custom view that draws three dots pulsing in a 1000 ms loop, with each dot 150 ms behind the one
 * before it. onDraw works out every dot's radius and alpha from the time since construction, then
 * calls invalidate, so the view redraws continuously while it is drawn. onMeasure asks for room
 * for three full-size dots and two gaps. onSizeChanged places the dot centers, so it must run
 * before meaningful drawing.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yahoo.mobile.client.android.mischief.R;

public class TypingIndicatorDotsView extends View {

    private float centerY;
    private float maxRadius;
    private float minRadius;
    private float dotPadding;

    /**
     * Fixed phase origin: every dot's timing is measured from this moment.
     */
    private long startTime = System.currentTimeMillis();
    private float[] dotX = { 0, 0, 0 };
    private Paint paint;
    private TimeInterpolator fadeInInterpolator;
    private TimeInterpolator fadeOutInterpolator;

    public TypingIndicatorDotsView(Context context) {
        this(context, null);
    }

    public TypingIndicatorDotsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypingIndicatorDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each styled attribute falls back to a dimension or color resource when it is not set.
        TypedArray a = context.obtainStyledAttributes(attrs,
                com.yahoo.mobile.client.android.styles.R.styleable.TypingIndicatorDotsView);

        Resources r = context.getResources();

        maxRadius = a.getDimension(2,
                r.getDimension(R.dimen.mischief_conversation_row_typing_max_radius));

        minRadius = a.getDimension(3,
                r.getDimension(R.dimen.mischief_conversation_row_typing_min_radius));

        dotPadding = a.getDimension(0,
                r.getDimension(R.dimen.mischief_conversation_row_typing_dot_padding));

        int color = a.getColor(1,
                getResources().getColor(R.color.mischief_style_smurfette));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        fadeInInterpolator = new LinearInterpolator();
        fadeOutInterpolator = new LinearInterpolator();

        // Recycled only after all attribute reads are done.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        paint.setAlpha(getAlpha(now));
        canvas.drawCircle(dotX[0], centerY, getRadius(now), paint);
        // The second and third dots use times shifted by 150 and 300 ms, which staggers the pulse.
        paint.setAlpha(getAlpha(now - 150));
        canvas.drawCircle(dotX[1], centerY, getRadius(now - 150), paint);
        paint.setAlpha(getAlpha(now - 300));
        canvas.drawCircle(dotX[2], centerY, getRadius(now - 300), paint);

        // Requests the next frame right away, which keeps the animation running.
        invalidate();
    }

    /**
     * Evaluates the current progress of the animation
     * @param now    current time in milliseconds
     * @return float value form 0 -> 1
     */
    private float getProgress(long now) {
        float p;
        // Position within the 1000 ms cycle.
        long d = (now - startTime) % 1000;
        // The last 300 ms of each cycle is a rest phase with progress 0. Before that, progress
        // rises linearly over 350 ms and falls over the next 350 ms. For example, d=175 gives
        // 2*175/700=0.5, d=350 gives 1, d=525 gives 2*(1-0.75)=0.5, and d=700 gives 0.
        if (d > 700) {
            return 0;
        } else if (d < 0.5f * 700) {
            p = fadeInInterpolator.getInterpolation(2f * d / 700);
        } else {
            p = fadeOutInterpolator.getInterpolation(2 * (1 - d / 700f));
        }
        return p;
    }

    private float getRadius(long now) {
        float p = getProgress(now);
        // Progress 0 gives minRadius, and progress 1 gives maxRadius.
        return minRadius + p * (maxRadius - minRadius);
    }

    private int getAlpha(long now) {
        // Maps progress 0 to 1 onto alpha 128 to 255, so a resting dot stays half visible: 0 gives
        // 128, and 1 gives 127+128=255.
        return (int) Math.ceil(getProgress(now) * 127) + 128;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        int h = resolveSizeAndState(getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight(), heightMeasureSpec, 1);
        setMeasuredDimension(w, h);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Three full diameters plus two gaps. For example, maxRadius 4 and dotPadding 3 give
        // 24+6=30.
        return Math.max(super.getSuggestedMinimumWidth(), (int) Math.ceil( 6 * maxRadius + 2 * dotPadding));
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Tall enough for one dot at its largest radius.
        return Math.max(super.getSuggestedMinimumHeight(), (int) Math.ceil(2 * maxRadius));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float paddingHeight = getPaddingTop() + getPaddingBottom();
        float avgRadius = (maxRadius + minRadius) / 2;
        // Centers the dots vertically inside the padded area.
        centerY = getPaddingTop() + (h - paddingHeight) / 2;
        dotX[0] = getPaddingLeft() + maxRadius;
        // Centers are spaced by the average diameter plus the padding. For example, radii of 4 and
        // 2 give an average of 3, so each center is 6+dotPadding to the right of the previous one.
        dotX[1] = dotX[0] + dotPadding + 2 * avgRadius;
        dotX[2] = dotX[1] + dotPadding + 2 * avgRadius;
    }
}
