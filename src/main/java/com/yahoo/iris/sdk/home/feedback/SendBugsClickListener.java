/*
 * Click handler for the send-bugs row. It records a tap, collects the current user's token, and
 * opens the feedback screen if one can be shown. In every case it then closes the sheet.
 */
package com.yahoo.iris.sdk.home.feedback;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.mobile.client.android.libs.feedback.FeedbackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SendBugsClickListener implements View.OnClickListener {

    /**
     * The feedback fragment.
     */
    private final FeedbackActionsFragment feedbackFragment;

    /*package*/ SendBugsClickListener(FeedbackActionsFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public final void onClick(View p1) {
        feedbackFragment.analytics.get();

        String token = null;
        AnalyticsTracker.trackTap("user_settings_report_bug", "user_settings", null);

        AccountCredentials credentials = feedbackFragment.userVoiceHelper.get().identityHolder.get().getUser();
        if (credentials != null) {
            token = credentials.token;
        }
        // The list holds the token when a user with a token exists; otherwise it is empty. For
        // example, a null credentials object gives an empty ArrayList.
        List<String> currentUserList = token != null ? Collections.singletonList(token) : new ArrayList<>();
        FeedbackManager feedbackManager = FeedbackManager.getInstance();
        // Feedback launches only when the manager has a current activity; otherwise nothing opens.
        if (feedbackManager.getCurrentActivity() != null) {
            feedbackManager.setUserList(currentUserList);
            feedbackManager.launchFeedbackActivity();
        }

        // Runs whether or not feedback was launched.
        feedbackFragment.dismiss();
    }
}
