// Stand-in for android.support.design.widget.Snackbar (design library 25): a short message (and
// optional action) shown at the bottom of the given parent for a while.
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final TextView mMessageView;
    private final TextView mActionView;
    private final int mDuration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new LinearLayout(parent.getContext());
        mMessageView = new TextView(parent.getContext());
        mMessageView.setText(text);
        mActionView = new TextView(parent.getContext());
        mActionView.setVisibility(View.GONE);
        mView.addView(mMessageView);
        mView.addView(mActionView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Takes the view or its direct parent; the library searches up for a CoordinatorLayout or
        // content frame.
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        mActionView.setText(text);
        mActionView.setVisibility(View.VISIBLE);
        mActionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public View getView() {
        return mView;
    }

    /**
     * Shows at once with no one-at-a-time queue, unlike the library.
     */
    public void show() {
        if (mParent instanceof FrameLayout) {
            mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            mParent.addView(mView);
        }
        if (mDuration != LENGTH_INDEFINITE) {
            new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, mDuration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        mParent.removeView(mView);
    }
}
