/*
 * Plain view whose only job is its background: one styled int attribute picks between a
 * dark-to-light and a light-to-dark shadow drawable.
 */
package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

public class ShadowView extends View {

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = getContext()
                .obtainStyledAttributes(attrs, com.yahoo.mobile.client.android.sdk.R.styleable.iris_ShadowView);
        try {
            // The attribute defaults to 0 when unset, which gives the dark-to-light drawable; any
            // other value gives light-to-dark.
            if (a.getInt(0, 0) == 0) {
                setBackgroundResource(R.drawable.mischief_shadow_view_dark_to_light);
            } else {
                setBackgroundResource(R.drawable.mischief_shadow_view_light_to_dark);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
