/*
 * Decides where a launch activity sends the user once the application state settles. Each change
 * is checked in order. Transient states, or a finishing or reconfiguring activity, are ignored.
 * BROWSABLE or VIEW intents go to DeepLinkActivity, and error or other non-open states go to a
 * failure or welcome screen. With an open session, a share intent, a pending nextIntent or the
 * home screen is chosen. Every branch returns early or ends in a launch through the activity.
 */
package com.yahoo.mobile.client.android.im;

import android.app.PendingIntent;
import android.content.Intent;

import com.yahoo.iris.sdk.deeplink.DeepLinkActivity;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.onboarding.WelcomeActivity;
import com.yahoo.iris.sdk.settings.ApplicationFailureActivity;
import com.yahoo.iris.sdk.share.ShareWithIrisActivity;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;

/**
 * Listener for application state changes that routes the launch activity.
 */
final class SessionStateListener implements ApplicationStateManager.ApplicationStateListener {
    private final BaseIrisActivity activity;

    SessionStateListener(BaseIrisActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onStateChanged(ApplicationStateManager.ApplicationState state) {
        // Wait while the session is still opening or the state is not initialized yet.
        if (state == ApplicationStateManager.ApplicationState.SESSION_OPENING || state == ApplicationStateManager.ApplicationState.UNINITIALIZED) {
            return;
        }

        // If we're finishing or changing configuration, don't bother launching stuff.
        if (activity.isFinishing() || activity.isChangingConfigurations()) {
            return;
        }

        final Intent intent = activity.getIntent();
        // Deep links are checked before the session state, so they are routed for every state
        // except opening or uninitialized, including error and signed-out states.
        boolean intentForRouting = intent.hasCategory(Intent.CATEGORY_BROWSABLE) || Intent.ACTION_VIEW.equals(intent.getAction());
        if (intentForRouting) {
            // BROWSABLE or VIEW intents are treated as deep links.
            Intent deepLinkIntent = new Intent(activity, DeepLinkActivity.class);
            // The original URI travels as the deepLinkUri extra; it is null when the intent
            // carried only the BROWSABLE category and no data.
            deepLinkIntent.putExtra("deepLinkUri", intent.getData());
            activity.launchIntent(deepLinkIntent);
            return;
        }

        // Pick the activity for the "no open session" states; null means the session is open.
        Class<?> activityClass = null;
        // An initialization error maps to the failure screen; any other state except SESSION_OPEN
        // maps to onboarding, since opening and uninitialized have already returned.
        if (ApplicationStateManager.ApplicationState.SESSION_INITIALIZATION_ERROR == state) {
            activityClass = ApplicationFailureActivity.class;
        } else if (state != ApplicationStateManager.ApplicationState.SESSION_OPEN) {
            activityClass = WelcomeActivity.class;
        }
        if (null != activityClass) {
            // The telemetry stale flag is cleared before these launches, but not on the deep-link
            // path, the cancelled nextIntent fallback or the plain home path.
            activity.telemetryProvider.get().setStale(false);
            activity.launchIntent(new Intent(activity, activityClass));
            return;
        }

        // At this point, a session should definitely be in the ready state.
        PreconditionUtils.checkCondition(state == ApplicationStateManager.ApplicationState.SESSION_OPEN, "Session should have been verified as open at this point.");

        // If this activity was started with source intent for share, show the share with iris activity
        String action = intent.getAction();
        // Single and multiple shares both forward action, MIME type and extras unchanged to the
        // share screen.
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            activity.telemetryProvider.get().setStale(false);
            Intent shareWithIrisIntent = new Intent(activity, ShareWithIrisActivity.class);
            shareWithIrisIntent.setAction(intent.getAction());
            shareWithIrisIntent.setType(intent.getType());
            shareWithIrisIntent.putExtras(intent.getExtras());
            activity.launchIntent(shareWithIrisIntent);
            return;
        }

        // When a nextIntent is present, it is sent instead of going home, and finish removes the
        // launch activity.
        PendingIntent pendingIntent = activity.getIntent().getParcelableExtra("nextIntent");
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
                activity.finish();
            } catch (PendingIntent.CanceledException ignore) {
                // The pending intent was cancelled, send the user to the home activity
                activity.launchIntent(HomeActivity.createIntent(activity));
                // On cancellation, the user goes home through launchIntent, which clears the task,
                // and the setStale call below is skipped.
                return;
            }
            activity.telemetryProvider.get().setStale(false);
            return;
        }

        // Session is ready and nothing else needs to be shown, so just go home.
        // The overridePendingTransition(0, 0) disables Android's default activity swap animation
        activity.startActivity(HomeActivity.createIntent(activity));
        // Unlike the other branches, this uses plain startActivity and finish rather than
        // launchIntent, so no task-clearing flags are set.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
