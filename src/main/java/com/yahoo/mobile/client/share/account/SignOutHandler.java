/*
 * Drives the sign-out of one account. signOut builds a LogoutTask with a device registration
 * payload, shows a progress dialog and runs the task on the shared thread pool; the task reports
 * back through onSuccess or onFailure. On success, and on any failure code not handled specially,
 * the account is signed out locally and the optional SignOutCallback is told of success. Codes
 * 428, 500, 2308 and 2306 show dialogs instead, and the 428 dialog can retry the sign-out with the
 * flag set to true. The sign-out mode chosen at construction decides the local sign-out path and
 * whether remove-account analytics are logged.
 */
package com.yahoo.mobile.client.share.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.DialogUtils;
import com.yahoo.mobile.client.share.account.controller.activity.AccountDialogs;
import com.yahoo.mobile.client.share.account.controller.activity.ui.AccountProgressDialog;
import com.yahoo.mobile.client.share.account.model.ErrorResponse;
import com.yahoo.mobile.client.share.account.model.DeviceRegistration;

public final class SignOutHandler implements LogoutTask.LogoutCallback {
    String userName;
    private AccountManager2 accountManager;
    private Activity activity;
    /**
     * Zero selects performSignOut with push token clearing and asdk_signout logging; any other
     * value forces removal through signOutAccount and skips the remove-account failure event.
     */
    private int signOutMode;
    /**
     * True exactly when signOutMode is non-zero; set once in the constructor and sent in every
     * DeviceRegistration.
     */
    private boolean forceRemove;
    /**
     * Holds the task from the latest signOut call; each call, including the retry from the 428
     * dialog, replaces it.
     */
    LogoutTask signOutTask;
    /**
     * Stays null until signOut runs while the activity is not finishing, which is why
     * dismissProgress checks for null.
     */
    AccountProgressDialog progressDialog;
    /**
     * Optional; every notification checks it for null, so leaving it unset is allowed.
     */
    public SignOutCallback listener;

    public SignOutHandler(Activity activity,
                          AccountManager2 accountManager,
                          int signOutMode) {
        this.activity = activity;
        this.accountManager = accountManager;
        this.signOutMode = signOutMode;
        // For example, mode 1 gives forceRemove true, while mode 0 leaves the default false.
        if (this.signOutMode != 0) {
            forceRemove = true;
        }
    }

