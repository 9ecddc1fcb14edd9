/*
 * Runs an account sign-in on an AsyncTask and reports the outcome to a callback, to telemetry, to
 * a broadcast and to an account-enabled activity. A caller builds SignInParams with the nested
 * builder and passes them, with an AccountEvents callback, to signIn. The manager forwards them to
 * its single SignInAsyncTask, which checks the username and runs AccountManager2.runSignIn in the
 * background. A SignInException becomes a FAILURE or LIMITED_CAPABILITIES state. onPostExecute
 * then clears the pending task, logs, removes or keeps the account and calls the callback, while
 * cancelSignIn leads instead to onCancelled, which logs a cancel and unregisters the app id.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.account.SignInHandler.SignInException;
import com.yahoo.mobile.client.share.account.SignInHandler.SignInState;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;
import com.yahoo.mobile.client.share.account.controller.TelemetryLogger;
import com.yahoo.mobile.client.share.account.controller.activity.BaseAccountActivity;
import com.yahoo.mobile.client.share.util.Utils;

/** 
 * Handles the SignIn process for various SignIn types.
 * Supported SignIn types are specified by the enum
 */
public class SignInManager  {

    /** Interface of the asynchronous signin process. */
    static interface SignInRunner {

        /**
         * Start the sign-in process.
         *
         * @param data data required for signing in
         * @param service callback for communicating status
         */
        void start(Object data, AccountEvents service);

        /**
         * Start sign-in process on the serial executor.
         *
         * @param data data required for signing in
         * @param callback callback for communicating signin status
         * @param execOnExecutorMethod runnable run at the start of the background work
         */
        void startOnExecutor(Object data, AccountEvents callback, Runnable execOnExecutorMethod);

        /**
         * Is the sign-in process stopped?
         * @return true if sign-in process has been cancelled,
         *         false otherwise
         */
        boolean isStopped();

        /** Stop/cancel the sign-in process. */
        void cancel();

    }

    /** Parameters used to construct a sign-in request. */
    public static final class SignInParams {

        /** The user name for the account. */
        String userName;

        /** Remember account upon sign-in? */
        boolean remember;
        
        /** The login type for reporting */
        String loginType;

        /** Builder for instances of SignIn Params */
        public static final class SignInParamsBuilder {

            /** Parameters being built. */
            public SignInParams params;

            /** Create a new sign-in params builder. */
            public SignInParamsBuilder() {
                // Fields of the new params keep Java defaults until set: userName and loginType
                // are null and remember is false. A null or blank userName is rejected later by
                // start, not here.
                this.params = new SignInParams();
            }

            /**
             * Set the username for this sign-in request.
             * 
             * @param userName a non-null, non-empty userid
             * @return this builder
             */
            public final SignInParamsBuilder setUsername(final String userName) {
                // No check is made here. The builder exposes its one params object directly, so
                // setters called after reading params still change it.
                this.params.userName = userName;
                return this;
            }

            /**
             * Set the remember account preference for this sign-in.
             * 
             * @param remember whether the account is to be remembered
             * @return this builder
             */
            public final SignInParamsBuilder setRememberAccount(final boolean remember) {
                this.params.remember = remember;
                return this;
            }

            /**
             * Set the login type for the sign-in. This is a string specific to the
             * sign-in being performed here and is used for reporting
             *
             * @param loginType
             * @return this builder
             */
            public final SignInParamsBuilder setLoginType(final String loginType) {
                // The task copies this string in its background step, and it becomes the a_method
                // value of the sign-in event and the asdk_login_type telemetry attribute. The
                // value signin_zerotap switches logSignInResult to its other logging flag;
                // SignInType.toString yields matching strings.
                this.params.loginType = loginType;
                return this;
            }
        }
    }


    private static final String TAG = "f";

