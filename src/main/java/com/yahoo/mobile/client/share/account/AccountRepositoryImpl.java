/*
 * Gives screens one place for account work: listing and ordering accounts, choosing a sign-in
 * path, showing session-expired, picker and info screens, and changing the avatar. Most calls go
 * to the AccountManager2 taken in the constructor. Long-running work is kept in fields so
 * cancelTasks can stop it: the one-tap sign-in, the sign-out handler and the avatar upload. The
 * avatar change runs in steps. changeAvatar creates the editor, and the host activity must then
 * forward onActivityResult and onPermissionResult to this object. A ready image goes to
 * uploadAvatar, whose outcome reaches the caller's ImageLoadCallback.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.avatar.UserAvatarEditor;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.AvatarUploadTask;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;
import com.yahoo.mobile.client.share.account.controller.UploadCallback;
import com.yahoo.mobile.client.share.account.controller.activity.AccountDialogs;
import com.yahoo.mobile.client.share.account.controller.activity.AccountInfoActivity;
import com.yahoo.mobile.client.share.account.controller.activity.ManageAccountsListActivity;
import com.yahoo.mobile.client.share.account.intent.SignInWebIntent;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Account repository on top of an AccountManager2; the controller passed in must be an
 * AccountManager2 or construction throws ClassCastException.
 */
public final class AccountRepositoryImpl implements AccountRepository {

    /** Callback listener for display handling flow */
    public interface SignInCallback {
        /** Signal sign in success */
        void onSuccess();

        /** Signal error during sign in
         * @param errCode  The error code
         * @param errStr   The error message
         */
        void onError(int errCode, String errStr);
    }

    /**
     * Set once by the constructor. Every method reads accounts, the current user and the mode
     * flags from it.
     */
    protected AccountManager2 accountManager;
    /**
     * Holds the handler from the latest startAccountTask and is null until the first sign-out.
     */
    protected SignOutHandler accountTask;
    /**
     * Holds the upload most recently started by uploadAvatar and is null until then.
     */
    protected AvatarUploadTask avatarUploadTask;
    /**
     * Created by changeAvatar and read later by onPermissionResult and onActivityResult, so those
     * two calls depend on changeAvatar having run.
     */
    protected UserAvatarEditor avatarEditor;
    /**
     * Set only on the v2-token path of linkAccountWithListener.
     */
    protected SignInManager oneTapSignIn;

    public AccountRepositoryImpl(AccountController controller) {
        accountManager = (AccountManager2) controller;
    }

    /** Get the account list */
    @Override
    public List<Account2> getAccountList() {
        // An empty or missing account set yields a new empty list, so callers never get null.
        Set<Account2> accounts = accountManager.collectAccounts(false);
        if (!Utils.isEmptyCollection(accounts)) {
            List<Account2> accountList = new ArrayList<>(accounts);
            // The current user is moved to the front and the rest follow in case-insensitive name
            // order.
            sortAccounts(accountList, accountManager.getCurrentUserId());
            return accountList;
        } else {
            return new ArrayList<>();
        }
    }

    /** Get the current user id */
    @Override
    public String getUserId() {
        return accountManager.getCurrentUserId();
    }

