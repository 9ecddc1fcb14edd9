/*
 * Click handler for the suggestions row. It records a tap, asks the settings holder to open a
 * fixed forum address from the fragment's activity, and then dismisses the sheet.
 */
package com.yahoo.iris.sdk.home.feedback;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;

final class SuggestionsClickListener implements View.OnClickListener {

    /**
     * The feedback fragment.
     */
    private final FeedbackActionsFragment feedbackFragment;

    /*package*/ SuggestionsClickListener(FeedbackActionsFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public final void onClick(View p1) {
        feedbackFragment.analytics.get();

        AnalyticsTracker.trackTap("user_settings_uservoice", "user_settings", null);

        DocsPadDependencies docsPadDependencies = feedbackFragment.userVoiceHelper.get();
        FragmentActivity activity = feedbackFragment.getActivity();
        // The activity comes from the fragment at click time and is passed straight to openUrl.
        docsPadDependencies.settingsHolder.get().openUrl(activity, "https://feedback.example/forums");

        feedbackFragment.dismiss();
    }
}
