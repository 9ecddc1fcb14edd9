/*
 * Inflates the catastrophic error layout through its binding and takes its dependencies from the
 * activity component when setComponent is called. It wires the retry and account buttons to
 * listeners that hold this fragment. The binding is filled in onCreateView; the listeners are
 * attached only after the view exists and cleared when it is destroyed.
 */
package com.yahoo.iris.sdk.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.databinding.RetryAccountsBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Shown when signing in fails: retry asks for another sign-in attempt, and the accounts button
 * opens the account switcher.
 */
public final class LoginErrorFragment extends BaseFragment {

    public static LoginErrorFragment newInstance() {
        return new LoginErrorFragment();
    }

    Lazy<EventBus> eventBusProvider;
    Lazy<ToastUtils> viewUtilsProvider;

    RetryAccountsBinding binding;

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "login_error";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, R.layout.mischief_catastrophic_error);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set in onViewCreated, after onCreateView has filled binding, so binding is non-null
        // here.
        binding.retryButton.setOnClickListener(new RetryLoginClickListener(this));
        binding.manageAccountsButton.setOnClickListener(
                new ShowAccountsClickListener(this, IrisSdk.getInstance().config.activityTracker));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy with no created view. Clearing the listeners drops their
        // hold on this fragment, which can outlive its view.
        if (binding != null) {
            binding.retryButton.setOnClickListener(null);
            binding.manageAccountsButton.setOnClickListener(null);
        }
    }
}
