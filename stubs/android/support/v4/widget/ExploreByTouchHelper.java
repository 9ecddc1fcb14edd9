// Stand-in for android.support.v4.widget.ExploreByTouchHelper (support library 25): exposes
// virtual views of a host view to accessibility services.
package android.support.v4.widget;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * getAccessibilityNodeProvider is not overridden and returns null, so services never see the
 * virtual views; the library returns a provider built from these callbacks.
 */
public abstract class ExploreByTouchHelper extends AccessibilityDelegateCompat {
    public static final int INVALID_ID = Integer.MIN_VALUE;
    public static final int HOST_ID = View.NO_ID;

    private final View mHost;

    public ExploreByTouchHelper(View host) {
        mHost = host;
    }

    protected abstract int getVirtualViewAt(float x, float y);

    protected abstract void getVisibleVirtualViews(List<Integer> virtualViewIds);

    protected abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);

    protected abstract boolean onPerformActionForVirtualView(int virtualViewId, int action, android.os.Bundle arguments);

    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
    }

    public final boolean sendEventForVirtualView(int virtualViewId, int eventType) {
        // Events go out even with accessibility off, and host events pass through
        // onPopulateEventForVirtualView; the library returns false when disabled and fills host
        // events from the host.
        if (virtualViewId == INVALID_ID || mHost.getParent() == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(mHost, virtualViewId);
        onPopulateEventForVirtualView(virtualViewId, event);
        return mHost.getParent().requestSendAccessibilityEvent(mHost, event);
    }

    private int mHoveredVirtualViewId = INVALID_ID;

    public final boolean dispatchHoverEvent(android.view.MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_HOVER_MOVE:
            case android.view.MotionEvent.ACTION_HOVER_ENTER:
                int virtualViewId = getVirtualViewAt(event.getX(), event.getY());
                if (mHoveredVirtualViewId != virtualViewId) {
                    int previous = mHoveredVirtualViewId;
                    mHoveredVirtualViewId = virtualViewId;
                    sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                    sendEventForVirtualView(previous, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                }
                return virtualViewId != INVALID_ID;
            case android.view.MotionEvent.ACTION_HOVER_EXIT:
                if (mHoveredVirtualViewId != INVALID_ID) {
                    int previous = mHoveredVirtualViewId;
                    mHoveredVirtualViewId = INVALID_ID;
                    sendEventForVirtualView(previous, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final void invalidateRoot() {
        sendEventForVirtualView(HOST_ID, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    AccessibilityNodeInfoCompat createNodeForChild(int virtualViewId) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(mHost, virtualViewId);
        AccessibilityNodeInfoCompat node = new AccessibilityNodeInfoCompat(info);
        onPopulateNodeForVirtualView(virtualViewId, node);
        return node;
    }
}
