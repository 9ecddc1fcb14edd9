/*
 * Unlike ManageAccountsClickListener, it uses the ActivityTracker passed in by the caller rather
 * than the one in the IrisSdk config, and records no analytics; a tap only hands the tracker a
 * weak reference to the fragment's activity.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Activity;
import android.view.View;

import com.yahoo.iris.sdk.ActivityTracker;

import java.lang.ref.WeakReference;

final class ShowAccountsClickListener implements View.OnClickListener {

    private final LoginErrorFragment fragment;
    private final ActivityTracker accountsLauncher;

    ShowAccountsClickListener(LoginErrorFragment fragment, ActivityTracker accountsLauncher) {
        this.fragment = fragment;
        this.accountsLauncher = accountsLauncher;
    }

    @Override
    public void onClick(View v) {
        accountsLauncher.setActivityReference(new WeakReference<Activity>(fragment.getActivity()));
    }
}
