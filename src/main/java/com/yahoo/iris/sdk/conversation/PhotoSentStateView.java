/*
 * Overlay on a photo message that shows send progress. It stays hidden until a state is set. A
 * local state shows a progress bar. Moving from an earlier state to partial or complete swaps the
 * bar for a check mark, fades the whole view out and then hides it. reset returns the view to its
 * initial state so it can be reused. The constructor injects dependencies through the activity
 * component, so the context must be an IrisActivity.
 */
package com.yahoo.iris.sdk.conversation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.SimpleAnimatorListener;
import com.yahoo.iris.sdk.widget.progressbar.SimpleFujiProgressBar;
import com.yahoo.mobile.client.android.mischief.R;

public class PhotoSentStateView extends FrameLayout {

    /**
     * Current state of view. Requires a state id
     */
    private int state = 0;

    private View checkView;
    private SimpleFujiProgressBar progressBar;
    private ObjectAnimator animator;

    /**
     * Filled by the injection in the constructor, which must happen before the check drawable is
     * loaded below.
     */
    dagger.Lazy<ToastUtils> badgeHelper;

    public PhotoSentStateView(Context context) {
        this(context, null);
    }

    public PhotoSentStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSentStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((IrisActivity) context).getActivityComponent().inject(this);

        // The view starts hidden; only setState makes it visible.
        setVisibility(GONE);
        setBackgroundResource(R.drawable.mischief_overlay_photo_like);

        progressBar = new SimpleFujiProgressBar(context);
        progressBar.setColor(ContextCompat.getColor(context, R.color.mischief_style_white));

        checkView = new View(context);
        badgeHelper.get();
        checkView.setBackground(ToastUtils.getDrawable(context, R.drawable.mischief_ic_progress_check_white));

        // Both children share the same size and bottom-right position, so the check mark covers
        // the spot where the progress bar was.
        FrameLayout.LayoutParams layoutParams = getChildrenLayoutParams();
        addChildView(progressBar, layoutParams);
        addChildView(checkView, layoutParams);
    }

    @SuppressLint("RtlHardcoded")
    private FrameLayout.LayoutParams getChildrenLayoutParams() {
        FrameLayout.LayoutParams layoutParams;
        Resources res = getResources();
        int size = res.getDimensionPixelSize(R.dimen.iris_conversation_message_state_indicator_size);
        layoutParams = new FrameLayout.LayoutParams(size, size);
        // Uses fixed RIGHT instead of END, so the indicator stays in the bottom-right corner in
        // either layout direction.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin
                = layoutParams.rightMargin
                = res.getDimensionPixelSize(R.dimen.mischief_margin_12dp);
        return layoutParams;
    }

    /**
     * Each child starts out GONE; setState reveals the one that is needed.
     */
    private void addChildView(View progressBar1, FrameLayout.LayoutParams layoutParams) {
        addView(progressBar1, layoutParams);
        progressBar1.setVisibility(GONE);
    }

    /**
     * Maps "partial", "complete" and "local" to state attributes. Any other name fails the
     * precondition and, if the check returns, falls back to complete.
     */
    public static int getStateIdFromName(String name) {
        switch (name) {
            case "partial":
                return R.attr.iris_state_message_sent_status_partial;
            case "complete":
                return R.attr.iris_state_message_sent_status_complete;
            case "local":
                return R.attr.iris_state_message_sent_status_local;
            default:
                PreconditionUtils.checkCondition(false, "invalid loading state");
                return R.attr.iris_state_message_sent_status_complete;
        }
    }

    /**
     * Sets the state of the view.
     * @param state must correspond to a valid state id
     */
    public void setState(int state) {
        // Repeating the current state is ignored, so the fade-out is not restarted.
        if (state == this.state) return;

        PreconditionUtils.checkCondition(
                state == R.attr.iris_state_message_sent_status_complete
                        || state == R.attr.iris_state_message_sent_status_local
                        || state == R.attr.iris_state_message_sent_status_partial, "invalid state id");

        // For display purposes, partial counts as finished, just as complete does.
        boolean complete = state == R.attr.iris_state_message_sent_status_partial
                || state == R.attr.iris_state_message_sent_status_complete;

        // The check-and-fade runs only when an earlier state was set. For example, after a reset
        // (state 0), setState(complete) takes neither branch, so the view stays hidden and only
        // the state is recorded.
        if (complete && this.state != 0) {
            progressBar.hideLoading();
            checkView.setVisibility(View.VISIBLE);
            // Fades the whole view from alpha 1 to 0, and the end listener then hides it.
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                    .setDuration(getContext().getResources().getInteger(R.integer.iris_anim_duration_extra_long));
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideChildren();
                }
            });
            animator.start();
            setVisibility(VISIBLE);
        } else if (!complete) {
            setVisibility(VISIBLE);
            progressBar.showLoading();
        }
        this.state = state;
    }

    /**
     * Hide all children views.
     */
    /* package */ final void hideChildren() {
        checkView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    /**
     * Reset the view, hide all views and remove any animations.
     */
    public final void reset() {
        // With state back at 0, the next complete state is treated as having no earlier state and
        // shows no animation.
        state = 0;
        hideChildren();
        progressBar.stopProgress();

        if (animator != null) {
            // Listeners are removed before cancel, because cancelling also fires the end callback
            // and would otherwise run hideChildren.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            // Undoes a partial or finished fade so that the next use is fully visible.
            setAlpha(1f);
        }
    }
}
