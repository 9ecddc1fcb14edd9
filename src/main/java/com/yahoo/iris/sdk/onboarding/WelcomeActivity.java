/*
 * Hosts one fragment at a time in fragment_holder and swaps it as the session state changes. It
 * shows the welcome fragment at start and after a logout from the error screen, shows the login
 * error fragment on failures, and jumps to the create-or-join screen once a session opens.
 * Failures arrive two ways, through onSessionStateChanged and through UserLoggedInErrorEvent on
 * the event bus, and both go to showLoginError. The bus listener is registered only between
 * onResume and onPause, so events posted while paused are not delivered to it.
 */
package com.yahoo.iris.sdk.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.account.IrisSessionProvider;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInErrorEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First screen of a user with no open session: shows the welcome fragment with its get-started
 * button, the sign-in error screen when signing in fails, and moves on to the first team prompt
 * once the session is open.
 */
public class WelcomeActivity extends IrisActivity {

    /**
     * Intent for the welcome screen; it can be started from the application context (on SDK
     * shutdown), so it starts a new task and clears the old one.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * All thirteen fields are set by component.inject in setComponent, so none may be read before
     * that runs.
     */
    Lazy<EventBus> eventBusProvider;
    Lazy<GlobalPreferences> stateProvider;
    Lazy<ToastUtils> viewUtilsProvider;
    Lazy<TelemetryUtils> telemetryProvider;
    Lazy<IrisSessionProvider> sessionManagerProvider;
    Lazy<ApplicationStateManager> accountManagerProvider;
    Lazy<AccessibilityAnnouncer> utilsProvider;
    Lazy<okhttp3.OkHttpClient> httpClientProvider;
    Lazy<PermissionsUtils> permissionsUtilsProvider;
    Lazy<AccountCredentialsManager.AccountHolder> userInfoProvider;
    Lazy<UserPreferences> preferencesProvider;
    Lazy<AvatarFactory> signInProvider;
    Lazy<CommonActions> requestProvider;

    /** One instance, registered in onResume and unregistered in onPause. */
    private final BusListener busListener = new BusListener();

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_welcome;
    }

    @Override
    public final String getScreenName() {
        // The hosted fragments report their own screens.
        return "none";
    }

    /** The welcome screen is shown while there is no open session to observe. */
    @Override
    public final boolean shouldInitSession() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager restores the shown fragment on recreation.
        if (savedInstanceState == null
                && getSupportFragmentManager().findFragmentById(R.id.fragment_holder) == null) {
            showFragment(WelcomeFragment.newInstance());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here means an error event switches fragments only while the activity is in
        // front, when a transaction is allowed.
        eventBusProvider.get().register(busListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering the same instance stops the bus from calling into a paused activity.
        eventBusProvider.get().unregister(busListener);
    }

    /**
     * Stays on this screen while signed out or signing in. An open session leads on to the first
     * team prompt; a failed session open or activation shows the sign-in error screen, whose retry
     * starts over.
     */
    @Override
    public void onSessionStateChanged(ApplicationStateManager.ApplicationState state) {
        // A null state is ignored rather than treated as logged out.
        if (state == null) {
            return;
        }
        switch (state) {
            case SESSION_OPEN:
                // Zero animations make the switch instant, and finish removes this screen so back
                // does not return to it.
                startActivity(CreateJoinGroupActivity.createIntent(this));
                overridePendingTransition(0, 0);
                finish();
                break;
            case SESSION_OPEN_ERROR:
            case ACTIVATION_ERROR:
            case ACTIVATION_CANCELED:
                showLoginError();
                break;
            case LOGGED_OUT:
                // Only the error screen is replaced; a logout while the welcome fragment is shown
                // leaves it, avoiding a needless transaction.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof LoginErrorFragment) {
                    showFragment(WelcomeFragment.newInstance());
                }
                break;
            // Any other state keeps whichever fragment is shown.
            default:
                break;
        }
    }

    final void showLoginError() {
        // Checking the current fragment first keeps repeated error reports, from the state
        // callback and the bus event, from stacking new error fragments.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof LoginErrorFragment)) {
            showFragment(LoginErrorFragment.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        // Fragment transactions are not allowed once the state is saved or the activity is going.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // replace discards the current fragment, so only one ever sits in the holder. commit is
        // asynchronous, so findFragmentById may still return the old fragment right after this
        // call.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .commit();
    }

    /** Shows the sign-in error screen when signing in reports an error. */
    public class BusListener {
        /**
         * ThreadMode.MAIN delivers on the main thread, where fragment transactions must run.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(UserLoggedInErrorEvent event) {
            showLoginError();
        }
    }
}
