/*
 * Holds the single toast container shared by all activities and moves it between them. show
 * attaches the container to an activity, re-adds stored content and re-posts the pending dismiss
 * for the time left. dismissForActivity detaches it when that activity goes away. ShowToastTask
 * fills the holder; prepareAnimators and the shared animatorSet drive each slide; ToastHandler's
 * DISMISS message on the main looper starts the slide-out. expireTime ties these together: it is
 * set when a dismiss is scheduled and cleared when one is handled.
 */
package com.yahoo.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.fuji.R;
import com.yahoo.mobile.client.share.animatedview.AnimatedView;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.widget.dialog.ConfirmDialogFragment;

import java.util.HashMap;

/**
 * Manager class for FujiSuperToast instances.
 */
public final class SuperToastManager {

    public interface ToastAnimationCallback {
    }

    public interface ToastDismissListener {
    }

    /**
     * Parent view, container, content and settings, kept so they can be reapplied after the
     * container is rebuilt for a new activity.
     */
    static final class ToastHolder {

        ViewGroup contentView;
        ViewGroup toastView;
        View customView;
        Drawable background;
        int bottomMargin;
        AnimatedView animatedIcon;

        public int getBottomMargin() {
            // -1 marks a missing container; prepareAnimators has already used toastView before
            // calling this.
            if (null == toastView) {
                return -1;
            }
            return bottomMargin;
        }

        public void reset() {
            // Clears the content but keeps the container and its background; toastView must be
            // non-null here.
            toastView.removeAllViews();

            customView = null;

            if (SuperToastManager.getInstance().dismissListener != null) {
                ToastDismissListener listener = SuperToastManager.getInstance().dismissListener;
            }
        }

    }

    private static final SuperToastManager INSTANCE = new SuperToastManager();

    final ToastHolder container;

    /**
     * Wall-clock millis at which the current toast should go, 0 once a dismiss has been handled.
     */
    long expireTime;

    public Activity activity;

    ObjectAnimator translationAnimator;
    ObjectAnimator clipAnimator;
    AnimatorSet animatorSet = new AnimatorSet();

    public final ToastHandler handler = new ToastHandler();

    public ToastAnimationCallback callback;
    private HashMap<String, ConfirmDialogFragment.ConfirmListener> listeners;

    ToastDismissListener dismissListener;

    public boolean animationEnabled = true;

    private SuperToastManager() {
        container = new ToastHolder();
    }

    public static synchronized SuperToastManager getInstance() {
        return INSTANCE;
    }

    /**
     * Attaches the toast container to the given activity. The container is added to contentView,
     * or to the activity's content view when contentView is null.
     */
    public final void show(final Activity activity, final boolean noAnimate, final ViewGroup contentView) {
        this.activity = activity;

        if (contentView == null) {
            container.contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        } else {
            container.contentView = contentView;
        }

        if (container.toastView == null) {
            container.toastView = (ViewGroup) LayoutInflater.from(activity.getApplicationContext()).inflate(
                    R.layout.fuji_super_toast_container, container.contentView, false);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.toastView.getLayoutParams();
            // The layout's own margin serves as the bottom margin until ShowToastTask sets one.
            container.bottomMargin = lp.bottomMargin;
        } else {
            // A reused container is detached from its previous parent and emptied before being
            // re-added.
            if (container.toastView.getParent() != null) {
                ((ViewGroup) container.toastView.getParent()).removeView(container.toastView);
            }
            container.toastView.removeAllViews();
        }

        container.toastView.setBackground(container.background);
        if (null != container.customView) {
            container.toastView.addView(container.customView);
        }

        container.contentView.addView(container.toastView);
        container.toastView.setClickable(true);

        final long now = System.currentTimeMillis();

        // A toast still within its display time is kept, and its dismiss is re-posted for the
        // remainder; expireTime 5000 ms ahead of now posts DISMISS with a 5000 ms delay. The
        // content is cleared instead when the time is up, or when animation is disabled and
        // noAnimate is false.
        if (now < expireTime) {
            if (animationEnabled || noAnimate) {
                // subtract container toastview height to hide the toast
                container.toastView.setTranslationY(-1 * container.toastView.getHeight());
                handler.sendMessageDelayed(handler.obtainMessage(ToastHandler.DISMISS), expireTime - now);
            } else {
                container.reset();
            }
        } else {
            container.reset();
        }

        // reattach fragment listeners
        if (null != listeners) {
            // Restores listeners of confirm dialogs that survived the activity change, found by
            // tag, and drops tags with no fragment; the activity must be a FragmentActivity for
            // the cast.
            for (String tag : listeners.keySet()) {
                ConfirmDialogFragment fragment = (ConfirmDialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);

                if (null != fragment) {
                    if (Log.logLevel <= android.util.Log.DEBUG) {
                        Log.debug("FujiSuperToast", "re-attaching " + tag + " listener");
                    }

                    fragment.listener = listeners.get(tag);
                } else {
                    listeners.remove(tag);
                }
            }
        }
    }

