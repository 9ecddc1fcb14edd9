/*
 * An ImageView that displays a SpinnerDrawable built with this view. It starts or stops the
 * drawable as the view attaches to or detaches from a window, and as its visibility switches
 * between shown and GONE or INVISIBLE.
 */
package com.yahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FujiProgressBar extends ImageView {
    SpinnerDrawable spinner;

    /**
     * Each constructor calls its own superclass constructor and then initSpinner(), instead of
     * chaining, so the drawable is created once per view.
     */
    public FujiProgressBar(Context context) {
        super(context);
        initSpinner();
    }

    public FujiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    public FujiProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpinner();
    }

    private void initSpinner() {
        spinner = new SpinnerDrawable(getContext(), this);
        setImageDrawable(spinner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spinner.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spinner.stop();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The null check covers a visibility callback that arrives before initSpinner() has run
        // inside the constructor.
        if (spinner != null) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                spinner.stop();
            } else {
                spinner.start();
            }
            postInvalidate();
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // Skips the work when the visibility is unchanged.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (spinner != null) {
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    spinner.stop();
                } else {
                    spinner.start();
                }
                postInvalidate();
            }
        }
    }
}
