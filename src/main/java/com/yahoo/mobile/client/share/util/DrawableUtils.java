/*
 * Loads a drawable resource and tints it with a color resource, and reads the debuggable flag from
 * the application info; both methods keep no state and depend only on the Context passed in.
 */
package com.yahoo.mobile.client.share.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

public final class DrawableUtils {

    private static Set<Integer> ids = new HashSet<>();

    /**
     * Tint drawable resource to the given color.
     */
    public static Drawable tintDrawable(Context context, int resourceId, int color) {
        Resources resources = context.getResources();
        Drawable iconDrawable;

        // From Lollipop on, the overload that takes a theme is used so theme attributes inside the
        // drawable resolve; older levels offer only the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconDrawable = resources.getDrawable(resourceId, context.getTheme());
        } else {
            iconDrawable = resources.getDrawable(resourceId);
        }

        if (iconDrawable != null) {
            // mutate() gives this drawable its own state, so the filter does not tint other
            // drawables loaded from the same resource; color is a color resource id, resolved by
            // ContextCompat.
            iconDrawable.mutate().setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
        }
        return iconDrawable;
    }

    /**
     * Get whether app is debuggable
     * @return true if the debuggable flag is set
     */
    public static boolean isDebuggable(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
