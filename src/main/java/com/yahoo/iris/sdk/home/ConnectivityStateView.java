/*
 * Shows a connectivity banner whose text, icon, background and flags come from
 * ConnectivityViewModel through data binding. The view model maps each Session.ConnectionState
 * update onto its observable fields. The view watches the model's iconTint through a rebind
 * callback that wraps FadeDirectionAction, and setFadeDirection plays a short fade-in or a delayed
 * fade-out of the indicator container. Animators, text-switcher animations and the click listener
 * are set up on attach and ended or removed on detach, and setConnectivityViewModel swaps the
 * model, or sets null, after construction.
 */
package com.yahoo.iris.sdk.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.widget.SimpleAnimatorListener;
import com.yahoo.mobile.client.android.databinding.ConnectivityIndicatorBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Layout that displays the current connectivity state
 */
public class ConnectivityStateView extends LinearLayout {
    dagger.Lazy<ToastUtils> toolbarBinding;
    /**
     * Injected in the constructor; it inflates the layout and creates the iconTint subscription.
     */
    dagger.Lazy<DataBindingHelper2> textBinding;

    private final AnimatorSet fadeInAnimator = new AnimatorSet();
    private final AnimatorSet fadeOutAnimator = new AnimatorSet();
    ConnectivityViewModel viewModel;
    ActionCallback<View> iconBinding;

    /**
     * Callback registered on the current model's iconTint, kept so it can be removed when the
     * model is replaced.
     */
    private android.databinding.Observable.OnPropertyChangedCallback viewModelSubscription;
    private ConnectivityIndicatorBinding binding;

    public ConnectivityStateView(Context context) {
        this(context, null);
    }

    public ConnectivityStateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConnectivityStateView(Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);

