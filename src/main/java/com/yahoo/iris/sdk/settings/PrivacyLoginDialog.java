/*
 * Shows a progress dialog while a privacy dashboard request runs through LifecycleRegistry, then
 * opens the returned URI in a Custom Tab. onCreateDialog injects, starts the request and builds
 * the view in its progress state. The callback hands its outcome to the UI thread: success
 * launches the tab unless loginCancelled is set and then dismisses, while failure switches the
 * view to the error state. The retry button restarts the request, and both the cancel button and
 * onDestroyView set loginCancelled so that a late success opens nothing.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.valvatec.core.LifecycleRegistry;
import com.valvatec.core.dashboard.PrivacyDashboard;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ProgressErrorBinding;

import dagger.Lazy;

/**
 * A dialog which requests the privacy dashboard through the privacy SDK
 * and opens the result in a custom tab.
 */
public final class PrivacyLoginDialog extends DialogFragment {

    /**
     * Inflated in onCreateDialog and used by setLoading and onDestroyView.
     */
    private ProgressErrorBinding binding;

    Lazy<ToastUtils> toastUtilsProvider;

    /**
     * Package-private so CancelLoginClickListener can set it; it is written and read on the UI
     * thread, by click handlers, lifecycle callbacks and the posted success runnable.
     */
    boolean loginCancelled;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Comes first because setLoading, called below, uses toastUtilsProvider.
        ComponentHolder.getComponent(getActivity()).injectSettings(PrivacyLoginDialog.this);
        startLogin();
        binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.mischief_privacy_dashboard_loading_dialog, null, false);
        binding.retryButton.setOnClickListener(new RetryLoginClickListener(this));
        // false selects the progress state: the spinner runs and shows, and the error text and
        // retry button are gone.
        setLoading(false);
        return new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle(getString(R.string.mischief_settings_privacy_dashboard_loading_dialog_title))
                .setNegativeButton(getString(R.string.mischief_cancel), new CancelLoginClickListener(PrivacyLoginDialog.this))
                .create();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.progressBar.stopProgress();
        }
        // Any success that arrives after this point only dismisses and launches no tab.
        loginCancelled = true;
    }

    final void startLogin() {
        // Captured once here; the callbacks use this activity instead of calling getActivity()
        // again when they fire.
        final Activity activity = getActivity();
        PrivacyDashboard.Callback o = new PrivacyDashboard.Callback() {
            @Override
            public final void onSuccess(PrivacyDashboard.Result result) {
                // As the failure, the success may not arrive on the main thread, so it is posted
                // to it; the activity may have saved its state by then.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!loginCancelled) {
                            new CustomTabsIntent.Builder().build().launchUrl(activity, result.uri);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            }

            @Override
            public final void onFailure() {
                // Failure only switches the view to the error state, and the dialog stays open for
                // a retry or a cancel.
                activity.runOnUiThread(new LoginRetryRunnable(PrivacyLoginDialog.this));
            }
        };
        // The request is built from the activity, the login app id and the callback above, then
        // handed to LifecycleRegistry to run.
        PrivacyDashboard.Request.Builder builder = PrivacyDashboard.Request.builder(getActivity());
        builder.appId = getString(R.string.APP_ID_LOGIN);
        builder.callback = o;
        LifecycleRegistry.execute(new PrivacyDashboard.Request(builder, (byte) 0));
    }

    /**
     * true shows the error state (spinner stopped and hidden, error text and retry shown), and
     * false starts the spinner and hides the error text and retry. It needs both the binding and
     * the injected toastUtilsProvider in place first.
     */
    final void setLoading(boolean loading) {
        if (loading) {
            binding.progressBar.stopProgress();
            toastUtilsProvider.get().setVisibleOrGone(binding.progressBar, false);
            toastUtilsProvider.get().setVisibleOrGone(binding.errorText, true);
            toastUtilsProvider.get().setVisibleOrGone(binding.retryButton, true);
        } else {
            binding.progressBar.startProgress();
            toastUtilsProvider.get().setVisibleOrGone(binding.progressBar, true);
            toastUtilsProvider.get().setVisibleOrGone(binding.errorText, false);
            toastUtilsProvider.get().setVisibleOrGone(binding.retryButton, false);
        }
    }
}
