// Stand-in for android.support.design.widget.BottomSheetBehavior (design library 25): keeps the
// sheet's state and peek height and tells the callback of state changes.
package android.support.design.widget;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    final View mView;
    int mState = STATE_COLLAPSED;
    int mPeekHeight;
    public BottomSheetCallback mCallback;

    BottomSheetBehavior(View view) {
        mView = view;
    }

    // One behavior per sheet view (a keyed tag needs an app resource id, which the stand-in has not).
    private static final java.util.Map<View, BottomSheetBehavior<?>> BEHAVIORS = new java.util.WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Accepts any view, while the real from throws IllegalArgumentException unless the view is
        // a child of a CoordinatorLayout.
        BottomSheetBehavior<?> known = BEHAVIORS.get(view);
        if (known != null) {
            return (BottomSheetBehavior<V>) known;
        }
        BottomSheetBehavior<V> behavior = new BottomSheetBehavior<>(view);
        BEHAVIORS.put(view, behavior);
        return behavior;
    }

    public final void setPeekHeight(int peekHeight) {
        mPeekHeight = Math.max(0, peekHeight);
    }

    public final int getPeekHeight() {
        return mPeekHeight;
    }

    public final int getState() {
        return mState;
    }

    public final void setState(int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        // There is no settling animation, STATE_SETTLING or onSlide call here: the state applies
        // at once, and hidden means GONE.
        mView.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        if (mCallback != null) {
            mCallback.onStateChanged(mView, state);
        }
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        mCallback = callback;
    }
}
