/*
 * Builds the view tree for one toast. The toast layout is inflated without a parent, and its
 * message, button, icon and animated-icon views are exposed as fields for callers to fill in. The
 * constructor also gives the progress bar its drawable and widens the button's touch area.
 */
package com.yahoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.mobile.client.android.fuji.R;
import com.yahoo.mobile.client.share.animatedview.AnimatedView;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * A toast view that appears from the bottom of the screen.
 */
public final class SuperToast {

    /**
     * Called by the button's click listener after it requests the dismiss.
     */
    public interface ToastActionListener {
        void onActionClick();
    }

    public AnimatedView animatedIcon;
    public Context context;
    public final ImageView iconView;
    public final FrameLayout iconContainer;
    public final TextView messageView;
    public final TextView buttonView;
    public final ViewGroup root;
    public int buttonResource;
    public int iconResource;
    public int priority = -1;
    public boolean cancelable = true;
    public boolean dismissOnTouch = true;
    public boolean showProgress = false;

    private FujiSuperToastProgressBar progressBar;

    @SuppressLint("InflateParams")
    public SuperToast(Context context) {
        this.context = context;

        // Inflated with a null parent, so the root's layout attributes wait until the view is
        // added somewhere; the lint warning for this is suppressed.
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fuji_super_toast, null);
        messageView = (TextView) root.findViewById(R.id.toast_message);
        buttonView = (TextView) root.findViewById(R.id.toast_button);
        iconContainer = (FrameLayout) root.findViewById(R.id.toast_icon_container);
        iconView = (ImageView) root.findViewById(R.id.toast_icon);
        animatedIcon = (AnimatedView) root.findViewById(R.id.toast_animated_icon);

        progressBar = (FujiSuperToastProgressBar) root.findViewById(R.id.fuji_progress_bar);
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.fuji_super_toast_progress_bar));

        // A dimension resource id, passed unchanged as the extra area for all four sides.
        int extra = R.dimen.fuji_super_toast_button_extra_touch_area;

        Runnable touchDelegateRunnable = Utils.expandTouchArea(context, root, buttonView, extra, extra, extra, extra);
        showProgress = false;
        // Posted to root instead of run now, so the delegate setup runs later from the view's
        // queue, not during construction.
        root.post(touchDelegateRunnable);
    }
}
