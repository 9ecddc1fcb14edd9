/*
 * Maps each ApplicationStateManager state change to a small code kept in IrisSdk.activeCount and
 * opens or closes the IrisSdk.globals model query to match. The query is built from
 * IrisSdk.SessionVariables, with AccountRefreshAction as model handler,
 * IrisSdk.logCreationException for errors and SdkResetAction on close. It exists only while the
 * code is 2 and startedListeners is not empty.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;

final class SessionStateListener
implements ApplicationStateManager.ApplicationStateListener {
    private final IrisSdk sdk;

    @Override
    public final void onStateChanged(ApplicationStateManager.ApplicationState applicationState) {
        // 2: session open, 3: failed, 1: in progress, 0: anything else
        int state;
        switch (applicationState) {
            case SESSION_OPEN:
                state = 2;
                break;
            case SESSION_INITIALIZATION_ERROR:
            case SESSION_OPEN_ERROR:
            case ACTIVATION_REQUIRED:
            case ACTIVATION_CANCELED:
            case ACTIVATION_ERROR:
                state = 3;
                break;
            case SESSION_OPENING:
            case LOGGED_IN:
                state = 1;
                break;
            default:
                state = 0;
                break;
        }
        // A repeat of the same code changes nothing; for example LOGGED_IN after SESSION_OPENING
        // maps to 1 both times and returns here.
        if (state == sdk.activeCount) return;
        sdk.activeCount = state;
        // The query is built once and kept while globals is non-null, so a later state-2 change
        // does not rebuild it.
        if (sdk.activeCount == 2 && !sdk.startedListeners.isEmpty()) {
            if (sdk.globals == null) {
                ModelQuery.ModelQueryBuilder modelQueryBuilder = ModelQuery.newBuilder(IrisSdk.SessionVariables::new);
                modelQueryBuilder.modelHandler = new AccountRefreshAction(sdk);
                modelQueryBuilder.errorHandler = (Action1<Throwable>)IrisSdk::logCreationException;
                modelQueryBuilder.closeHandler = new SdkResetAction(sdk);
                sdk.globals = modelQueryBuilder.build();
            }
        } else if (sdk.globals != null) {
            sdk.globals.close();
            sdk.globals = null;
        }
        for (Object listener : sdk.stoppedListeners) {
        }
    }

    SessionStateListener(IrisSdk irisSdk) {
        this.sdk = irisSdk;
    }
}