    /** Sort the account list, the given user first */
    public static void sortAccounts(List<Account2> accounts, final String userId) {
        // Null or empty lists are left untouched.
        if (accounts == null || accounts.size() <= 0) {
            return;
        }
        
        // Example with userId "bob" and usernames "carol", "Bob", "alice": the sorted order is
        // "Bob", "alice", "carol".
        Collections.sort(accounts, new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                Account2 account1 = (Account2) obj1;
                Account2 account2 = (Account2) obj2;
                
                // The user id check runs on the first argument before the second, so an account
                // matching userId always sorts ahead; two accounts that both match compare as -1
                // both ways. A null username throws NullPointerException here.
                if (account1.getUsername().equalsIgnoreCase(userId)) {
                    return -1;
                } else if (account2.getUsername().equalsIgnoreCase(userId)) {
                    return 1;
                } else {
                    return account1.getUsername().compareToIgnoreCase(account2.getUsername());
                }
            }
        });
    }

    /** Link an account */
    @Override
    public void linkAccount(Activity activity, Account2 account) {
        account.signIn(activity);
    }

    /**
     * Picks a sign-in path from the tokens the account already holds: a v1 token means it is
     * already signed in, a v2 token allows a one-tap sign-in, and with neither it falls back to
     * web sign-in.
     */
    @Override
    public void linkAccountWithListener(
        final Activity activity, Account2 account, final SignInCallback callback) {

        final String yid = account.getGuid();
        // The account's active state is what this method treats as holding a v1 token.
        boolean hasV1Token = account.isActive();
        // Requires an AccountImpl; any other Account2 throws ClassCastException.
        boolean hasV2Token =
            !Utils.isNullOrBlankText(((AccountImpl) account).getUserData("v2_t"));

        if (hasV1Token) {
            // With a live v1 token the account is only removed and the sign-in broadcast and
            // listener notification are sent; no network sign-in happens.
            accountManager.removeAccount(yid);
            AccountBroadcasts.sendAccountBroadcast(activity,
                new AccountBroadcasts.SignedInIntentBuilder(yid).build());
            // Listeners registered with the manager are notified after the broadcast is sent, and
            // only then is the caller's callback run.
            accountManager.listeners.notifyListeners();

            if (callback != null) {
                callback.onSuccess();
            }
        } else if (hasV2Token) {
            String currentActiveYid = accountManager.getCurrentUserId();
            // In single user mode the current account is signed out first so only one account
            // stays active after the one-tap sign-in.
            if (currentActiveYid != null
                    && accountManager.singleUserMode) {
                Account2 currentAccount = accountManager.getAccount(currentActiveYid);
                // getAccount must return an account for the current id, or this line throws
                // NullPointerException.
                accountManager.signOutAccount(currentAccount.getGuid(), false, 1);
            }
            // Kept in a field so cancelTasks can stop it.
            oneTapSignIn = new SignInManager(activity);
            SignInManager.SignInParams.SignInParamsBuilder paramsBuilder =
                new SignInManager.SignInParams.SignInParamsBuilder()
                    .setUsername(yid)
                    .setRememberAccount(true)
                    .setLoginType("signin_onetap");
            oneTapSignIn.signIn(paramsBuilder.params,
                new SignInResponseHandler(this, callback, activity, yid));
        } else {
            // The web sign-in is started and the callback still gets error 100, so callers learn
            // the one-tap path was not taken even though a sign-in screen is opening.
            launchSignIn(activity, yid);
            if (callback != null) {
                callback.onError(
                    100, activity.getString(R.string.account_login_general_error));
            }
        }
    }

    /** Start a fallback web sign in for an account
     * @param yid The GUID of the account
     */
    static void launchSignIn(Activity activity, String yid) {
        SignInWebIntent webIntent = new SignInWebIntent(activity);

        // A blank yid is left out, so the web flow starts without a preselected account.
        if (!Utils.isNullOrBlankText(yid)) {
            webIntent.intent.putExtra("yid", yid);
        }
        // The sign-in URL comes from the application context held by the web intent, not from the
        // activity.
        webIntent.intent.putExtra(
            "signin_uri", AccountManager2.getWebLoginUrl(webIntent.appContext));
        webIntent.intent.putExtra(
            "signin_method", "signin");
        activity.startActivity(webIntent.intent);
    }

    /**
     * Choose primary account and prompt sign in if needed
     * @param activity  Currently active activity, for actual signin UI
     */
    public void signInPrimary(Activity activity, SignInCallback callback) {
        // Only acts when no user is current; it then links the first account of the sorted list.
        String userId = accountManager.getCurrentUserId();
        if (Utils.isNullOrBlankText(userId)) {
            List<Account2> accounts = getAccountList();
            if (!accounts.isEmpty()) {
                // With no current user, sortAccounts matches no account against the null id, so
                // pure case-insensitive name order applies. From "Zed" and "amy", the account
                // linked is "amy".
                linkAccountWithListener(activity, accounts.get(0), callback);
            }
        }
    }

    /** Start the account manager sign in
     * @param activity  The current activity
     */
    @Override
    public void showAccountManager(Activity activity) {
        accountManager.signIn(activity, null);
    }

    /** Show dialog to handle expired account session
     * @param activity  The current activity
     * @param yid       The yid of the account
     * @param bQuit     Attribute to close activity
     */
    public void showSessionExpired(final Activity activity, final String yid, final boolean bQuit) {
        // Both buttons dismiss the dialog and finish the activity when bQuit is set; only OK goes
        // on to the web sign-in.
        final Dialog dialog = new Dialog(activity);
        DialogUtils.showTwoButtonDialog(
            dialog, activity.getString(R.string.account_session_expired),
            activity.getString(R.string.cancel),
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (bQuit) {
                        activity.finish();
                    }
                }
            },
            activity.getString(R.string.account_ok),
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (bQuit) {
                        activity.finish();
                    }
                    // Runs after finish(); startActivity on a finishing activity still launches
                    // the screen.
                    launchSignIn(activity, yid);
                }
            });
        // Dismissing by back press or an outside touch neither finishes the activity nor starts a
        // sign-in, because only the button listeners do that.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** Show the account picker UI */
    @Override
    public void showAccountPicker(Activity activity) {
        activity.startActivity(ManageAccountsListActivity.createIntent(activity));
    }

    /** Show the account info screen for an account */
    @Override
    public void switchAccount(Activity activity, String yid) {
        activity.startActivity(AccountInfoActivity.createIntent(activity, yid));
    }

    /** Cancel ongoing asynchronous tasks for the controller */
    public void cancelTasks() {
        // Each task is checked for null because any of them may never have been started.
        if (oneTapSignIn != null) {
            oneTapSignIn.cancelSignIn();
        }
        if (accountTask != null) {
            if (accountTask.signOutTask != null) {
                // cancel(true) may interrupt a sign-out that is already running, not just one
                // still queued.
                accountTask.signOutTask.cancel(true);
            }
        }
        if (avatarUploadTask != null) {
            // A finished upload ignores cancel. A running one may be interrupted, because
            // mayInterruptIfRunning is true.
            avatarUploadTask.cancel(true);
        }
    }

    /** Start an asynchronous signout handler to a specific account */
    public void startAccountTask(Activity activity,
                                 String yid,
                                 SignOutHandler.SignOutCallback listener,
                                 int eventSource) {
        // Replaces any earlier handler, so cancelTasks only reaches the latest sign-out.
        accountTask = new SignOutHandler(activity, accountManager, eventSource);
        // The listener is set before signOut starts, so it is in place when the result arrives.
        accountTask.listener = listener;
        accountTask.signOut(yid, false);
    }

    public void changeAvatar(
        final Activity activity, final Account2 account, final ImageLoadCallback callback) {

        // With no network the event is logged with reason -1009 and the dialog shown; the picker
        // is never opened.
        if (!AccountUtils.isNetworkAvailable(activity)) {
            EventParams eventParams = new EventParams();
            eventParams.put("reason", -1009);
            eventParams.put("updated", false);
            AccountUtils.logEvent("asdk_account_info_avatar_tap", true, eventParams);
            // Every failure path that only logs calls onLoadStart, and onLoadFailed is called only
            // from onCropStarted. Keep this mapping in mind when changing the callback.
            callback.onLoadStart();
            AccountDialogs.showMessageDialog(
                activity, activity.getString(R.string.account_no_internet_connection));
            return;
        }
        // Kept in a field because onActivityResult and onPermissionResult must reach the same
        // editor.
        avatarEditor = new UserAvatarEditor(activity);
        avatarEditor.callback = new UserAvatarEditor.Callback() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                // The account must be an AccountImpl, or a ClassCastException is raised here once
                // the image is ready.
                uploadAvatar(activity, (AccountImpl) account, bitmap, callback);
            }

            @Override
            public void onImageUnavailable() {
                EventParams eventParams = new EventParams();
                eventParams.put("reason", "failed");
                eventParams.put("updated", false);
                AccountUtils.logEvent("asdk_account_info_avatar_tap", true, eventParams);
                callback.onLoadStart();
            }

            @Override
            public void onCropStarted() {
                callback.onLoadFailed();
            }

            @Override
            public void onCancelled() {
                EventParams eventParams = new EventParams();
                eventParams.put("reason", "cancelled");
                eventParams.put("updated", false);
                AccountUtils.logEvent("asdk_account_info_avatar_tap", true, eventParams);
                callback.onLoadStart();
            }
        };
        // Returns once the picker dialog is shown. Every later step arrives through the editor
        // callback set above.
        avatarEditor.showImagePickerDialog();
    }

    /**
     * Respond to permission request result.
     *
     * @param requestCode The request code passed in.
     * @param results The permission results.
     */
    public void onPermissionResult(int requestCode, int[] results) {
        // 926 is the camera permission request
        if (requestCode == 926) {
            // 0 is the granted value (PERMISSION_GRANTED). Assumes a non-empty result array and an
            // avatarEditor set by changeAvatar, otherwise this throws.
            if (results[0] == 0) {
                avatarEditor.launchCamera();
                return;
            }
            // A denied permission only shows a toast through the editor's activity, and the
            // caller's ImageLoadCallback is not told.
            Toast.makeText(avatarEditor.activity,
                avatarEditor.activity.getString(R.string.yahoo_account_camera_permission_denied),
                Toast.LENGTH_LONG).show();
        }
    }

    protected void uploadAvatar(final Activity activity,
                                final AccountImpl account,
                                final Bitmap bitmap,
                                final ImageLoadCallback callback) {
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onSuccess(String guid) {
                EventParams eventParams = new EventParams();
                eventParams.put("updated", true);
                AccountUtils.logEvent("asdk_account_info_avatar_tap", true, eventParams);
                // Success hands back the local bitmap that was uploaded. Nothing is fetched back
                // from the server.
                callback.onLoaded(bitmap);
            }

            @Override
            public void onError(int errCode, String errBody) {
                EventParams eventParams = new EventParams();
                eventParams.put("reason", errBody);
                eventParams.put("updated", false);
                AccountUtils.logEvent("asdk_account_info_avatar_tap", true, eventParams);
                callback.onLoadStart();
                AccountDialogs.showMessageDialog(activity, errBody);
            }
        };

        // The wrapper receives the account and the plain callback, so each upload outcome passes
        // through AccountImpl before the UI callback runs.
        UploadCallback callbackWrapper = new AccountImpl.UploadCallbackWrapper(account, uploadCallback);
        // The upload takes the context, and the web client from the manager, that belong to the
        // account being edited.
        AvatarUploadTask uploadTask = new AvatarUploadTask(account.context, account, bitmap, account.manager.getWebClient());
        // Runs on the shared thread pool rather than the serial AsyncTask executor, so uploads are
        // not queued behind other tasks.
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, callbackWrapper);
        // Saved only after start; cancelTasks cancels the most recent upload.
        avatarUploadTask = uploadTask;
    }

    /**
     * Respond to an activity result.
     *
     * @param requestCode The request code passed in.
     * @param resultCode The result code passed in.
     * @param data The returned data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before changeAvatar has made an editor are dropped.
        if (avatarEditor != null) {
            avatarEditor.onActivityResult(requestCode, resultCode, data);
        }
    }
}
