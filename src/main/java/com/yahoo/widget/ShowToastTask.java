/*
 * Puts new content into the shared toast container and, on the container's next layout pass,
 * either slides it up into view or, if it is already fully shown, just starts its animated icon.
 * The view, background, icon and margin are copied into the manager's holder even when no
 * container view exists, so a later show can attach them. Any pending dismiss is cancelled. When
 * asked, a new dismiss is scheduled, with its delay and the manager's expiry time taken from the
 * display duration plus the part of the slide still to play.
 */
package com.yahoo.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.yahoo.mobile.client.share.animatedview.AnimatedView;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

public final class ShowToastTask implements Runnable {

    final SuperToastManager manager;
    final View customView;
    final Drawable background;
    final AnimatedView animatedIcon;
    final boolean useLargeMargin;
    final int durationMillis;
    final boolean scheduleDismiss;

    public ShowToastTask(SuperToastManager manager, View customView, Drawable background, AnimatedView animatedIcon, boolean useLargeMargin, int durationMillis, boolean scheduleDismiss) {
        this.manager = manager;
        this.customView = customView;
        this.background = background;
        this.animatedIcon = animatedIcon;
        this.useLargeMargin = useLargeMargin;
        this.durationMillis = durationMillis;
        this.scheduleDismiss = scheduleDismiss;
    }

    @Override
    public void run() {
        // Returns without touching the holder when there is no live activity, so nothing is stored
        // for a later show either.
        if (Utils.isActivityGone(manager.activity)) {
            if (Log.logLevel <= android.util.Log.WARN) {
                Log.warn("FujiSuperToast", "Can't show toast. No active activity.");
            }
            return;
        }
        // Counts as hidden when there is no container or it has no height yet; the layout listener
        // then starts the toast pushed fully below its resting place.
        boolean wasHidden = (null == manager.container.toastView) || (manager.container.toastView.getHeight() == 0);

        manager.container.customView = customView;
        manager.container.customView.setId(customView.getId());

        if (null != manager.container.toastView) {
            // Replaces whatever the previous toast showed, so afterwards only this task's view is
            // attached.
            manager.container.toastView.removeAllViews();
            manager.container.toastView.addView(manager.container.customView);
        }

        manager.container.background = background;
        if (null != manager.container.toastView) {
            manager.container.toastView.setBackground(background);
        }

        manager.container.animatedIcon = animatedIcon;

        // apply the bottom margin
        if (null != manager.container.toastView) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) manager.container.toastView.getLayoutParams();
            // 12 dp normally, or 50 dp with the large margin, converted to pixels for this screen.
            int bottomMargin = (int) Utils.dipsToPixels(useLargeMargin ? 50 : 12, manager.container.toastView.getContext());
            params.bottomMargin = bottomMargin;
            manager.container.toastView.setLayoutParams(params);
            // Stored so prepareAnimators can include the margin in the slide distance and clip
            // height.
            manager.container.bottomMargin = bottomMargin;
        }

        // Drops the previous toast's pending dismiss so its timer can't hide this content early; a
        // new one is posted below only when scheduleDismiss is set.
        manager.handler.removeMessages(SuperToastManager.ToastHandler.DISMISS);

        final boolean finalWasHidden = wasHidden;

        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SuperToastManager manager = ShowToastTask.this.manager;
                final ViewGroup toast = manager.container.toastView;

                if (toast != null) {
                    // Removed first so the listener acts on a single layout pass, not on every
                    // later one.
                    toast.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (finalWasHidden) {
                        // Pushes a previously hidden toast down by its full height, the starting
                        // point of the slide-in.
                        manager.container.toastView.setTranslationY(manager.container.toastView.getHeight());
                    }

                    long dismissTime = durationMillis;

                    // Animates in when the toast has no height yet or is still offset; a toast
                    // with height sitting at translation 0 is already in place.
                    if (toast.getHeight() == 0 || toast.getTranslationY() != 0) {
                        // animate toast into view
                        manager.cancelAnimators();
                        manager.prepareAnimators(true);

                        manager.translationAnimator.addUpdateListener(new SlideInUpdateListener(manager));

                        manager.animatorSet.playTogether(manager.translationAnimator, manager.clipAnimator);
                        manager.animatorSet.start();

                        // The added time is scaled by how much already shows. With height 100 and
                        // translationY 40, 60 is visible, the share is 0.6 and 180 of the 300 ms
                        // is added. Right after the push-down the share is 0 and nothing is added.
                        // A zero height counts as fully visible and adds all 300 ms.
                        float toastVisibleAmount = manager.getToastHeight() - manager.container.toastView.getTranslationY();
                        float toastVisiblePercentage = ((toastVisibleAmount > manager.getToastHeight() || manager.getToastHeight() == 0) ? 1.0f : (toastVisibleAmount / manager.getToastHeight()));

                        dismissTime += (long) (SuperToastManager.ToastHandler.COLLAPSE_MILLIS * toastVisiblePercentage);
                    } else {
                        // just display since its in full view
                        if (manager.container.animatedIcon != null) {
                            // Starts 10 ms later and rechecks the icon, since the field can be
                            // replaced before the runnable runs.
                            manager.container.animatedIcon.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (manager.container.animatedIcon != null) {
                                        manager.container.animatedIcon.startPlayback();
                                    }
                                }
                            }, 10);
                        }
                    }

                    if (scheduleDismiss) {
                        // expireTime lets show on another activity re-post the dismiss for
                        // whatever time remains.
                        manager.expireTime = System.currentTimeMillis() + dismissTime;
                        manager.handler.sendMessageDelayed(manager.handler.obtainMessage(SuperToastManager.ToastHandler.DISMISS), dismissTime);
                    }
                }
            }
        };

        // Without a container the content is only stored; show lays it out later.
        if (null != manager.container.toastView) {
            manager.container.toastView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }

    }
}
