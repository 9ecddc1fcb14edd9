/*
 * Error callback that logs the received Throwable to YCrashManager as a handled exception, then
 * dismisses the reaction details dialog.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

final class CrashReportAction implements Action1 {
    private final ReactionDetailsDialog fragment;

    @Override
    public final void call(Object error) {
        // A non-Throwable argument fails this cast with ClassCastException, so the dismiss below
        // is then skipped.
        YCrashManager.logHandledException((Throwable) error);
        fragment.dismiss();
    }

    CrashReportAction(ReactionDetailsDialog reactionDetailsDialog) {
        this.fragment = reactionDetailsDialog;
    }
}