    /** Asynchronous implementation of the sign-in process. */
    private static final class SignInAsyncTask extends AsyncTask<Object, Void, SignInState>
            implements SignInRunner {

        /** The Android application context. */
        protected final Context context;

        /** The user name of the account being signed in. */
        protected String username;

        /** The callback for communicating results back to client. */
        private AccountEvents callback;

        /** Remember account upon successful sign-in? */
        private boolean remember;

        /** Error code from sign-in. */
        protected int errorCode;

        /** Error message from sign-in. */
        protected String errorMessage;

        /** The login type for reporting */
        private String loginType;

        /**
         * Create an asynchronous sign-in task.
         *
         * @param context application context
         */
        public SignInAsyncTask(final Context context) {
            // The context decides how the flow ends: if it is a BaseAccountActivity, onCancelled
            // and onPostExecute also hand the result to it.
            this.context = context;
            // The asdk_login telemetry event begins at construction, so SignInManager's
            // constructor starts it even before signIn is called. onPostExecute finishes it.
            TelemetryLogger.getInstance().start("asdk_login");
        }

        /** {@inheritDoc} */
        @Override
        public final void start(final Object data, final AccountEvents service) {
            // The callback and username are stored on the caller's thread before execution because
            // onCancelled and onPostExecute read them later. remember and loginType, by contrast,
            // are read only inside the background step.
            this.callback = service;
            final SignInParams reg = (SignInParams) data;
            this.username = reg.userName;
            // A blank username throws before anything is queued, so no background work runs for
            // it.
            if (Utils.isNullOrBlankText(this.username)) {
                throw new IllegalArgumentException("Null or empty username");
            }
            // execute in background()
            AccountUtils.executeTask(this, data);
        }

        /** {@inheritDoc} */
        @Override
        public final void startOnExecutor(final Object data, final AccountEvents service,
                Runnable method) {
            // Passing the runnable as a second task parameter gives params a length of 2 in
            // signInInBackground, which runs it on the worker thread before the sign-in. The
            // serial executor runs this task after any earlier tasks queued on it. An AsyncTask
            // can be executed only once.
            this.callback = service;
            final SignInParams reg = (SignInParams) data;
            this.username = reg.userName;
            if (Utils.isNullOrBlankText(this.username)) {
                throw new IllegalArgumentException("Null or empty username");
            }
            // execute in background()
            executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, data, method);
        }

        /** {@inheritDoc} */
        @Override
        public final boolean isStopped() {
            // Reports the AsyncTask cancel flag, which cancel sets.
            return this.isCancelled();
        }

        /** {@inheritDoc} */
        @Override
        public final void cancel() {
            // Interruption is allowed, so a blocked worker thread may be interrupted. AsyncTask
            // then calls onCancelled instead of onPostExecute.
            cancel(true /* mayInterruptIfRunning */);
        }

        // BEGIN AsyncTask overrides.

        /** {@inheritDoc} */
        @Override
        protected final SignInState doInBackground(final Object... params) {
            // Runs on the worker thread. The returned state is passed to onPostExecute unless the
            // task was cancelled.
            return signInInBackground(params);
        }

        /**
         * Log the result of a sign-in attempt.
         *
         * @param err error code from sign-in
         * @param nAccounts number of accounts on device
         **/
        private void logSignInResult(int err, int nAccounts) {
            // Builds the asdk_signin event. a_err carries 1 on success or the error code on
            // failure, a_nitems holds the account count at that moment, and a_method holds the
            // login type, which is null if never set.
            final EventParams a = new EventParams();
            a.put("a_err", err);
            a.put("a_nitems", nAccounts);
            a.put("a_pro", "y");
            a.put("a_bind", "y");
            a.put("a_method", this.loginType);

            // Zero-tap sign-ins are logged with the second argument false. All other login types,
            // including a null one, use true.
            if ("signin_zerotap".equals(loginType)) {
                AccountUtils.logEvent("asdk_signin",
                        false, a);
            } else {
                AccountUtils.logEvent("asdk_signin",
                        true, a);
            }
        }

        @Override
        protected final void onCancelled() {
            // Cancellation is logged with the same asdk_cancel event that onPostExecute uses for
            // error code 102.
            final EventParams a = new EventParams();
            a.put("a_method", "cancel_signin");
            AccountUtils.logEvent("asdk_cancel", true, a);

            // The pending task for this username is cleared on cancel, just as onPostExecute
            // clears it on completion.
            final AccountManager2 authManager = (AccountManager2) AccountManager2
                    .getInstance(context);
            // clear the pending task
            authManager.clearPendingTask(this.username);
            // get the account being signed in
            final AccountImpl account = (AccountImpl) AccountManager2.getInstance(context)
                    .getAccount(this.username);
            // If the account for this username reports itself active, the account manager's appId
            // is unregistered from it.
            if (account.isActive()) {
                account.unregisterAppId(true, authManager.appId);
            }
            // Activity contexts get FAILURE with code 102 and the cancelled-login string, the same
            // code onPostExecute checks for cancellation.
            if (this.context instanceof BaseAccountActivity) {
                // the context is an account-enabled activity
                ((BaseAccountActivity) this.context).handleResult(SignInState.FAILURE,
                        102,
                        this.context.getString(R.string.account_login_cancelled));
            }
        }

