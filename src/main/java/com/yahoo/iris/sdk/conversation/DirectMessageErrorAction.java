/*
 * Error callback for direct-message creation. It logs the error to the crash manager as a handled
 * exception, then asks the controller to show a fixed creation-error string.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * An action called in the case of an error in direct message creation
 */
public final class DirectMessageErrorAction implements Action1 {
    private final ConversationController listener;
    private final int errorMessageRes;

    public DirectMessageErrorAction(final ConversationController listener) {
        this.listener = listener;
        this.errorMessageRes = R.string.mischief_new_direct_message_creation_error;
    }

    @Override
    public final void call(final Object error) {
        // The cast requires the error to be an Exception. Any other object, including a Throwable
        // that is not an Exception, throws ClassCastException here, and showError is never
        // reached.
        YCrashManager.logHandledException((Exception)error);
        listener.showError(errorMessageRes);
    }
}
