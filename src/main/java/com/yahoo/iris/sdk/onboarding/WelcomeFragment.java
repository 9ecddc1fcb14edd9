/*
 * Shows the welcome layout and wires its get-started button to a GetStartedClickListener built
 * from this fragment and the activity tracker in IrisSdk's config. The listener is attached in
 * onViewCreated, after onCreateView has inflated the binding, and detached in onDestroyView, so
 * the button stops pointing at the fragment once its view is gone.
 */
package com.yahoo.iris.sdk.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.mobile.client.android.databinding.GetStartedBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Welcome screen content: a get-started button that hands the activity to the SDK's activity
 * tracker, which signs in with a stored account.
 */
public final class WelcomeFragment extends BaseFragment {

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    Lazy<AnalyticsTracker> resultProvider;

    GetStartedBinding binding;

    @Override
    public void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "welcome";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so that onViewCreated and onDestroyView reach the same button.
        binding = inflateBinding(inflater, container, R.layout.mischief_fragment_welcome);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getStartedButton.setOnClickListener(
                new GetStartedClickListener(this, IrisSdk.getInstance().config.activityTracker));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is only set in onCreateView, so it is still null if that never ran.
        if (binding != null) {
            binding.getStartedButton.setOnClickListener(null);
        }
    }
}
