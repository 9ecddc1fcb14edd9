package com.yahoo.iris.sdk.utils.account;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkCondition;
import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkNotNull;

import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.account.events.OpenSessionErrorEvent;
import com.yahoo.iris.sdk.utils.account.events.RetryLoginEvent;
import com.yahoo.iris.sdk.utils.account.events.UnableToActivateUserEvent;
import com.yahoo.iris.sdk.utils.account.events.UserAccountInitializedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserActivatedEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedInEvent;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.account.events.UserMustActivateEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tracks the state of the application, holds the Session and notifies registered listeners
 * when the state changes.
 */
public final class ApplicationStateManager {

    /**
     * Login, session-error and activation states are combined in getState to work out the public
     * ApplicationState.
     */
    private static final int LOGIN_UNINITIALIZED = 1;
    private static final int LOGIN_OUT = 2;
    private static final int LOGIN_IN = 3;

    private static final int SESSION_ERROR_NONE = 1;
    private static final int SESSION_ERROR = 2;

    public enum InitializationError {
        NONE,
        OUT_OF_DISK_SPACE,
        NO_DATABASE_PATH,
        UNKNOWN
    }

    public enum ApplicationState {
        // Used before the user account has been initialized (LOGIN_UNINITIALIZED)
        UNINITIALIZED,

        // Used when we have no user account to log into (LOGIN_OUT)
        LOGGED_OUT,

        // NOTE: The user session is NOT open at this point (LOGIN_IN)
        // This means that:
        // - The user has logged in
        // - but the session has not yet been opened
        LOGGED_IN,

        // Session is about to close
        SESSION_CLOSING,

        // Session is about to open. it looks like we are on the happy path
        SESSION_OPENING,

        // Session is open. it looks like we are on the very happy path.
        SESSION_OPEN,

        // User account needs to be activated, it looks like we have logged in, but not yet activated
        ACTIVATION_REQUIRED,

        // The activation process has been cancelled by the user
        ACTIVATION_CANCELED,

        // There was an unspecified activation error
        ACTIVATION_ERROR,

        // There was an unrecoverable error during session initialization.
        SESSION_INITIALIZATION_ERROR,

        // There was an unspecified error during session open.
        SESSION_OPEN_ERROR
    }

    private enum ActivationState {
        NONE,
        ACTIVATION_REQUIRED,
        ACTIVATION_CANCELED,
        UNKNOWN_ACTIVATION_ERROR
    }

    public interface ApplicationStateListener {
        void onStateChanged(ApplicationState state);
    }

    public final class ListenerRegistration implements Releasable {
        private final ApplicationStateListener listener;

        public ListenerRegistration(ApplicationStateListener listener) {
            checkNotNull(listener, "Listener cannot be null");
            this.listener = listener;
        }

        @Override
        public final void close() {
            if (checkNotNull(listener, "Trying to close application state sink with null listener")) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Every handler runs on the main thread, so the state fields are only changed there.
     */
    public class EventSubscriber {
        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserAccountInitializedEvent userAccountInitializedEvent) {
            // A failed account initialization counts as logged out.
            loginState = userAccountInitializedEvent.initialized ? LOGIN_IN : LOGIN_OUT;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserLoggedOutEvent userLoggedOutEvent) {
            // For the purpose of activation, logging out and logging back in means starting fresh.
            loginState = LOGIN_OUT;
            // Clears activation and session-error state as well; this call also runs updateState.
            beginSession(false);
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserLoggedInEvent userLoggedInEvent) {
            loginState = LOGIN_IN;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserActivatedEvent userActivatedEvent) {
            activationState = ActivationState.NONE;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UserMustActivateEvent userMustActivateEvent) {
            // The user has logged in, but has not activated yet.
            activationState = ActivationState.ACTIVATION_REQUIRED;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final UnableToActivateUserEvent unableToActivateUserEvent) {
            activationState = unableToActivateUserEvent.canceled ? ActivationState.ACTIVATION_CANCELED
                    : ActivationState.UNKNOWN_ACTIVATION_ERROR;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final OpenSessionErrorEvent openSessionErrorEvent) {
            sessionOpenError = SESSION_ERROR;
            updateState();
        }

        @SuppressWarnings("unused")
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final RetryLoginEvent event) {
            // Clearing the session error and activation state lets getState move away from the
            // error states.
            beginSession(false);
        }
    }