        @Override
        protected final void onPostExecute(final SignInState state) {
            super.onPostExecute(state);

            // Runs on the main thread after a task that was not cancelled. state is SUCCESS only
            // when runSignIn returned it, because exceptions map to FAILURE or
            // LIMITED_CAPABILITIES. Either branch ends by passing the state to the activity, if
            // any.
            final AccountManager2 authManager = (AccountManager2) AccountManager2
                    .getInstance(this.context);

            // get success state
            final boolean success = SignInState.SUCCESS.equals(state);

            // clear pending request
            authManager.clearPendingTask(this.username);

            // log
            final TelemetryLogger log = TelemetryLogger.getInstance();
            // This is added before the branch, so the finished telemetry event always carries the
            // login type.
            log.addAttribute("asdk_login_type", this.loginType);

            if (success) {
                // Log account creation
                logSignInResult(1 /*err*/, authManager.getAccountCount());

                // remove account if necessary (single-user mode)
                if (!this.remember || authManager.singleUserMode
                        || Utils.isNullOrBlankText(authManager.getCurrentUserId())) {
                    // After a successful sign-in the account is removed when it should not be
                    // kept: the caller did not ask to remember it, the manager is in single-user
                    // mode, or there is no current user id. For example, remember true with a
                    // blank current user id still removes it.
                    authManager.removeAccount(this.username);
                }
                // enable suppression again
                authManager.toggleAccountSuppression(this.username, true);
                // stop recording notify time
                log.stopTimer("asdk_notify_ms");
                // finish authentication event logging
                log.finish(context);

                // if provided indicate the completion to auth callback
                if (this.callback != null) {
                    // get the logged in username for sending to various
                    // listeners
                    String userSignedIn = authManager.getAccount(this.username).getUsername();

                    // Remembered sign-ins report through onSuccess and others through onStatus,
                    // each with the username read from the account rather than the one passed in.
                    if (this.remember) {
                        this.callback.onSuccess(userSignedIn);
                    } else {
                        this.callback.onStatus(userSignedIn);
                    }
                }

                // Broadcast that an account was added
                final Intent signedInIntent = new AccountBroadcasts.SignedInIntentBuilder(
                        this.username).build();
                // The signed-in broadcast and the listener notification happen whether or not a
                // callback was given.
                AccountBroadcasts.sendAccountBroadcast(this.context, signedInIntent);

                // Notify change in account listeners
                authManager.listeners.notifyListeners();

            } else {

                final AccountManager2 accountManager = (AccountManager2) AccountManager2
                        .getInstance(context);

                // Error code 102 is logged as a cancel rather than as a failed sign-in. Any other
                // FAILURE or LIMITED_CAPABILITIES result logs the sign-in result with its code.
                if (this.errorCode == 102) {
                    final EventParams a = new EventParams();
                    a.put("a_method", "cancel_signin");
                    AccountUtils.logEvent("asdk_cancel", true, a);

                } else if (SignInState.FAILURE.equals(state) || SignInState.LIMITED_CAPABILITIES.equals(state)) {

                    // Log account creation failed
                    logSignInResult(this.errorCode /*err*/, accountManager.getAccountCount());
                }

                // For error code 200 the message is parsed as a JSON object. A non-blank url field
                // replaces the message and tags the event token_expiration_phonereg. A parse
                // failure, a missing url (getString throws JSONException) or a url that is an
                // empty string sets the message to null and tags token_expiration_regular. The
                // rewritten message is what the callback and the activity receive.
                if(errorCode==200){
                    boolean hasUrl=false;
                    String errorUrl="";
                    try {
                        JSONObject jsonError = new JSONObject(errorMessage);
                        errorUrl = jsonError.getString("url");
                        if (!Utils.isNullOrBlankText(errorUrl)) {
                            hasUrl = true;
                        }
                    } catch (JSONException e) {
                        hasUrl = false;
                    }
                    EventParams e = new EventParams();
                    if(hasUrl){
                        errorMessage=errorUrl;
                        e.put("a_method", "token_expiration_phonereg");
                    }else{
                        errorMessage=null;
                        e.put("a_method", "token_expiration_regular");
                    }
                    AccountUtils.logEvent("asdk_token_expiration", false, e);
                }

                // stop recording asdk_notify_ms
                log.stopTimer("asdk_notify_ms");
                // The error code is recorded as a string attribute before finish. It is 0 when no
                // SignInException set it.
                log.addAttribute("asdk_error_code",
                        String.valueOf(this.errorCode));
                // finish authentication event logging
                log.finish(context);

                // if provided indicate the error to
                // client via auth callback
                AccountManager2 s = (AccountManager2) AccountManager2.getInstance(this.context);
                // When this callback is the manager's pendingCallback, onError is sent only for a
                // remembered sign-in ending in FAILURE or LIMITED_CAPABILITIES, and
                // pendingCallback is then cleared; otherwise that callback gets nothing here. A
                // callback that is not the pending one always receives onError.
                if (this.callback != null) {
                    if (s.pendingCallback == this.callback) {
                        boolean isAlreadyReported = this.remember
                                && (SignInState.FAILURE.equals(state) || SignInState.LIMITED_CAPABILITIES
                                .equals(state));
                        if (isAlreadyReported) {
                            this.callback.onError(this.errorCode, this.errorMessage);
                            s.pendingCallback = null;
                        }
                    } else {
                        this.callback.onError(this.errorCode, this.errorMessage);
                    }
                }
            }

            // if this is Fragment based UX, let it know we are done
            if (context instanceof BaseAccountActivity) {
                ((BaseAccountActivity) context).handleResult(state, this.errorCode,
                        this.errorMessage);
            }
        }

