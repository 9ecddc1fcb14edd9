/*
 * An ImageView that shows a FujiSpinnerDrawable and ties its animation to the view's lifecycle.
 * Attaching to a window starts the spinner and detaching stops it. Becoming GONE or INVISIBLE also
 * stops it, and any other visibility starts it again.
 */
package com.yahoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DottedFujiProgressBar extends ImageView {
    FujiSpinnerDrawable spinner;


    public DottedFujiProgressBar(Context context) {
        this(context, null);
    }

    public DottedFujiProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedFujiProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The one- and two-argument constructors delegate here, so the view can be built in code
        // or inflated from a layout.
        this.spinner = new FujiSpinnerDrawable(getContext());
        this.setImageDrawable(spinner);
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
       // spinner is assigned only after the superclass constructor returns, so this skips any
       // visibility callback that arrives before then.
       if(spinner == null){
           return;
       }
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            spinner.stop();
        } else {
            spinner.start();
        }

        invalidate();
    }


    @Override
    public void setVisibility(int visibility) {
        // Acts only on a real change. The drawable's start() does nothing once its animators are
        // started, so a second start from onVisibilityChanged is ignored.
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
