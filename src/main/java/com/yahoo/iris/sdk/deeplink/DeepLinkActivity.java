package com.yahoo.iris.sdk.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.events.UIShutdownOnSessionStateChangeEvent;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.join.JoinActivity;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import dagger.Lazy;

/**
 * Deep link activity to handle all deep links coming into Mischief SDK.
 */
public class DeepLinkActivity extends IrisActivity {
    Session session;

    Lazy<TeamInviteHelper> deepLinkParserProvider;

    EventBus eventBus;

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_deep_link;
    }

    @Override
    public final void onSessionStateChanged(ApplicationStateManager.ApplicationState state) {
        // Don't hang around if the session is not open.
        if (state != ApplicationStateManager.ApplicationState.SESSION_OPEN) {
            // Other UI listens for this event so it can shut down alongside this activity when the
            // session is no longer open.
            this.eventBus.post(new UIShutdownOnSessionStateChangeEvent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is parsed until the session is open; onSessionStateChanged, called with the
        // current state as the activity registered, has then finished it.
        if (!this.session.isOpen()) {
            return;
        }

        Uri uri = getIntent().getParcelableExtra("deepLinkUri");
        // A missing extra is logged as a handled exception and shown as a toast, and the activity
        // closes without any navigation.
        if (uri == null) {
            YCrashManager.logHandledException(new IllegalStateException("Unable to find deep link Uri"));
            Toast.makeText(this, R.string.mischief_unable_to_launch_mischief, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Parse the deep link
        TeamInviteHelper deeplinkParser = this.deepLinkParserProvider.get();
        // A null target means the Uri is not an invite, so it falls back to the home screen.
        TeamInviteHelper.InviteTarget target = deeplinkParser.parseInviteUri(uri);
        if (target != null) {
            // Go to the JoinActivity with the parsed invite target.
            JoinActivity.start(this, target);

            // Zero animation resources make this pass-through activity hand off to the next screen
            // without a visible transition.
            overridePendingTransition(0, 0);
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }
}
