// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2, not served by a registry;
// only PhotoView 1.x, in another package, is). The slideshow only uses it as the ImageView that
// shows a photo full screen and takes taps; pinch zoom is not rebuilt.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for one photo of the slideshow, scaled to fit the view.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
