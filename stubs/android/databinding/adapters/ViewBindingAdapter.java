// Stand-in for android.databinding.adapters.ViewBindingAdapter of the data-binding runtime
// library (com.android.databinding:library), which no registry serves.
package android.databinding.adapters;

import android.view.View;

/**
 * Binding adapters for View attributes.
 */
public class ViewBindingAdapter {

    public static void setPaddingStart(View view, float paddingStart) {
        final int pixels = pixelsToDimensionPixelSize(paddingStart);
        // Unlike the library, this has no setPadding fallback before JELLY_BEAN_MR1.
        view.setPaddingRelative(pixels, view.getPaddingTop(), view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    // Follows the rounding of TypedValue.complexToDimensionPixelSize.
    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
