// Stand-in for android.support.v4.graphics.drawable.DrawableCompat (support library 25): the
// framework calls.
package android.support.v4.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    /**
     * Returns the same drawable on every API level, while the library wraps it below API 23.
     */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static ColorFilter getColorFilter(Drawable drawable) {
        return drawable.getColorFilter();
    }
}
