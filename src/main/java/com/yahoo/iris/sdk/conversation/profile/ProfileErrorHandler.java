/*
 * Error callback for the profile ModelQuery: it casts the argument to Throwable, reports it as a
 * handled exception to the crash manager, then dismisses the dialog.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

final class ProfileErrorHandler implements Action1 {
    private final ProfileDialog dialog;

    @Override
    public final void call(Object object) {
        YCrashManager.logHandledException((Throwable) object);
        dialog.dismiss();
    }

    ProfileErrorHandler(ProfileDialog dialog) {
        this.dialog = dialog;
    }
}
