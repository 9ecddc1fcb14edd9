/*
 * Shrinks the page's animation row to nothing when the page becomes visible and restores its full
 * size when it is hidden.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.libs.account.R;

import java.util.concurrent.TimeUnit;

public final class RemoveAccountOnboardingFragment extends Fragment {
    protected View animationRow;

    public static RemoveAccountOnboardingFragment newInstance() {
        return new RemoveAccountOnboardingFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yahoo_account_remove_account_onboarding_layout,
                container, false);
        animationRow = view.findViewById(R.id.removeAccountOnboardingAnimationRow);

        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // animationRow is null until onCreateView, so visibility hints that come before the view
        // exists do nothing.
        if (animationRow != null) {
            if (isVisibleToUser) {
                // Waits 500 ms, then scales to zero over one second; resetting the scale to 1 when
                // hidden lets the animation play again next time.
                animationRow.animate().scaleX(0.0f).scaleY(0.0f).setStartDelay(500L)
                        .setDuration(TimeUnit.SECONDS.toMillis(1L));
            }
            else {
                // reset to the original scale
                animationRow.setScaleX(1.0f);
                animationRow.setScaleY(1.0f);
            }
        }
    }
}
