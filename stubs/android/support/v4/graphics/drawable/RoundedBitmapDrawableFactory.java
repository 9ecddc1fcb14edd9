// Stand-in for android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory (support
// library 25).
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class RoundedBitmapDrawableFactory {
    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        // res is ignored here; the library uses its density.
        return new RoundedBitmapDrawable(res, bitmap);
    }
}
