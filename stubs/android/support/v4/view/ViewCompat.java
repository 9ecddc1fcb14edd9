// Stand-in for android.support.v4.view.ViewCompat (support library 25): the framework calls.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
        v.setAccessibilityDelegate(delegate == null ? null : delegate.mBridge);
    }

    /**
     * Calls framework methods that need API 21, where the library checks the API level first.
     */
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }
}
