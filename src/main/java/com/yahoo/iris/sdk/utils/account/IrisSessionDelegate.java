/*
 * Receives callbacks from a Session and passes them on: onError writes to the log and to the crash
 * reporter without rethrowing, and onCookieInvalid calls back into the provider given at
 * construction.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Session;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Session delegate. It logs and reports errors and routes invalid-cookie notices to the provider's
 * unauthenticated handling.
 */
public final class IrisSessionDelegate implements Session.Delegate {
    final IrisSessionProvider provider;

    /**
     * The provider is not checked for null here; a null one would only fail, with a
     * NullPointerException, when onCookieInvalid runs.
     */
    public IrisSessionDelegate(IrisSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onError(Throwable t) {
        // Logs only when the configured level is ERROR or lower. The crash report on the next line is
        // sent regardless.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithThrowable("IrisSessionProvider", t);
        }
        YCrashManager.logHandledException(t);
    }

    @Override
    public final void onCookieInvalid() {
        this.provider.handleUnauthenticated();
    }
}
