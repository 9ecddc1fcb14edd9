/*
 * Keeps the SDK's view of the signed-in account current and drives the account screens from
 * activity callbacks. refreshAccount reads the current user from the account store, keeps the
 * Account2 in cookieCallbacks, and hands AccountCredentials, or null, to the SDK's account events.
 * The listeners and the broadcast receiver reach it by posting to the handler, because
 * refreshAccount and cookieFor both assert they run off the main thread. onActivityResumed and
 * onActivityPaused must pair: they register and unregister TrapReceiver for one activity at a
 * time, and a trap broadcast launches the sign-in intent on that activity. Every dependency is
 * Lazy and is resolved on its first get().
 */
package com.yahoo.iris.sdk.account;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;

import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.IrisApplicationBase;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.VolatileHolder;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AccountEvents;
import com.yahoo.mobile.client.share.account.SessionIdHolder;
import com.yahoo.mobile.client.share.account.controller.activity.SecurityProtectionActivity;
import com.yahoo.mobile.client.share.account.intent.AccountSwitcherIntent;
import com.yahoo.mobile.client.share.account.intents.SecurityProtectionIntent;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import dagger.Lazy;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Handles showing the correct dialogs depending on current login state
 */
public final class AccountController implements ActivityTracker {

    /**
     * URI used to look up the account's cookie in cookieFor where no sign-in stand-in is set.
     */
    private static final Uri AUTHORITY_URI = new Uri.Builder()
        .scheme("https")
        .authority("auth.example")
        .build();
    /** Application Context */
    public final Application application;
    /** Thread checker */
    public final Lazy<ThreadUtils> threadChecker;
    /** Handler to dispatch actions at a later time */
    public final Lazy<Handler> handlerProvider;
    /** The {@link com.yahoo.mobile.client.share.account.AccountController} used for managing sign-in/out */
    public final Lazy<com.yahoo.mobile.client.share.account.AccountController> accountStoreProvider;
    private final Lazy<ToastUtils> toastUtilsProvider;
    /**
     * Read by themeResId to choose between the dark and light account themes.
     */
    private final Lazy<GlobalPreferences> themeProvider;
    /** Listens to sign-in results */
    private final AccountEvents accountTrapsListener;
    /** Listens to sign-in changes/updates */
    public final OnAccountsUpdateListener accountsListener;
    /** Holds the current {@link Account2} */
    final VolatileHolder<Account2> cookieCallbacks;
    /** Intent filter for account traps */
    private final IntentFilter trapFilter;
    /** Receives account trap broadcasts */
    private final TrapReceiver trapReceiver;

    /** Current activity that this controller is powering in the form of a weak ref */
    WeakReference<Activity> activityRef;

    /**
     * application comes from the IrisApplicationBase singleton rather than being injected, so that
     * singleton must exist before the factory builds this controller. The listeners, holder and
     * receiver are created once here and live as long as the controller; the trap filter matches
     * only the trap action.
     */
    public AccountController(Lazy<ThreadUtils> threadChecker, Lazy<Handler> handlerProvider,
                             Lazy<ToastUtils> toastUtilsProvider, Lazy<com.yahoo.mobile.client.share.account.AccountController> accountStoreProvider,
                             Lazy<GlobalPreferences> themeProvider) {
        this.application = IrisApplicationBase.getInstance();
        this.threadChecker = threadChecker;
        this.handlerProvider = handlerProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.toastUtilsProvider = toastUtilsProvider;
        this.themeProvider = themeProvider;

        this.accountTrapsListener = new AccountProviderListener();
        this.accountsListener = new AccountsUpdateListener();
        this.cookieCallbacks = new VolatileHolder<>();

        this.trapFilter = new IntentFilter();
        this.trapFilter.addAction("com.yahoo.android.account.trap");
        this.trapReceiver = new TrapReceiver();
    }

