// Stand-in for android.support.graphics.drawable.VectorDrawableCompat (support library 25): the
// framework vector drawable loaded from resources.
package android.support.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class VectorDrawableCompat {
    public static Drawable create(Resources res, int resId, Resources.Theme theme) {
        return res.getDrawable(resId, theme);
    }
}
