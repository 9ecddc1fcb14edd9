/*
 * Measures layouts outside any parent to estimate how many copies of a paragraph layout fit in the
 * display height.
 */
package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

public final class ViewUtils {
    /**
     * Integer division floors the result. Example: heightPixels 1920 and a 60-pixel paragraph give
     * 32. A measured height of 0 falls back to the paragraph text-size dimension, which keeps the
     * divisor nonzero.
     */
    public static int getLinesPerScreen(Context context, int paragraphLayout) {
        int paragraphHeight = inflateMeasured(context, paragraphLayout).getMeasuredHeight();
        if (paragraphHeight == 0) {
            paragraphHeight = context.getResources().getDimensionPixelSize(R.dimen.iris_text_size_paragraph);
        }
        return getScreenHeight(context) / paragraphHeight;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static View inflateMeasured(Context context, int layoutId) {
        // With a null root, the layout's own root layout params are not applied, and UNSPECIFIED
        // specs let the view take its natural size.
        View v = LayoutInflater.from(context).inflate(layoutId, null);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v;
    }
}