    /**
     * Updates the SDK to reflect the current account state and stores the current account in
     * {@link #cookieCallbacks}.
     */
    public final void refreshAccount() {
        threadChecker.get().assertNotMainThread();
        // An empty or null user id yields a null account, which later leaves accountCredentials
        // null, so updateUser is told there is no signed-in user.
        final String acctId = accountStoreProvider.get().getCurrentUserId();
        final Account2 account;
        if (!TextUtils.isEmpty(acctId)) {
            account = accountStoreProvider.get().getAccount(acctId);
        } else {
            account = null;
        }

        threadChecker.get().assertNotMainThread();
        // Stored even when null, so a CookieRefresher called after sign-out returns null instead
        // of refreshing an old account.
        cookieCallbacks.value = account;

        final String yid = account != null ? account.getCrumb() : null;
        final String token = cookieFor(account);
        AccountCredentials accountCredentials = null;
        // Credentials are built only when both the crumb and the cookie are non-empty; for
        // example, cookieFor returns an empty string on IOException, so a failed cookie lookup
        // sends null credentials, as does an account with no crumb.
        if (!TextUtils.isEmpty(yid) && !TextUtils.isEmpty(token)) {
            final AccountCredentials.Builder b = new AccountCredentials.Builder();
            b.yid = yid;
            b.token = token;
            final String cookies;
            if (account != null) {
                String r = account.getGuid();
                // The guid is kept as the cookies value only when it matches
                // Patterns.EMAIL_ADDRESS; otherwise the auth type is stored in its place.
                if (!Patterns.EMAIL_ADDRESS.matcher(r).matches()) {
                    // Not an e-mail address, fall back to the other account value
                    r = account.getAuthType();
                }
                cookies = r;
            } else {
                cookies = null;
            }
            b.cookies = cookies;
            // Refreshes the cookies from the account when needed
            b.cookieRefresher = new CookieRefresher(this);
            accountCredentials = b.build();
        }
        final IrisSdk irisSdk = IrisSdk.getInstance();
        irisSdk.threadUtilsProvider.get().assertNotMainThread();
        // Reached on every refresh, including when accountCredentials is null.
        irisSdk.accountEventsProvider.get().updateUser(accountCredentials, false);
    }

