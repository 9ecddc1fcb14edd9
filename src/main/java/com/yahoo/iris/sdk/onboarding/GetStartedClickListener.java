/*
 * On a click it calls get() on the fragment's lazily injected resultProvider and logs the tap
 * through AnalyticsTracker.trackTap. It then hands a weak reference to the fragment's activity to
 * the ActivityTracker.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Activity;
import android.view.View;

import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

import java.lang.ref.WeakReference;

final class GetStartedClickListener implements View.OnClickListener {
    private final WelcomeFragment fragment;
    private final ActivityTracker router;

    @Override
    public final void onClick(View view) {
        fragment.resultProvider.get();
        AnalyticsTracker.trackTap("welcome_get_started", "welcome", null);
        router.releaseActivityReference(new WeakReference<Activity>(fragment.getActivity()));
    }

    GetStartedClickListener(WelcomeFragment fragment, ActivityTracker router) {
        this.fragment = fragment;
        this.router = router;
    }
}
