/*
 * Shows a separator that is either a thin line or a shadow, both inflated from one layout into
 * this FrameLayout. setType(0) shows the line and hides the shadow, setType(1) does the reverse,
 * and any other value changes nothing.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import comms.yahoo.com.gifpicker.R;

public class GifSeparatorView extends FrameLayout {
    private View separatorLine;
    private View separatorShadow;

    public GifSeparatorView(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors default to the line. The three-argument constructor
     * does not call setType, so visibility there is whatever the inflated layout sets.
     */
    public GifSeparatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // by default we have line
        setType(0);
    }

    public GifSeparatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating attaches the layout to this frame, so the findViewById lookups after it can
        // find both children.
        inflate(context, R.layout.gifpicker_separator_view, this);
        separatorLine = findViewById(R.id.separator_line);
        separatorShadow = findViewById(R.id.separator_shadow);
    }

    public void setType(int type) {
        switch (type) {
            case 0:
                separatorLine.setVisibility(View.VISIBLE);
                separatorShadow.setVisibility(View.GONE);
                break;
            case 1:
                separatorShadow.setVisibility(View.VISIBLE);
                separatorLine.setVisibility(View.GONE);
                break;
        }
    }
}
