/*
 * Lets the user pick a stored account to sign in with, or add a new one, and drives the web
 * sign-in screen that follows. refreshUi gathers the accounts, drops those matched by the
 * "ssoAccountFilter" extra and lists the rest with the current user first; with none left it opens
 * the web sign-in screen directly and finishes. A tap on an active account reports success at
 * once; an account holding a "v2_t" token refreshes its session, possibly after a device
 * credential check; any other account, or the add button, opens the web sign-in screen for a
 * result. The inherited yahooId field carries the chosen account through these steps, and it is
 * cleared whenever a step is canceled or fails.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.AccountImpl;
import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.AppLockManager;
import com.yahoo.mobile.client.share.account.StatusCallbackRunnable;
import com.yahoo.mobile.client.share.account.SessionIdHolder;
import com.yahoo.mobile.client.share.account.SignInManager.SignInType;
import com.yahoo.mobile.client.share.account.SignInHandler.SignInState;
import com.yahoo.mobile.client.share.account.SignOutHandler;
import com.yahoo.mobile.client.share.account.SignOutHandler.SignOutCallback;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.CredentialFilter;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

public class SSOActivity extends BaseAccountActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    protected String tag = "SSOActivity";
    protected ListView listView;
    protected AccountCardAdapter accountAdapter;
    private View addAccountView;

    // Static accessor for completeLogin
    static void completeLogin(SSOActivity activity, String s) {
        activity.completeLogin(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The value from SessionIdHolder is applied as a theme resource id; zero leaves the
        // manifest theme in place, and it must be set before super.onCreate inflates any views.
        int theme = SessionIdHolder.getSessionId();

        if ( theme != 0) {
            setTheme(theme);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AccountUtils.logScreen("asdk_sso_screen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lists and buttons may have been disabled while a sign-in ran, so they are switched back
        // on each time the screen returns; this relies on setUpViews having assigned both views.
        enableViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.account.controller.activity.BaseAccountActivity#initData()
     */
    @Override
    protected final void initData() {
        setContentView(R.layout.account_sso_view);
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.account.controller.activity.BaseAccountActivity#setUpViews()
     */
    @Override
    protected final void setUpViews() {

        listView = (ListView) findViewById(R.id.select_ids_listview);

        addAccountView = findViewById(R.id.add_account);

        TextView accountHeaderView = (TextView) findViewById(R.id.account_sso_header);
        accountHeaderView.setText(getString(R.string.yahoo_account_manage_accounts_header, AccountUtils.getAppLabel(this)));
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.account.controller.activity.BaseAccountActivity#refreshUi()
     */
    @Override
    protected final void refreshUi() {
        Set<Account2> collectedAccounts = accountController.collectAccounts(true);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle gives a null filter list, which is handed to CredentialFilter
        // unchanged.
        ArrayList<String> PACKAGE_FILTER = extras != null ? extras.getStringArrayList("ssoAccountFilter") : null;
        CredentialFilter credFilter = new CredentialFilter(PACKAGE_FILTER);
        credFilter.removeMatching(collectedAccounts);
        if (Utils.isEmptyCollection(collectedAccounts)) {

            // No selectable accounts remain, so the picker is skipped: the web sign-in screen is
            // opened without a result request and this activity finishes. The notify_listener flag
            // is passed on so that screen can report to the pending listener.
            if (!isFinishing()) {
                final String loginId = yahooId;
                Intent intent = new Intent(SSOActivity.this, SignInWebActivity.class);
                intent.putExtra("signin_uri", AccountManager2.getWebLoginUrl(this));
                intent.putExtra("signin_method", "signin");
                intent.putExtra("notify_listener", getIntent().getBooleanExtra("notify_listener", false));
                if(!Utils.isNullOrBlankText(loginId)){
                    intent.putExtra("yid", loginId);
                }
                startActivity(intent);
                finish();
            }
        } else {

            // A yahooId that survives to this point, for example after a successful credential
            // check, is resumed here when its stored account still has a "v2_t" token. The cast
            // assumes getAccount returns an AccountImpl for that id.
            if (!Utils.isNullOrBlankText(yahooId)
                    && !Utils.isNullOrBlankText(((AccountImpl) accountController.getAccount(yahooId)).getUserData("v2_t"))) {
                refreshSession();
            }

            // sort the account - current account always goes first
            final ArrayList<Account2> allAccountList = new ArrayList<Account2>(collectedAccounts);
            Collections.sort(allAccountList, new Comparator<Account2>() {
                // The current user id is read once, when the comparator is created, and stays
                // fixed for the whole sort.
                private final String currentUserId = accountController.getCurrentUserId();
                @Override
                public final int compare(Account2 ac1, Account2 ac2) {

                    if (ac1.getUsername().equals(currentUserId)) {
                        return -1;
                    }

                    if (ac2.getUsername().equals(currentUserId)) {
                        return 1;
                    }

                    // Otherwise the order is alphabetical, ignoring case. Example: with current
                    // user "bob" and accounts "Carl", "bob" and "alice", the list becomes bob,
                    // alice, Carl.
                    return ac1.getUsername().compareToIgnoreCase(ac2.getUsername());
                }
            });

            accountAdapter = new AccountCardAdapter(allAccountList);
            listView.setAdapter(accountAdapter);
            // The list is sized to hold every row, so it never scrolls inside its parent.
            fitListViewHeight(listView);
            listView.setOnItemClickListener(this);
            addAccountView.setOnClickListener(this);
        }
    }

    private void enableViews() {
        listView.setEnabled(true);
        addAccountView.setEnabled(true);
    }

    @Override
    public void onClick(View v) {

        if (v == addAccountView) {
            AccountUtils.logEvent("asdk_sso_add_account", true, null);
            completeLogin("");
        }
    }

    /**
     * Sizes the list to the sum of its row heights plus the dividers between rows. Each row is
     * built fresh from the adapter and measured with an unspecified spec, so it reports its
     * natural height. Example: 3 rows of 120 px each with a 2 px divider give 360 + 2 × 2 = 364
     * px.
     */
    private static void fitListViewHeight(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View adapterItem = adapter.getView(i, null, listView);
            adapterItem.measure(0, 0);
            totalHeight += adapterItem.getMeasuredHeight();
        }

        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The username becomes yahooId and is then used to look up the account and its guid. It must
        // resolve to a stored account or getGuid fails.
        AccountCardAdapter.AccountItem item = (AccountCardAdapter.AccountItem) accountAdapter.getItem(position);
        yahooId = item.account.getUsername();
        String guid = accountController.getAccount(yahooId).getGuid();

        autoSignIn = false;
        // An account that is already active needs no network sign-in.
        boolean singleTap = item.account.isActive();
        boolean hasV2Token = !Utils.isNullOrBlankText(item.account
                .getUserData("v2_t"));
        if (singleTap) {
            tapMode = SignInType.SINGLETAP;
            // The account's stored entry is removed by guid, the status callback for yahooId is
            // queued on the main looper, and the flow is reported as a success.
            accountController.removeAccount(guid);

            // post the pending login work on the main looper
            new Handler(accountController.appContext.getMainLooper()).post(
                    new StatusCallbackRunnable(accountController, accountController.pendingCallback, yahooId));

            handleResult(SignInState.SUCCESS, 0, guid);
            return;
        }

        if (hasV2Token) {
            AppLockManager appLock = accountController.getSessionManager();
            // A device credential is asked for only when the app lock is required and the keyguard
            // is both usable and secure; the outcome returns to onActivityResult as request 100.
            if (appLock.isLockRequired() && appLock.canUseKeyguard()
                    && appLock.isKeyguardSecure()) {
                startActivityForResult(
                        appLock.createCredentialIntent(),
                        100);
            } else {
                refreshSession();
            }
        } else {
            // Without a token, the web sign-in screen is opened with the guid as the prefilled id.
            completeLogin(guid);
        }

    }

    private void refreshSession() {
        final String currUserId = accountController
                .getCurrentUserId();
        // In single-user mode the signed-in user is signed out before the session is refreshed. A
        // sign-out failure only clears yahooId, with no sign-in started.
        if (currUserId != null && accountController.singleUserMode) {
            final SignOutHandler signOutHandler = new SignOutHandler(
                    this, accountController, 1);

            signOutHandler.listener = new SignOutCallback() {

                @Override
                public final void onSuccess() {
                    // The sign-out callback may arrive after the activity has begun finishing, in
                    // which case no progress dialog is shown.
                    if (!isFinishing()) {
                        isHiddenOnPause();
                    }
                }

                @Override
                public final void onFailure() {
                    yahooId = null;
                }

            };
            signOutHandler.signOut(currUserId, false);
        } else {
            isHiddenOnPause();
        }

    }

    /**
     * Opens the web sign-in screen for result 909. A blank argument, such as "" from the
     * add-account button, omits the "yid" extra, so the form opens with no id filled in.
     */
    private void completeLogin(String listSelectedItem) {
        // start the login activity
        Intent intent = new Intent(SSOActivity.this,
                SignInWebActivity.class);
        intent.putExtra("signin_uri",
                AccountManager2.getWebLoginUrl(this));
        intent.putExtra("signin_method",
                "signin");
        if(!Utils.isNullOrBlankText(listSelectedItem)){
            intent.putExtra("yid",
                    listSelectedItem);
        }
        startActivityForResult(intent,
                909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result carrying "slcc_login" is passed to the caller and ends this screen whatever the
        // request code was, so it is checked before the per-request handling below.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("slcc_login")) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }  else if (resultCode == 803) {
                finish();
            } else {
                // Any other outcome clears the selection and keeps the account list open for
                // another choice.
                yahooId = null;
            }
            return;
        }
        if (requestCode == 922) {
            // A result code of 0 is Android's RESULT_CANCELED.
            if (resultCode == 0) {
                yahooId = null;
            }
            return;
        }


        // Returning from the credential screen without success drops the selection. A success
        // keeps yahooId, and refreshUi on the following resume refreshes its session.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            // canceled or failed
            yahooId = null;
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (shouldNotifyListener()) {
            // The pending listener is told of the cancel with error code 0 and then dropped, so it
            // is reported to only once.
            accountController.pendingCallback.onError(0, null);
            accountController.pendingCallback = null;
        }
    }

    /**
     * Shows a cancelable progress dialog and starts a single-tap sign-in. The message names
     * yahooId only when autoSignIn is set. Canceling the dialog cancels the running sign-in
     * request through signInRequest.
     */
    protected final void isHiddenOnPause() {
        final String progressMsg = autoSignIn ?
            String.format(getString(R.string.account_logging_into_yahoo_as), yahooId)
            : getString(R.string.account_logging_into_yahoo);
        // dismiss duplicate progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any progress dialog still showing is canceled first, so only one stays on screen.
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(this,
                R.style.Theme_Account_Dialog);
        progressDialog.setTitle("");
        progressDialog.setMessage(progressMsg);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminate(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                signInRequest.cancelSignIn();
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        super.startSignIn(SignInType.SINGLETAP);
    }

    @Override
    protected final void onAuthError(final int errCode, final String errMsg) {

        // Error 102 unregisters this app's id from the chosen account before the selection is
        // cleared.
        if (errCode == 102 && !Utils.isNullOrBlankText(yahooId)) {
            ((AccountImpl) AccountManager2.getInstance(this).getAccount(yahooId)).unregisterAppId(false ,((AccountManager2)AccountManager2.getInstance(this)).appId);
        }
        yahooId = null;

        // 100 and 200 are handled as an expired session
        if (errCode != 100 && errCode != 200) {
            // During an automatic sign-in there is no list to fall back to, so a toast is shown
            // and the screen closes.
            if (autoSignIn && !isFinishing()) {
                Toast.makeText(
                        getApplicationContext(), R.string.account_unable_to_sign_in,
                        Toast.LENGTH_LONG).show();
                finish();
            }
            else {
                // Dialogs are posted to the handler rather than shown inline. Codes 2300, 2302 and
                // 2304 show errMsg in a message dialog, 2301 the airplane-mode dialog, 2303 and
                // 2306 the network-auth dialog, and any other code a toast with errMsg.
                switch (errCode) {
                    case 2300:
                    case 2302:
                    case 2304:
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                AccountDialogs.showMessageDialog(SSOActivity.this, errMsg);
                            }
                        });
                        break;
                    case 2301:
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                AccountDialogs.showAirplaneModeDialog(SSOActivity.this);
                            }
                        });
                        break;
                    case 2303:
                    case 2306:
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                AccountDialogs.showNetworkAuthDialog(SSOActivity.this);
                            }
                        });
                        break;
                    default:
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                Toast.makeText(SSOActivity.this, errMsg, Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                }
            }
        } else if (!isFinishing()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(SSOActivity.this);
                    DialogUtils.showTwoButtonDialog(
                            dialog,
                            getString(R.string.account_session_expired),
                            getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(
                                        View v) {
                                    dialog.dismiss();
                                }
                            },
                            getString(R.string.account_ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(
                                        View v) {
                                    dialog.dismiss();

                                    // If yahooId is blank when OK is tapped, it is passed on
                                    // unchanged and the sign-in screen opens with no id filled in;
                                    // otherwise it is turned into the account's guid.
                                    String guid = yahooId;
                                    if (!Utils.isNullOrBlankText(yahooId)) {
                                        guid = AccountManager2.getInstance(SSOActivity.this).getAccount(yahooId).getGuid();
                                    }

                                    //kick off signin flow for the session expired
                                    completeLogin(guid);

                                }
                            });
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
        }

        // The adapter is set again and the list resized, so the account list can be used again
        // after the failure.
        listView.setAdapter(accountAdapter);
        fitListViewHeight(listView);
        enableViews();
    }


}
