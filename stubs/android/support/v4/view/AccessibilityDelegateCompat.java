// Stand-in for android.support.v4.view.AccessibilityDelegateCompat (support library 25): bridges
// to the framework View.AccessibilityDelegate.
package android.support.v4.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityDelegateCompat {
    final View.AccessibilityDelegate mBridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            AccessibilityDelegateCompat.this.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
        }

        @Override
        public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
            return AccessibilityDelegateCompat.this.getAccessibilityNodeProvider(host);
        }
    };

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Unless a subclass overrides this, it calls back through mBridge into itself, whereas the
        // library hands the node to a plain framework delegate.
        mBridge.onInitializeAccessibilityNodeInfo(host, info.unwrap());
    }

    AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return null;
    }
}