    /**
     * Method that triggers the signout process
     * @param userName String username
     * @param signout flag forwarded to the sign-out request
     */
    public void signOut(String userName, boolean signout) {

        // Checked before anything is stored or started, so a null name leaves the handler's state
        // and any earlier task untouched.
        if (userName == null) {
            throw new IllegalArgumentException("User name must not be null");
        }

        this.userName = userName;

        LogoutTask.LogoutTaskBuilder logoutTaskBuilder = new LogoutTask.LogoutTaskBuilder(accountManager);
        logoutTaskBuilder.accountName = this.userName;
        // The builder's username field receives the app package name, while accountName carries
        // the account being signed out.
        logoutTaskBuilder.username = activity.getPackageName();
        // The signout argument, forceRemove and the device id travel together; a retry from the
        // 428 dialog passes true here.
        logoutTaskBuilder.credentials = new DeviceRegistration(signout, forceRemove,
                AccountUtils.getDeviceId(activity));
        logoutTaskBuilder.callback = this;
        signOutTask = new LogoutTask(logoutTaskBuilder);
        // A finishing activity gets no dialog, so progressDialog keeps its earlier value, or null
        // on the first call.
        if (!activity.isFinishing()) {
            progressDialog = AccountProgressDialog.show(activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Runs on the shared thread pool, so the task is not queued behind AsyncTasks that use the
        // default serial executor.
        signOutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
    }

    @Override
    public void onSuccess() {

        // The dialog is closed first; the local sign-out then runs, and only after that is the
        // listener told of success.
        dismissProgress();
        signOutLocally();

        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {

        dismissProgress();

        // For 428, ErrorResponse parses the server message out of the error text, and the dialog
        // lets the user cancel or confirm removal.
        if (errorCode == 428) {
            ErrorResponse response = ErrorResponse.parse(errorMessage);
            // A finishing activity gets no dialog, and in that case the listener is not notified
            // either.
            if (!activity.isFinishing()) {

                final Dialog dialog = new Dialog(activity);

                // Cancelling reports failure to the listener and, in mode zero, logs a failed
                // remove-account event.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        if (signOutMode == 0) {
                            EventParams eParams = new EventParams();
                            eParams.put("success", false);
                            AccountUtils.logEvent("asdk_manage_accounts_remove_account", true, eParams);
                        }
                    }
                });

                // The first button dismisses the dialog with the same failure handling as a
                // cancel; the second button retries the sign-out.
                DialogUtils.showTwoButtonDialog(dialog, response.message,
                        activity.getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onFailure();
                                }
                                if (signOutMode == 0) {
                                    EventParams eParams = new EventParams();
                                    eParams.put("success", false);
                                    AccountUtils.logEvent("asdk_manage_accounts_remove_account", true, eParams);
                                }
                            }
                        },
                        activity.getString(R.string.account_remove_label),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Retries with the same user name; forceRemove and the mode stay
                                // as set at construction, and a new task and progress dialog are
                                // created.
                                signOut(userName, true);
                            }
                        });
                // The back key and outside touches cancel the dialog, which routes into the cancel
                // listener.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        if (signOutMode == 0) {
                            EventParams eParams = new EventParams();
                            eParams.put("success", false);
                            AccountUtils.logEvent("asdk_manage_accounts_remove_account", true, eParams);
                        }
                    }
                });
                dialog.show();
            }
        } else if (errorCode == 500 || errorCode == 2308) {
            // Codes 500 and 2308 get a single-button dialog asking the user to check the
            // connection.
            if (!activity.isFinishing()) {

                final Dialog dialog = new Dialog(activity);
                String title = activity.getString(R.string.account_unable_to_signout);
                String message = activity.getString(R.string.account_check_connection);
                String okText = activity.getString(R.string.account_ok);
                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onFailure();
                        }
                        if (signOutMode == 0) {
                            EventParams eParams = new EventParams();
                            eParams.put("success", false);
                            AccountUtils.logEvent("asdk_manage_accounts_remove_account", true, eParams);
                        }
                    }
                };

                // The window title is dropped and the background made transparent, so only the
                // custom one-button layout is visible.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.account_custom_dialog_one_button);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                // These ids must exist in account_custom_dialog_one_button; otherwise findViewById
                // returns null and the calls that follow fail.
                TextView titleTextView = (TextView) dialog.findViewById(R.id.account_custom_dialog_title);
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
                TextView messageTextView = (TextView) dialog.findViewById(R.id.account_custom_dialog_message);
                messageTextView.setText(message);
                Button button = (Button) dialog.findViewById(R.id.account_custom_dialog_button);
                button.setText(okText);
                // OK dismisses the dialog and reports failure, just as cancelling does.
                button.setOnClickListener(okListener);

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        if (signOutMode == 0) {
                            EventParams eParams = new EventParams();
                            eParams.put("success", false);
                            AccountUtils.logEvent("asdk_manage_accounts_remove_account", true, eParams);
                        }
                    }
                });
                dialog.show();
            }
        } else if (errorCode == 2306) {
            // 2306 only shows the network auth dialog; on this path the listener is not notified.
            if (!activity.isFinishing()) {
                AccountDialogs.showNetworkAuthDialog(activity);
            }
        } else {
            // Any other code, for example 401 or 2200, still signs out locally and reports success
            // to the listener.
            Log.e("LogoutTaskHandler", "Logout network call failed with code : " + errorCode);
            // On any other error, just perform the local logout

            signOutLocally();

            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    private void dismissProgress() {

        // A finishing activity's dialog is left alone, and dismiss is wrapped because dismissing a
        // dialog whose window is already detached can throw IllegalArgumentException.
        if (activity.isFinishing()) {
            return;
        }
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            Log.e("LogoutTaskHandler", "IllegalArgumentException while dismissing Progress Dialog");
        }
    }
    private void signOutLocally() {
        // Mode zero signs out through performSignOut with the manager's app id; the push token is
        // cleared and asdk_signout logged only when that call returns true.
        if (signOutMode == 0) {
            if (accountManager.performSignOut(userName, accountManager.appId, 0)) {
                ((AccountImpl) accountManager.getAccount(userName)).clearPushToken();
                EventParams eParams = new EventParams();
                eParams.put("a_method", "signout_device");
                eParams.put("a_err", 1);
                AccountUtils.logEvent("asdk_signout", true, eParams);
            }
        } else {
            // Other modes pass removal to signOutAccount, and forceRemove is always true here
            // because the mode is non-zero.
            accountManager.signOutAccount(userName, forceRemove, signOutMode);
        }
    }


    /**
     * Listener that is called when a Signout is initiated through {@code SignOutHandler#signOut}
     */
    public static abstract class SignOutCallback {
        /**
         * Invoked when a user was successfully signed out
         */
        public abstract void onSuccess();

        /**
         * Cancelled or failed a signout request
         */
        public void onFailure() {};
    }
}
