/*
 * Reacts to session state changes. Any state other than OPEN resets the push manager. OPEN builds
 * an action runner that sends the manager's stored registration id to the session, reports errors
 * through GcmErrorHandler and resets the manager when finished. The runner is then stored as the
 * manager's pending request.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;

final class SessionOpenListener implements Action1 {

    private final PushMessagingManager manager;

    SessionOpenListener(PushMessagingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Object o) {
        Session.SessionState state = (Session.SessionState) o;
        if (state != Session.SessionState.OPEN) {
            manager.reset();
        } else {
            // Read once, so the setter sends the id held at this moment even if the manager's
            // field changes later.
            final String registrationId = manager.registrationId;
            ActionRunner.ActionRunnerBuilder builder = ActionRunner.
                    withoutResult(manager.session).
                    setAction(new GcmRegistrationIdSetter(registrationId));
            builder.errorHandler = GcmErrorHandler.instance;
            builder.finishHandler = new PushManagerRefreshAction(manager);
            // Overwrites any pending request stored earlier.
            manager.pendingRequest = builder.build();
        }
    }
}
