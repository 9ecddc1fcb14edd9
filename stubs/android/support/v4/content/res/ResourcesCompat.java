// Stand-in for android.support.v4.content.res.ResourcesCompat (support library 26): the
// framework calls.
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

public final class ResourcesCompat {
    /**
     * Needs API 26 here; the support library also loads fonts on older levels.
     */
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
