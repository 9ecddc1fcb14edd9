package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.libs.account.R;

import java.util.concurrent.TimeUnit;

/**
 * First page of the manage accounts tutorial: shows an account row being toggled off, which the
 * list draws at half opacity.
 */
public final class ToggleAccountOnboardingFragment extends Fragment {
    protected View animationRow;

    public static ToggleAccountOnboardingFragment newInstance() {
        return new ToggleAccountOnboardingFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yahoo_account_toggle_account_onboarding_layout,
                container, false);
        animationRow = view.findViewById(R.id.toggleAccountOnboardingAnimationRow);

        return view;
    }

    /**
     * Visibility hint callback: the row dims each time the page becomes visible and is restored
     * when it is hidden.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // animationRow stays null until onCreateView has run, so a hint that arrives earlier has
        // no effect.
        if (animationRow != null) {
            if (isVisibleToUser) {
                // Fades to half opacity over 1000 ms, starting 500 ms after the page becomes
                // visible.
                animationRow.animate().alpha(0.5f).setStartDelay(500L)
                        .setDuration(TimeUnit.SECONDS.toMillis(1L));
            }
            else {
                // Full opacity is restored at once, so the next time the page is shown it animates
                // from 1.0 again.
                animationRow.setAlpha(1.0f);
            }
        }
    }
}
