package com.yahoo.mobile.client.share.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * TalkBack accessibility feature helper functions
 */
public final class AccessibilityUtils {

    /**
     * Force TalkBack to speak out certain message
     *
     * @param view The view.
     * @param stringToAnnounce String to announce.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void announce(View view, String stringToAnnounce) {
        // A null view makes this a silent no-op, so callers may pass views that are not yet
        // inflated.
        if (view == null) {
            return;
        }
        // View#announceForAccessibility is only available in JB+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On older releases nothing is announced and no error is raised.
            view.announceForAccessibility(stringToAnnounce);
        }
    }
}
