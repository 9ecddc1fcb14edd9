/*
 * Runs one session action behind a loading dialog and sends its outcome to callbacks supplied
 * through the ActionCallbackRunner builder. build() checks the session state and takes a
 * keep-alive lock named after the description. It then registers for dialog events, shows
 * PendingDialog and sends the action, whose execute function creates the SessionCall. Statuses
 * arriving through createStatusCallback() are handled by runWithCallback, which closes the dialog,
 * unregisters, releases the lock, runs the success, dismissed or error hook, and finishes with
 * onFinish. Cancelling the dialog posts an event that calls cancel(), which marks the runner
 * paused.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.NoSessionException;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.LoadingBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anonymous subclass built in ActionCallbackRunner forwards every hook to the builder's
 * fields.
 */
public abstract class ActionWithCallbackRunner {

    ActionWithCallbackRunner(Session session, FragmentManager fragmentManager, ApplicationComponent applicationComponent,
        Application application, String description) {
        // fragmentManager may be null here, since build() only demands one when a pending dialog
        // is to be shown.
        PreconditionUtils.checkAllNonNullOfThree(session, applicationComponent, application,
            "session, applicationComponent, and application must be non-null");
        this.session = session;
        this.fragmentManager = fragmentManager;
        this.bus = applicationComponent.getEventBus();
        this.application = application;
        this.description = description;
    }

    /**
     * Assigned inside the session's action callback in build(), and left null if createCall
     * throws.
     */
    SessionCall sessionCall;

    protected abstract int getState();

    protected abstract void onSuccess();

    protected abstract void onError(ActionCallbackRunner.Failure e);

    protected abstract void onDismissed();

    protected abstract void onFinish();

    protected abstract SessionCall createCall(Actions actions);

    private final Session session;
    private final EventBus bus;
    private final EventSubscriber eventSubscriber = new EventSubscriber();
    private final Application application;
    private FragmentManager fragmentManager;
    private final String description;
    /**
     * Set by cancel(). handleStatus then runs onSuccess for an OK status only when the pending
     * state is ACTIVE.
     */
    private boolean paused;
    /**
     * Lets build() start a runner at most once.
     */
    private boolean started;

    /**
     * The dialog bookkeeping and the lock are dropped even when the session is closed; the
     * SessionReleaseTask is posted to the data dispatcher only while the session is open.
     */
    public final void cancel() {
        dismissPendingDialog();
        paused = true;
        if (!session.isOpen()) {
            return;
        }
        Dispatch.data.post(new SessionReleaseTask(this));
    }

    /**
     * Clearing fragmentManager makes a later runWithCallback skip the dialog lookup. The finally
     * releases the keep-alive lock even if unregister throws.
     */
    private void dismissPendingDialog() {
        try {
            bus.unregister(eventSubscriber);
            fragmentManager = null;
        } finally {
            releaseKeepAlive();
        }
    }

    /**
     * Non-null only after build() acquired it for a non-empty description, and reset to null on
     * release, so releaseKeepAlive may run any number of times and closes the lock once.
     */
    private KeepAliveService.KeepAliveLock keepAlive;

    /**
     * Example: a cancelled runner in INACTIVE state that receives OK calls nothing, while in
     * ACTIVE state it calls onSuccess. CANCELLED always calls onDismissed and then also onSuccess
     * for ACTIVE. Any other status becomes a Failure with only the status set. A pendingState
     * never set is 0 and counts as not ACTIVE.
     */
    final void handleStatus(Status status) {
        int i = getState() == PendingState.ACTIVE ? 1 : 0;
        if (status == Status.OK) {
            if (paused) {
                if (i != 0) {
                    onSuccess();
                }
            } else {
                onSuccess();
            }
        } else if (status == Status.CANCELLED) {
            onDismissed();
            if (i != 0) {
                onSuccess();
            }
        } else {
            onError(new ActionCallbackRunner.Failure(status, null));
        }
    }

    /**
     * Entry point for the StatusCallback from createStatusCallback(); the handling itself is
     * always posted through runWithCallback.
     */
    void onStatus(Status status) {
        runWithCallback(() -> handleStatus(status));
    }

