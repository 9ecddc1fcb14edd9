/*
 * Shows the boom easter-egg layout inside a frame-holder binding. One second after the view is
 * created, a tap anywhere on the container closes the host activity, through ShowEasterEggRunnable
 * and then CloseEasterEggClickListener.
 */
package com.yahoo.iris.sdk.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.mobile.client.android.databinding.FrameHolderBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class BoomEasterEggFragment extends BaseFragment {
    /**
     * Package-private so the runnable can reach the container; it is set in onCreateView and is
     * null before that.
     */
    FrameHolderBinding binding;

    public static BoomEasterEggFragment newInstance() {
        return new BoomEasterEggFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.binding = (FrameHolderBinding) inflateBinding(layoutInflater, viewGroup, R.layout.mischief_fragment_boom_easter_egg);
        return this.binding.container;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The close-on-click listener is only attached after a short delay
        this.binding.container.postDelayed(new ShowEasterEggRunnable(this), 1000L);
    }

    @Override
    public final void setComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "easter_egg_settings_boom";
    }
}
