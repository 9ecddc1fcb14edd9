package com.yahoo.iris.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * A layout that holds an overlay text view. The overlay text view is inflated with this layout as
 * its parent but is not attached to it.
 */
public class TextOverlayFrameLayout extends FrameLayout {

    public final TextView overlayText;

    public TextOverlayFrameLayout(Context context) {
        this(context, (byte) 0);
    }

    /**
     * The unused byte only makes this signature differ from the public one-argument constructor.
     */
    private TextOverlayFrameLayout(Context context, byte ignored) {
        this(context, null, 0);
    }

    public TextOverlayFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing false for attachToRoot uses this layout only for layout params; the caller must
        // add overlayText to a parent itself.
        overlayText = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.mischief_overlay_text, this, false);
    }
}
