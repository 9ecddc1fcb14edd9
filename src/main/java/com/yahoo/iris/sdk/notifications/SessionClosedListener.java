package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ScopeUtils;

/**
 * Event handler for when a session is closed. This releases the resources held
 * by this instance of {@link PushMessageNotifier}.
 */
final class SessionClosedListener implements Action1<Session.SessionState> {
    private final PushMessageNotifier notifier;

    @Override
    public final void call(Session.SessionState state) {
        {
            if (Session.SessionState.CLOSED == state) {
                notifier.scopeUtilsProvider.get();
                {
                    ScopeUtils.closeAll(notifier.pendingTasks);
                }
            }
        }
    }

    SessionClosedListener(PushMessageNotifier notifier) {
        this.notifier = notifier;
    }
}