    /**
     * Closes the pending dialog and runs the given action on the main thread.
     */
    final void runWithCallback(final Action action) {
        // All dialog and fragment work happens inside the posted task, never on the caller's
        // thread.
        Dispatch.main.post(() -> {
            try {
                // Unregistering before the dialog is dismissed keeps later dialog events from
                // reaching this runner while its result is delivered.
                bus.unregister(eventSubscriber);
                if (fragmentManager != null) {
                    PendingDialog pendingDialog = (PendingDialog) fragmentManager.findFragmentByTag("PendingDialog");
                    if (pendingDialog != null) {
                        // If onSaveInstanceState() ran since the last onResume(), dismiss() only records the request, and the
                        // next onResume() carries it out.
                        pendingDialog.dismiss();
                    }
                }
                // Runs again even when the dialog was found, clearing fragmentManager and
                // releasing the keep-alive lock before the callback runs.
                dismissPendingDialog();
                action.call();
            } catch (Exception e) {
                // An exception from the dialog work or the callback becomes a Failure with no
                // status, which the builder's onError logs and reports but does not show as a
                // toast.
                onError(new ActionCallbackRunner.Failure(null, e));
            } finally {
                // onFinish runs whether the callback succeeded or threw.
                finishRun();
            }
        });
    }

    /**
     * The finally releases the lock even when onFinish throws.
     */
    private void finishRun() {
        try {
            onFinish();
        } finally {
            releaseKeepAlive();
        }
    }

    private void releaseKeepAlive() {
        if (keepAlive != null) {
            keepAlive.close();
            keepAlive = null;
        }
    }

    /**
     * Statuses missing from this map, such as OK or CANCELLED, fall back to the UNKNOWN message in
     * getErrorMessage.
     */
    private static final Map<Status, Integer> statusMessages = new HashMap<>();

    static {
        statusMessages.put(Status.DEADLINE_EXCEEDED,
                R.string.mischief_status_deadline_exceeded);
        statusMessages.put(Status.OFFLINE,
                R.string.mischief_status_offline);
        statusMessages.put(Status.NOT_AUTHORIZED,
                R.string.mischief_status_not_authorized);
        statusMessages.put(Status.UNAUTHENTICATED,
                R.string.mischief_status_unauthenticated);
        statusMessages.put(Status.NOT_SUPPORTED,
                R.string.mischief_status_not_supported);
        statusMessages.put(Status.USER_MUST_ACTIVATE,
                R.string.mischief_status_user_must_activate);
        statusMessages.put(Status.UNKNOWN, R.string.mischief_status_unknown);
    }

    /**
     * Example: OFFLINE with description "Send" formats mischief_action_failed with "Send" and the
     * offline string; a status not in the map gets the unknown string instead.
     */
    public static String getErrorMessage(Status status, Context context,
            String actionDescription) {
        Integer statusMessageId = statusMessages.get(status);
        if (statusMessageId == null) {
            statusMessageId = statusMessages.get(Status.UNKNOWN);
        }

        String statusMessage = context.getString(statusMessageId);
        return context.getString(R.string.mischief_action_failed, actionDescription,
                statusMessage);
    }

    /**
     * The anonymous runner reads these fields each time a hook fires, so a setter called after
     * build() still affects later callbacks.
     */
    public static final class ActionCallbackRunner {

        private final ActionWithCallbackRunner runner;
        private final FragmentManager fragmentManager;
        /**
         * Stays true unless disablePendingDialog() is called, and while true, build() rejects a
         * null FragmentManager.
         */
        private boolean showPendingDialog = true;

        /**
         * Required by build(). It runs inside the session's action callback, and the SessionCall
         * it returns is stored on the runner.
         */
        public Func1<Actions, SessionCall> execute;
        Action successAction;
        Action cancelAction;
        Action finishAction;
        @PendingState
        int pendingState;
        String actionDescription;
        ActionCallback<Failure> errorHandler;
        String errorText;
        final Application application;

