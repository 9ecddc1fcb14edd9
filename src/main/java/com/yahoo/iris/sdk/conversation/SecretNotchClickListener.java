/*
 * Records a tap on the conversation secret notch with the analytics tracker, then starts the
 * fragment's secondary button animator. ConversationClickListener hides the secondary button
 * again.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class SecretNotchClickListener implements View.OnClickListener {
    private final ConversationFragment conversation;

    SecretNotchClickListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View v) {
        conversation.analyticsTrackerProvider.get();
        AnalyticsTracker.trackTap("conversation_secret_notch", "conversation", null);
        this.conversation.secondaryButtonAnimator.start();
    }
}