    /**
     * Copy-on-write, so listeners may add or remove registrations while being notified without a
     * ConcurrentModificationException.
     */
    final Set<ApplicationStateListener> listeners = new CopyOnWriteArraySet<ApplicationStateListener>();
    public final EventBus eventBus;
    public final EventSubscriber eventSubscriber = new EventSubscriber();
    public Session session;
    public ApplicationState currentState;
    public final ScopedObjectList stateHolder = new ScopedObjectList();
    final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolderProvider;
    int loginState = LOGIN_UNINITIALIZED;
    ActivationState activationState = ActivationState.NONE;
    public InitializationError initializationError = InitializationError.NONE;
    int sessionOpenError = SESSION_ERROR_NONE;

    public ApplicationStateManager(final EventBus eventBus, final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountHolderProvider) {
        this.eventBus = eventBus;
        this.accountHolderProvider = accountHolderProvider;

    }

    public final ListenerRegistration addListener(ApplicationStateListener listener) {
        // The first check is always true, so only duplicate registration is rejected.
        if (checkCondition(true, "Requires valid listener") &&
                checkCondition(!listeners.contains(listener), "Listener already registered")) {
            listeners.add(listener);
            // Notify the caller about the state of the world ASAP
            listener.onStateChanged(currentState);

            // Provide a facility for cleaning up the listener.
            return new ListenerRegistration(listener);
        }

        // Registration with a null listener: closing it only reports the null listener and removes
        // nothing.
        return new ListenerRegistration(null);
    }

    private void notifyListeners(final ApplicationState state) {
        for (final ApplicationStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Returns the current {@link ApplicationState}
     */
    public final ApplicationState getState() {
        // An initialization error overrides every other state, including logout.
        if (initializationError != InitializationError.NONE) {
            return ApplicationState.SESSION_INITIALIZATION_ERROR;
        }

        // Order matters
        // 1. If the account has been logged out, we are logged out.
        if (loginState == LOGIN_OUT) {
            return ApplicationState.LOGGED_OUT;
        }

        // 2. If the session is not closed, report the state of the session.
        final Session.SessionState sessionState = session == null ? Session.SessionState.CLOSED : session.getState();

        switch (sessionState) {
            case OPENING:
                return ApplicationState.SESSION_OPENING;
            case OPEN:
                return ApplicationState.SESSION_OPEN;
            case CLOSING:
                return ApplicationState.SESSION_CLOSING;
            case CLOSED:
                break;
            default:
                // Reports the failed precondition and then falls through to the checks below.
                checkCondition(false, "unexpected mSessionState enum value: " + sessionState);
        }

        switch (activationState) {
            case ACTIVATION_REQUIRED:
                return ApplicationState.ACTIVATION_REQUIRED;
            case ACTIVATION_CANCELED:
                return ApplicationState.ACTIVATION_CANCELED;
            case UNKNOWN_ACTIVATION_ERROR:
                return ApplicationState.ACTIVATION_ERROR;
            case NONE:
                break;
            default:
                checkCondition(false, "unexpected mActivationState enum value: " + activationState);
        }

        // Checked only after activation, so an activation problem outranks a session open error.
        if (sessionOpenError != SESSION_ERROR_NONE) {
            return ApplicationState.SESSION_OPEN_ERROR;
        }

        if (loginState == LOGIN_IN) {
            return ApplicationState.LOGGED_IN;
        }

        // The user account has not been initialized yet.
        return ApplicationState.UNINITIALIZED;
    }

    /**
     * Listeners are notified only when the derived state actually changes.
     */
    public final void updateState() {
        final ApplicationState newState = getState();
        if (currentState == newState) {
            return;
        }

        if (Log.logLevel <= android.util.Log.INFO) {
            Log.info("ApplicationState", "ApplicationState: " + newState);
        }

        // Set before notifying, so a listener that calls getState or addListener sees the new
        // state.
        currentState = newState;

        notifyListeners(newState);
    }

    /**
     * When validating, this only reports inconsistent prior state and still clears it.
     */
    final void beginSession(final boolean validateStateTransition) {
        if (validateStateTransition) {
            checkCondition(initializationError == InitializationError.NONE,
                    "Session is opening or open when we have no Session initialized");
            checkCondition(sessionOpenError == SESSION_ERROR_NONE,
                    "Session is opening or open when we have an existing session error");
            checkCondition(activationState == ActivationState.NONE,
                    "Activation state is not clear when opening a session");
        }
        sessionOpenError = SESSION_ERROR_NONE;
        activationState = ActivationState.NONE;
        updateState();
    }
}