        public ActionCallbackRunner(Session session, FragmentManager fragmentManager,
                Application application) {
            PreconditionUtils.checkAllNonNullOfTwo(session, application,
                    "session and application must not be null");
            ApplicationComponent applicationComponent = ComponentHolder.getComponent(application);
            this.application = application;
            this.fragmentManager = fragmentManager;
            runner = new ActionWithCallbackRunner(
                    session, fragmentManager, applicationComponent, application, errorText) {
                @Override
                protected SessionCall createCall(Actions actions) {
                    return execute.call(actions);
                }

                @Override
                protected void onSuccess() {
                    if (successAction != null) {
                        successAction.call();
                    }
                }

                @Override
                protected int getState() {
                    return pendingState;
                }

                @Override
                protected void onDismissed() {
                    if (cancelAction != null) {
                        cancelAction.call();
                    }
                }

                @Override
                protected void onFinish() {
                    if (finishAction != null) {
                        finishAction.call();
                    }
                }

                @Override
                protected void onError(Failure failure) {
                    // Each Failure built in this class carries either an exception or a status.
                    // Exceptions are logged and sent to the crash manager. Statuses go to
                    // errorHandler, or, without one, to a warning toast whose text comes from
                    // getErrorMessage.
                    if (failure.exception != null) {
                        if (Log.logLevel <= android.util.Log.ERROR) {
                            Log.errorWithMessageAndThrowable("ActionRunnerWithCallback",
                                    "Exception running iris_action. " + actionDescription, failure.exception);
                        }
                        YCrashManager.logHandledException(failure.exception);
                    }
                    if (failure.status != null) {
                        if (errorHandler == null) {
                            String errorMessage =
                                    getErrorMessage(failure.status, ActionCallbackRunner.this.application, actionDescription);
                           applicationComponent.getToastUtils().showToast(application, errorMessage,
                                    ToastUtils.ToastType.WARNING);
                        } else {
                            errorHandler.call(failure);
                        }
                    }
                }
            };
        }

        /**
         * Statuses given to this callback reach handleStatus on the main dispatcher.
         */
        public final StatusCallback createStatusCallback() {
            return runner::onStatus;
        }

        /**
         * pendingState decides whether successAction still runs after the runner was cancelled
         * (see handleStatus).
         */
        public final ActionCallbackRunner setSuccessAction(Action successAction, @PendingState int pendingState) {
            this.successAction = successAction;
            this.pendingState = pendingState;
            return this;
        }

        /**
         * A second call makes checkCondition fail. The description is used in error messages and
         * in the keep-alive lock names.
         */
        public final ActionCallbackRunner setActionDescription(String actionDescription) {
            PreconditionUtils.checkCondition(
                    this.actionDescription == null,
                    "actionDescription already set");
            this.actionDescription = actionDescription;
            return this;
        }

        public final ActionCallbackRunner setActionDescription(int id) {
            return setActionDescription(application.getString(id));
        }

        final ActionCallbackRunner disablePendingDialog() {
            PreconditionUtils.checkCondition(
                    true,
                    "To show a pending dialog, you need to pass in a FragmentManager.");
            this.showPendingDialog = false;
            return this;
        }