    /**
     * Removes the toast container's views from the view hierarchy.
     */
    public final void dismissForActivity(final Activity activity) {

        // Acts only for the activity the container is attached to; calls for any other activity
        // are ignored.
        if (activity == this.activity) {
            handler.removeMessages(ToastHandler.DISMISS);
            if (null != animatorSet) {
                // end() jumps a running slide to its final state and fires its end listeners.
                animatorSet.end();
            }

            // The container is dropped so the next show inflates a new one. customView, background
            // and expireTime stay, so show can put the same toast back.
            container.contentView = null;
            if (null != container.toastView) {
                container.toastView.removeAllViews();
                ((ViewGroup) container.toastView.getParent()).removeView(container.toastView);
                container.toastView = null;
            }

            this.activity = null;
        }
    }

    final int getToastHeight() {
        if (null != container.toastView) {
            return container.toastView.getHeight();
        } else {
            return 0;
        }
    }

    void prepareAnimators(final boolean animateIn) {
        final int toastHeight = container.toastView.getHeight();
        final int toastWidth = container.toastView.getWidth();

        // The slide distance covers the toast plus its bottom margin: height 120 and margin 36
        // give 156 px, and the open clip rect is full width by 156.
        final float pixelAmount = toastHeight + container.getBottomMargin();

        final Rect closedRect = new Rect(0, 0, toastWidth, 0);
        final Rect openRect = new Rect(0, 0, toastWidth, toastHeight + container.getBottomMargin());

        // Sliding in grows the clip from a zero-height rect to the open one; sliding out shrinks
        // it back.
        clipAnimator = ObjectAnimator.ofObject(container.toastView, "clipBounds", new RectEvaluator(), animateIn ? closedRect : openRect, animateIn ? openRect : closedRect);
        clipAnimator.setDuration(ToastHandler.COLLAPSE_MILLIS);

        View rootLayout = container.toastView.findViewById(R.id.root_layout);

        // The inner root layout moves from pixelAmount to 0 when sliding in, and from 0 to
        // pixelAmount when sliding out.
        translationAnimator = ObjectAnimator.ofFloat(rootLayout, "translationY", new float[] {animateIn ? pixelAmount : 0f, animateIn ? 0 : pixelAmount});
        translationAnimator.setDuration(ToastHandler.COLLAPSE_MILLIS);
    }

    final void cancelAnimators() {

        // Strips listeners left on the shared set and translationAnimator by the previous slide,
        // so a slide-out's end listener can't clear a toast now sliding in; the animators
        // themselves are not stopped here.
        if (null != translationAnimator && null != animatorSet) {
            animatorSet.removeAllListeners();
            translationAnimator.removeAllListeners();
            translationAnimator.removeAllUpdateListeners();
        }
    }

    public static final class ToastHandler extends Handler {

        static final int DISMISS = 1;
        /**
         * Length of each slide, in or out, in milliseconds; also added to the display time by
         * ShowToastTask.
         */
        static final long COLLAPSE_MILLIS = 300;

        public ToastHandler() {
            // Bound to the main looper, so DISMISS is handled on the UI thread whichever thread
            // sends it.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DISMISS:
                    // slide the toast out and clear the expiry time
                    SuperToastManager superToast = SuperToastManager.getInstance();
                    if (superToast.container.toastView == null)
                    {
                        if (Log.logLevel <= android.util.Log.WARN)
                        {
                            Log.warn("FujiSuperToast", "animateToastOut, mToastContainer is null");
                        }
                    }
                    else
                    {
                        superToast.cancelAnimators();
                        superToast.prepareAnimators(false /* animateIn */);

                        superToast.translationAnimator.addUpdateListener(new SlideOutUpdateListener(SuperToastManager.getInstance()));
                        superToast.animatorSet.addListener(new SlideOutEndListener(SuperToastManager.getInstance()));
                        superToast.animatorSet.playTogether(superToast.translationAnimator, superToast.clipAnimator);
                        superToast.animatorSet.start();
                    }

                    // Cleared even without a container, so a later show does not re-post this
                    // dismiss.
                    SuperToastManager.getInstance().expireTime = 0;
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

}
