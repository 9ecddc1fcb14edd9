/*
 * Deferred task that switches contact sync on or off in the native session of a given
 * IrisSessionProvider.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.Dispatch;

final class ContactSyncAction implements Action0 {
    private final boolean enabled;
    private final IrisSessionProvider provider;

    ContactSyncAction(IrisSessionProvider provider, boolean enabled) {
        this.provider = provider;
        this.enabled = enabled;
    }

    @Override
    public final void call() {
        // Reads the provider's session when the task runs, not when it is built, so a session
        // replaced in between is the one changed.
        Session session = provider.session;
        // The native setter must only be reached from the data dispatch thread.
        Dispatch.data.assertOnThread();
        session.nativeSetContactSyncEnabled(session.nativeRef, enabled);
    }
}