        public final ActionWithCallbackRunner build() {
            // All three checks run before any lock is acquired, so a rejected build holds nothing.
            if (showPendingDialog && fragmentManager == null) {
                throw new IllegalStateException("showing a pending dialog requires a FragmentManager");
            } else if (this.execute == null) {
                throw new IllegalStateException("must set an execute function");
            } else if (this.actionDescription == null && this.errorHandler == null) {
                throw new IllegalStateException("must set an error description or a custom error handler for error reporting");
            }
            // Example: description "Send" gives the names ActionWithCallbackRunner_Send_WakeLock
            // and ActionWithCallbackRunner_Send_WifiLock; a null or empty description takes no
            // lock.
            runner.keepAlive =
                    TextUtils.isEmpty(actionDescription)
                            ? null
                            : KeepAliveService.acquire(
                                    runner.application,
                                    KeepAliveService.DEFAULT_OPTIONS,
                                    "ActionWithCallbackRunner_" + actionDescription + "_WakeLock",
                                    "ActionWithCallbackRunner_" + actionDescription + "_WifiLock");
            Session.SessionState state;
            try {
                // A second build() throws here, and the catch below still runs finishRun before
                // rethrowing.
                if (runner.started) {
                    throw new IllegalStateException("designed to have run called only once");
                }
                runner.started = true;
                state = runner.session.getState();
                // A NoSessionException failure has no status, so it is logged but never shown as a
                // toast.
                if (state != Session.SessionState.OPEN && state != Session.SessionState.CLOSING) {
                    runner.onError(new Failure(null,
                            new NoSessionException("Session state is not OPEN or CLOSING")));
                }
            } catch (Throwable t) {
                runner.finishRun();
                throw t;
            }
            // A CLOSING session passes the check above without an error, but like every state
            // other than OPEN it sends nothing and goes straight to onFinish.
            if (state != Session.SessionState.OPEN) {
                runner.finishRun();
                return runner;
            }
            // With an open session, cleanup waits for the status callback
            try {
                // Failing to register or to show the dialog is only logged, and the action is
                // still sent.
                runner.bus.register(runner.eventSubscriber);
                if (showPendingDialog && runner.fragmentManager != null) {
                    new PendingDialog().show(runner.fragmentManager, "PendingDialog");
                }
            } catch (Exception e) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.errorWithThrowable("Error showing pending dialog: ", e);
                }
                YCrashManager.logHandledException(e);
            }
            // If createCall throws, the error goes through runWithCallback, so the dialog still
            // closes and onFinish still runs.
            runner.session.sendAction(actions -> {
                try {
                    runner.sessionCall = runner.createCall(actions);
                } catch (final Exception e) {
                    runner.runWithCallback(() -> runner.onError(new Failure(null, e)));
                }
            });
            return runner;
        }

        public ActionCallbackRunner(Session session, Application application) {
            this(session, null, application);
        }

        static final class Failure {
            final Status status;
            final Exception exception;

            Failure(Status status, Exception exception) {
                this.status = status;
                this.exception = exception;
            }
        }
    }

    public static ActionCallbackRunner newBuilder(Session session, FragmentManager fragmentManager,
                                                  Application application) {
        return new ActionCallbackRunner(session, fragmentManager, application);
    }

    public static ActionCallbackRunner newBuilder(Session session, Application application) {
        return new ActionCallbackRunner(session, application);
    }

    /**
     * Loading dialog shown while the action runs. A dismiss() call made between onSaveInstanceState() and the next onResume() is
     * held in dismissPending and carried out by onResume().
     */
    public static final class PendingDialog extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ComponentHolder.getComponent(getActivity()).injectCallbackRunner(this);
            this.setStyle(STYLE_NO_TITLE, 0);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = (LoadingBinding) dataBindingHelper.get().
                    inflate(inflater, R.layout.mischief_completing_action, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The progress animation starts here and stops in onDestroyView, tied to the life of
            // the view.
            binding.loadingBar.startProgress();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            binding.loadingBar.stopProgress();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The runner's EventSubscriber turns this event into cancel(), so backing out of the
            // dialog cancels the action.
            eventBus.get().post(new PendingDialogCanceledEvent());
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // From here until onResume() runs again, dismiss() records the request instead of calling
            // super.dismiss().
            canDismissNow = false;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Goes through the overriding dismiss() below, so the deferral rule applies.
            dismiss();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Dismissing works at once again, and a dismiss recorded while state was saved is
            // carried out now.
            canDismissNow = true;
            if (dismissPending) {
                super.dismiss();
                dismissPending = false;
            }
        }

        @Override
        public void dismiss() {
            if(!canDismissNow) {
                // Dismissing is deferred until onResume() runs again
                dismissPending = true;
                return;
            }
            super.dismiss();

        }

        Lazy<EventBus> eventBus;
        Lazy<DataBindingHelper2> dataBindingHelper;

        private boolean canDismissNow = true;
        private boolean dismissPending;

        private LoadingBinding binding;
    }

    public static class PendingDialogDismissedEvent {
    }

    public static class PendingDialogCanceledEvent {
    }

    /**
     * Event subscriber for events related to the pending dialog
     */
    public class EventSubscriber {

        /**
         * Handlers run on the main thread, and only while the subscriber is registered: from
         * build() until the first dismissPendingDialog().
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PendingDialogCanceledEvent event) {
            cancel();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PendingDialogDismissedEvent event) {
            dismissPendingDialog();
        }
    }

    /**
     * Retention is SOURCE, so only lint checks that ACTIVE or INACTIVE is passed. The builder's
     * unset value 0 is handled like INACTIVE.
     */
    @IntDef({
            PendingState.ACTIVE,
            PendingState.INACTIVE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PendingState {
        /** The success callback also runs after the runner was cancelled. */
        int ACTIVE = 1;

        /** The success callback runs only for an OK status while not cancelled. */
        int INACTIVE = 2;
    }
}
