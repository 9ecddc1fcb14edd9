package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.sdk.utils.account.events.SessionCloseRequestedEvent;
import com.yahoo.iris.sdk.utils.account.events.SessionOpenRequestedEvent;

/**
 * Listens to {@link ApplicationStateManager.ApplicationState} changes and requests the session
 * to be closed or opened based on them.
 */
public final class SessionEventDispatcher implements ApplicationStateManager.ApplicationStateListener {
    /**
     * Posts events only. Other states, including the error states, trigger no request.
     */
    private final ApplicationStateManager manager;

    public SessionEventDispatcher(ApplicationStateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(ApplicationStateManager.ApplicationState newState) {
        if (newState == ApplicationStateManager.ApplicationState.LOGGED_OUT) {
            // Fires on every change into LOGGED_OUT, but not when a listener is first registered
            // while already logged out.
            manager.eventBus.post(new SessionCloseRequestedEvent());
        } else if (newState == ApplicationStateManager.ApplicationState.LOGGED_IN) {
            // The credentials' cookies are passed, null when no user is held.
            manager.eventBus.post(new SessionOpenRequestedEvent(manager.accountHolderProvider.get().getCookies()));
        }
    }
}
