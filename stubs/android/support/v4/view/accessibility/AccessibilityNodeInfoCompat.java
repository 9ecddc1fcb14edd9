// Stand-in for android.support.v4.view.accessibility.AccessibilityNodeInfoCompat (support
// library 25): wraps the framework AccessibilityNodeInfo.
package android.support.v4.view.accessibility;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo mInfo;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        mInfo = info;
    }

    public AccessibilityNodeInfo unwrap() {
        return mInfo;
    }

    public void setContentDescription(CharSequence description) {
        mInfo.setContentDescription(description);
    }

    public void setText(CharSequence text) {
        mInfo.setText(text);
    }

    public void addAction(int action) {
        mInfo.addAction(action);
    }

    public void setBoundsInParent(Rect bounds) {
        mInfo.setBoundsInParent(bounds);
    }

    public void setClickable(boolean clickable) {
        mInfo.setClickable(clickable);
    }

    public void setClassName(CharSequence className) {
        mInfo.setClassName(className);
    }
}