        // END AsyncTask overrides.

        /**
         * Actual implementation of sign-in in background thread.
         * @param params parameters for signin
         *
         * @return SignInState object.
         */
        private SignInState signInInBackground(final Object... params) {

            // A task cancelled before the work began returns FAILURE without reading params.
            // remember and loginType stay unset, the notify timer is not started, and AsyncTask
            // routes this result to onCancelled.
            if (this.isCancelled()) {
                return SignInState.FAILURE;
            }
            // first paramater is data
            final SignInParams data = (SignInParams) params[0];
            // Only startOnExecutor passes a second element. Its runnable runs here on the worker
            // thread before the sign-in, outside the try below, so an exception from it is not
            // mapped to a state.
            if (params.length == 2) {
                // second parameter is the override for the task execution
                final Runnable execOnExecutorMethod = (Runnable) params[1];
                execOnExecutorMethod.run();
            }

            // Sign in to the account specified
            try {
                // These are copied on the worker thread before the result is delivered, so
                // onPostExecute sees them when choosing whether to keep the account and how to
                // call back.
                this.remember = data.remember;
                this.loginType = data.loginType;

                final AccountManager2 accountManager = (AccountManager2) AccountManager2
                        .getInstance(context);

                // The task itself is passed along with the username captured in start.
                return accountManager.runSignIn(username, this);
            } catch (final SignInException e) {
                // The exception's code and message are kept for onPostExecute. Codes 1260 and 1261
                // map to LIMITED_CAPABILITIES and every other code maps to FAILURE; for example,
                // 1261 yields LIMITED_CAPABILITIES while 1262 yields FAILURE.
                this.errorCode = e.errorCode;
                this.errorMessage = e.errorMessage;
                if (this.errorCode == 1260
                        || this.errorCode == 1261) {
                    return SignInState.LIMITED_CAPABILITIES;
                }
                // The finally block below starts asdk_notify_ms on every path that entered the
                // try, success or exception, and onPostExecute stops it in both branches.
                return SignInState.FAILURE;
            } finally {
                // start recording asdk_notify_ms
                TelemetryLogger.getInstance().startTimer("asdk_notify_ms");
            }
        }

    }
    
    /**
     * SignIn types enum separate from sign in states for use in user controlled sign in only.
     * If not to use an enum for this and just use string, then the error alerts may bring out
     * runtime issues.
     */
    public enum SignInType {
        /**
         * SINGLETAP reports as signin_onetap through toString.
         */
        SINGLETAP,
        ZERO_TAP;


        /** 
         * Returns the login type name used for reporting
         * @return String login type value
         */
        @Override 
        public final String toString() {
            // signin_userpwd is the fallback, returned only for a constant without a case below.
            // Both current constants have one.
            String loginType = "signin_userpwd";
            switch (this) {
                case SINGLETAP:
                    loginType = "signin_onetap";
                    break;
                case ZERO_TAP:
                    loginType = "signin_zerotap";
                    break;
                default:
                    break;
            }
            return loginType;
        }
    }

    /**
     * The sign in runner handling the operation
     */
    SignInRunner runner;

    /**
     * Create a new sign-in manager.
     *
     * @param context application context
     */
    public SignInManager(final Context context) {
        // Each manager owns one task, created here, so signIn and cancelSignIn act on the same
        // task, and the asdk_login telemetry event starts now.
        this.runner = new SignInAsyncTask(context);
    }

    /**
     * Invoke {@link SignInRunner#start(Object, AccountEvents)} on the
     * runner
     *
     * @param data data object of sign-in parameters
     * @param callback sign in callback to send the result of the sign in
     * operation to
     */
    public final void signIn(final Object data, final AccountEvents callback) {
        // data must be a SignInParams because the runner casts it. A blank username throws
        // IllegalArgumentException on the caller's thread.
        this.runner.start(data, callback);
    }

    /** 
     * Invoke {@link SignInRunner#cancel()} on the runner
     */
    public final void cancelSignIn() {
        // Cancels the task with interruption allowed. The outcome then reaches the caller only
        // through onCancelled, which never calls the AccountEvents callback.
        this.runner.cancel();
    }

}
