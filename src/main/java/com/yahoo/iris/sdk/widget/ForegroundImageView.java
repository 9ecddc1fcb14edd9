package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picker tile image; the selection overlay is drawn as the view's foreground drawable
 * (android:foreground), on top of the picture.
 */
public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this constructor when the view is declared in a layout file, so it must
     * remain.
     */
    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
