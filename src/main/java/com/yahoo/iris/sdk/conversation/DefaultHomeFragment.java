/*
 * Fragment that inflates a connectivity-toolbar layout, hands the layout's toolbar to the host
 * activity and links a ConnectivityHelper to the layout's connectivity view. Android calls
 * onCreateView before onActivityCreated, so the binding exists when the helper is built. onDestroy
 * reverses this by detaching the layout's view model and unbinding the helper.
 */
package com.yahoo.iris.sdk.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.home.ConnectivityHelper;
import com.yahoo.iris.sdk.home.ConnectivityStateView;
import com.yahoo.iris.sdk.home.ToolbarOwner;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.databinding.ConnectivityToolbarBinding;

public final class DefaultHomeFragment extends BaseFragment {

    private ConnectivityToolbarBinding binding;
    private ConnectivityHelper homeHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding stays null until this runs, hence the null checks in onDestroy().
        binding = (ConnectivityToolbarBinding) inflateBinding(inflater, container,
                com.yahoo.mobile.client.android.mischief.R.layout.mischief_fragment_no_conversation);
        return binding.getRoot();
    }

    @Override
    public final void setComponent(ActivityComponent screenComponent) {
        //inject runtime data
        screenComponent.inject(this);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // After the base call, the host activity must implement ToolbarOwner or the cast below
        // throws ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((ToolbarOwner) getActivity()).setToolbar(binding.toolbar);

        homeHelper = new ConnectivityHelper(screenComponent, binding.connectivityView);
        // The layout's view model is the helper's airplaneModeHandler, set before bind() is called
        // on the helper.
        binding.setViewModel(homeHelper.airplaneModeHandler);
        homeHelper.bind();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The cast gives the null the view-model type that setViewModel takes, detaching the
        // layout from the handler.
        if (binding != null)
            binding.setViewModel((ConnectivityStateView.ConnectivityViewModel) null);
        // homeHelper stays null if the fragment is destroyed before onActivityCreated ran, so
        // unbind() is skipped then.
        if (homeHelper != null)
            homeHelper.unbind();
    }

    @Override
    public final String getScreenName() {
        return "default_home";
    }
}
