// Stand-in for android.support.v4.os.BuildCompat (support library 25).
package android.support.v4.os;

import android.os.Build;

public class BuildCompat {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