        // Injection must run first because the inflate call below reads textBinding, which stays
        // null until it is injected.
        ComponentHolder.getComponent(context).injectConnectivityStateView(this);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attach-to-root set to true, so the indicator layout becomes a child of
        // this LinearLayout.
        binding = (ConnectivityIndicatorBinding) textBinding.get().inflate(layoutInflater, R.layout.mischief_view_connectivity_state, this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Fade-in runs for 500 ms from alpha 0 to 1 on the indicator container. Its start listener
        // sets showAnimation to true on the current model, if there is one.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.indicatorContainer, View.ALPHA, 0f, 1f);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.play(fadeIn);
        fadeInAnimator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (viewModel != null) {
                    viewModel.showAnimation.set(true);
                }
            }
        });

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.indicatorContainer, View.ALPHA, 1f, 0f);

        // Fade-out waits 1500 ms and then takes 1500 ms to go from alpha 1 to 0, so the banner
        // stays fully opaque for 1.5 s and is gone 3 s after start. Its end listener clears
        // showAnimation.
        fadeOutAnimator.setDuration(1500);
        fadeOutAnimator.setStartDelay(1500);
        fadeOutAnimator.play(fadeOut);
        fadeOutAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (viewModel != null) {
                    viewModel.showAnimation.set(false);
                }
            }
        });

        Context context = getContext();
        TextSwitcher textSwitcher = binding.statusSwitcher;
        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        in.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        out.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
        // setFactory adds the switcher's two child views, and a ViewSwitcher refuses more than
        // two. The factory is therefore installed only while the switcher is still empty, as on
        // the first attach.
        if (textSwitcher.getChildCount() == 0) {
            textSwitcher.setFactory(new ConnectivityViewFactory(this, context));
        }

        binding.indicatorContainer.setOnClickListener(new ConnectivityClickListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detach stops the progress bar and ends both animator sets so nothing keeps animating the
        // detached view. Ending a running fade-out also runs its end listener, which clears
        // showAnimation.
        binding.progressBar.stopProgress();

        fadeInAnimator.end();
        fadeOutAnimator.end();

        // Dropping the click listener releases the ConnectivityClickListener, which holds this
        // view.
        binding.indicatorContainer.setOnClickListener(null);
    }

    /**
     * Starts the fade-in animation for direction 1 and the fade-out animation for direction 2.
     * @param direction direction of fade animation
     */
    public void setFadeDirection(int direction) {
        // Ending the opposite set first keeps the two sets from animating alpha at the same time.
        // Values other than 1 and 2 do nothing.
        if (direction == 1) {
            fadeOutAnimator.end();
            fadeInAnimator.start();
        } else if (direction == 2) {
            fadeInAnimator.end();
            fadeOutAnimator.start();
        }
    }

    public void setConnectivityViewModel(ConnectivityViewModel newViewModel) {
        // Unsubscribe
        if (viewModel != null && viewModelSubscription != null) {
            // The old model's callback has to be removed before the field is overwritten;
            // otherwise it stays registered on the previous model's iconTint and keeps calling
            // into this view.
            viewModel.iconTint.removeOnPropertyChangedCallback(viewModelSubscription);
        }
        viewModel = newViewModel;
        // A null model is still passed to the binding; only the subscription step below is
        // skipped.
        binding.setState(viewModel);
        if (viewModel != null) {
            // Only iconTint is subscribed, so the fade reacts to tint changes and not to text or
            // flag changes.
            viewModelSubscription = textBinding.get().addRebindCallback(viewModel.iconTint, new FadeDirectionAction(this));
        }
    }

    /**
     * Holds the observable state behind the indicator layout. Each accepted updateState call
     * rewrites every field except statusBackground.
     */
    public static final class ConnectivityViewModel {
        public final ObservableField<String> statusText;
        public final ObservableField<Drawable> statusBackground;
        public final ObservableBoolean showProgress;
        public final ObservableBoolean showIcon;
        public final ObservableBoolean showRetry;
        public final ObservableBoolean showAnimation;
        public final ObservableBoolean showAlert;
        public final ObservableField<Drawable> statusIcon;
        public final ObservableInt iconTint;

        private final ActivityComponent appComponent;

        /**
         * Last accepted state. It starts as NONE and serves only to filter the first updates.
         */
        private Session.ConnectionState connectivityState;

        /**
         * Tint value written by the last accepted update, 0 at start; it is used to make the next
         * tint differ from this one.
         */
        private int lastIconState;

        dagger.Lazy<ToastUtils> toolbarBinding;


        public ConnectivityViewModel(ActivityComponent appComponent) {
            // Injection runs before the fields are built so that toolbarBinding is ready for
            // updateState.
            appComponent.inject(this);
            this.appComponent = appComponent;
            statusText = new ObservableField<>();
            statusBackground = new ObservableField<>();
            showProgress = new ObservableBoolean();
            statusIcon = new ObservableField<>();
            showIcon = new ObservableBoolean();
            showRetry = new ObservableBoolean();
            showAnimation = new ObservableBoolean();
            showAlert = new ObservableBoolean();
            iconTint = new ObservableInt();
            connectivityState = Session.ConnectionState.NONE;
            lastIconState = 0;
        }

        public final void updateState(Session.ConnectionState state, boolean isAirplane) {
            // Until some state has been accepted, CONNECTING and IDLE updates are dropped without
            // touching any field; any other state ends this phase.
            if (connectivityState == Session.ConnectionState.NONE
                    && ((state == Session.ConnectionState.CONNECTING || state == Session.ConnectionState.IDLE))) {
                // Ignore state transitions from NONE to CONNECTING or IDLE.
                return;
            }
            Context context = appComponent.getContext();
            String statusText = null;
            Drawable statusBackground = null;
            Drawable statusIcon = null;
            int iconTintColor = 0;
            boolean showProgress = false;
            boolean showIcon = false;
            boolean showRetry = false;
            boolean showAnimation = false;
            boolean showAlert = false;

            // Each case starts from cleared defaults, so anything a case does not set is reset to
            // null, false or 0. A state with no case clears every field except the background.
            switch (state) {
                case IDLE:
                    statusText = context.getString(R.string.mischief_connectivity_state_connected);
                    statusIcon = toolbarBinding.get().getDrawable(context, R.drawable.mischief_checkmark);
                    showAnimation = true;
                    showIcon = true;
                    // IDLE alternates the tint between 2 and 0: a last value of 2 gives 0 and
                    // anything else gives 2. Two IDLE updates in a row therefore write 2 and then
                    // 0.
                    iconTintColor = lastIconState == 2 ? 0 : 2;
                    break;
                // CONNECTING leaves the tint at 0, so if the previous tint was also 0, no change
                // is notified.
                case CONNECTING:
                    statusText = context.getString(R.string.mischief_connectivity_state_connecting);
                    showRetry = true;
                    showProgress = true;
                    showAnimation = true;
                    break;
                case UNAVAILABLE:
                    statusText = context.getString(R.string.mischief_connectivity_state_trying_to_connect);
                    statusBackground = toolbarBinding.get().getDrawable(context, R.drawable.mischief_bg_fuji_gradient_orange_alpha_90);
                    statusIcon = toolbarBinding.get().getDrawable(context, R.drawable.mischief_exclamation);
                    showIcon = true;
                    showAnimation = true;
                    // UNAVAILABLE and OFFLINE alternate between 1 and 0 in the same way. Together
                    // with the IDLE rule, every tint these three states write differs from the
                    // previous one, and ObservableInt notifies only on a change.
                    iconTintColor = lastIconState != 1 ? 1 : 0;
                    break;
                case OFFLINE:
                    statusText = context.getString(R.string.mischief_connectivity_state_offline);
                    statusBackground = toolbarBinding.get().getDrawable(context, R.drawable.mischief_bg_fuji_gradient_orange_alpha_90);
                    if (isAirplane) {
                        statusIcon = toolbarBinding.get().getDrawable(context, R.drawable.mischief_ic_airplane);
                    } else {
                        statusIcon = toolbarBinding.get().getDrawable(context, R.drawable.mischief_no_connection);
                    }
                    iconTintColor = lastIconState != 1 ? 1 : 0;
                    showAnimation = true;
                    showIcon = true;
                    showAlert = true;
                    break;
            }
            this.statusText.set(statusText);
            this.statusIcon.set(statusIcon);
            // A null background is not written, so IDLE and CONNECTING keep whatever background
            // the last UNAVAILABLE or OFFLINE update set.
            if (statusBackground != null) {
                this.statusBackground.set(statusBackground);
            }
            this.showProgress.set(showProgress);
            this.showIcon.set(showIcon);
            this.showRetry.set(showRetry);
            this.showAnimation.set(showAnimation);
            this.showAlert.set(showAlert);

            iconTint.set(iconTintColor);
            // Example: OFFLINE with a last value of 1 writes 0, and a following UNAVAILABLE then
            // writes 1.
            this.lastIconState = iconTintColor;
            connectivityState = state;
        }
    }
}