    /**
     * Retrieves cookies for the given account.
     *
     * @param account   Account to retrieve cookies for
     */
    final String cookieFor(Account2 account) {
        // Returns null for a null account, and an empty string when the cookie lookup throws
        // IOException, after logging it as a handled exception; refreshAccount treats both results
        // as a missing token.
        threadChecker.get().assertNotMainThread();
        if (account == null) {
            return null;
        }

        try {
            Uri standIn = com.yahoo.mobile.client.share.account.AccountManager2.getLoginStandIn();
            // The URI from getLoginStandIn is used when it is non-null, otherwise AUTHORITY_URI.
            return account.getCookieForUri(standIn != null ? standIn : AUTHORITY_URI);
        } catch (IOException e) {
            YCrashManager.logHandledException(e);
            return "";
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Registration proceeds only when checkCondition returns true for an empty activityRef, so
        // a second resume without a pause leaves the first activity registered and registers
        // nothing new.
        if (PreconditionUtils.checkCondition(activityRef == null,
                "Attempting to register an account traps activity when one is already registered")) {
            activityRef = new WeakReference<>(activity);
            activity.registerReceiver(trapReceiver, trapFilter);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Only the registered activity unregisters and clears activityRef; pausing any other
        // activity changes nothing, which keeps unregisterReceiver from being called for a
        // receiver that activity never registered, an IllegalArgumentException on Android.
        if (PreconditionUtils.checkCondition(activityRef != null && activity == activityRef.get(),
                "Attempting to unregister account traps activity receiver that was not registered")) {
            activity.unregisterReceiver(trapReceiver);
            activityRef = null;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Starts the account store's sign-in intent from the given activity, or does nothing when
        // the store returns null; TrapReceiver also calls this with the registered activity.
        final Intent intent = accountStoreProvider.get().createSignInIntent();
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    public final void setActivityReference(WeakReference<Activity> ref) {
        // A null reference or a collected activity makes this a no-op. Otherwise the theme
        // resource from themeResId is passed to SessionIdHolder.setSessionId before the account
        // switcher starts.
        if (ref != null) {
            Activity activity = ref.get();
            if (activity != null) {
                final int theme = themeResId();
                SessionIdHolder.setSessionId(theme);
                // Launch the account switcher
                AccountSwitcherIntent switcherIntent = new AccountSwitcherIntent(activity);
                activity.startActivity(switcherIntent.intent);
            }
        }
    }

    @Override
    public final void clearActivityReference(WeakReference<Activity> ref) {
        if (ref != null) {
            Activity activity = ref.get();
            if (activity != null) {
                final int theme = themeResId();
                SessionIdHolder.setSessionId(theme);
                // Launch the security settings
                SecurityProtectionIntent protectionIntent = new SecurityProtectionIntent(activity);
                // The ENABLE_LOCK_PROTECTION bool resource is checked after the session id is set,
                // so when it is false the exception is thrown without starting any activity.
                if (!protectionIntent.context.getResources()
                        .getBoolean(com.yahoo.mobile.client.android.libs.account.R.bool.ENABLE_LOCK_PROTECTION)) {
                    throw new UnsupportedOperationException("App Security setting is not supported when 'ENABLE_LOCK_PROTECTION' is false");
                }
                // Request code 100 is what the activity's onActivityResult receives for the
                // security screen.
                activity.startActivityForResult(new Intent(protectionIntent.context, SecurityProtectionActivity.class), 100);
            }
        }
    }

    @Override
    public final void releaseActivityReference(WeakReference<Activity> ref) {
        Activity activity = ref.get();
        if (activity != null) {
            // Sign-in and sign-out must run on the main thread; with one or more accounts in the
            // store this signs in with accountTrapsListener, whose callbacks post a refresh, and
            // with none it signs out.
            threadChecker.get().assertMainThread();
            if (accountStoreProvider.get().getAccountCount() > 0) {
                accountStoreProvider.get().signIn(activity, accountTrapsListener);
            } else {
                accountStoreProvider.get().signOut(activity);
            }
        }
    }

    @Override
    public final void setForeground(boolean security) {
        // Only a false argument shows the warning toast; true does nothing.
        if (!security) {
            toastUtilsProvider.get();
            ToastUtils.showToast(application, R.string.account_unable_to_sign_in, ToastUtils.ToastType.WARNING);
        }
    }

    /** Broadcast receiver for account traps */
    private final class TrapReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again although trapFilter matches only this action; the intent
            // is ignored when no activity is registered or the registered one has been collected.
            if ("com.yahoo.android.account.trap".equals(action)) {
                if (activityRef != null && activityRef.get() != null) {
                    onActivityDestroyed(activityRef.get());
                }
            }
        }
    }

    private final class AccountsUpdateListener
            implements OnAccountsUpdateListener {

        @Override
        public void onAccountsUpdated(Account[] accounts) {
            // Calls refreshAccount directly rather than posting it, so account updates must be
            // delivered off the main thread for refreshAccount's assertion to hold.
            refreshAccount();
        }
    }

    /** Listens to account provider events and refreshes */
    private final class AccountProviderListener implements AccountEvents {
        @Override
        public final void onSuccess(String xid) {
            // Success and status both post a refresh to the handler; xid is not used.
            onStatus(xid);
        }

        @Override
        public final void onStatus(String xid) {
            handlerProvider.get().post(AccountController.this::refreshAccount);
        }

        @Override
        public final void onError(int type, String message) {
            // Errors are only logged, at INFO and only when the log level allows it; no refresh
            // follows.
            if (Log.logLevel <= android.util.Log.INFO) {
                Log.info("AccountProvider", String.format("Error (%s) logging in: %s", type, message));
            }
        }
    }

    /**
     * Derives the correct theme to show the account controller based on the apps current theme
     */
    private int themeResId() {
        // Dark theme selects Theme_Account_NightWing, otherwise Theme_Account_Robin; the result
        // feeds SessionIdHolder in setActivityReference and clearActivityReference.
        if (themeProvider.get().isDarkThemeEnabled()) {
            return R.style.Theme_Account_NightWing;
        }
        return R.style.Theme_Account_Robin;
    }
}
