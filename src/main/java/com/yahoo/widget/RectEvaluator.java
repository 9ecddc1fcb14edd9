package com.yahoo.widget;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 *
 * An evaluator for use with ValueAnimator for animating Rects.
 *
 */
public final class RectEvaluator implements TypeEvaluator{

    /**
     * Never assigned here, so each call to evaluate returns a new Rect.
     */
    private Rect mReusableRect; // Optional rect for reuse

    /**
     * Empty constructor. New rects will be generated using {@link #evaluate(float, Object, Object)}
     */
    public RectEvaluator() {
    }

    /**
     * This function returns the result of interpolating the supplied float values defining a rect
     *
     */
    @Override
    public final Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        Rect startRect = (Rect)startValue;
        Rect endRect = (Rect)endValue;

        // Each edge moves linearly and the result is truncated toward zero; for example, left 0 to
        // 10 at fraction 0.55 gives 5.
        final int left = startRect.left + (int)((endRect.left-startRect.left) * fraction);
        final int top = startRect.top + (int)((endRect.top-startRect.top) * fraction);
        final int right = startRect.right + (int)((endRect.right-startRect.right) * fraction);
        final int bottom = startRect.bottom + (int)((endRect.bottom-startRect.bottom) * fraction);

        if (mReusableRect == null) {
            return new Rect(left, top, right,bottom);
        } else {
            mReusableRect.set(left, top, right, bottom);
            return mReusableRect;
        }
    }
}
