/*
 * Finishes a mute-preference change once its status is known. On failure it reports an error to
 * the callback, and on success it updates the stored bucket flags. In both cases it releases the
 * keep-alive lock.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.ActionWithCallbackRunner;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class MuteGroupRunnable implements Runnable {

    private final PushMessageNotifier notifier;
    private final Status status;
    private final ActionCallback callback;
    private final PushMessage group;
    private final boolean muted;
    private final boolean flag;
    private final String[] names;
    private final KeepAliveService.KeepAliveLock wakeLock;

    @Override
    public final void run() {
        String[] userIds = this.names;
        try {
            if (!status.isOk()) {
                callback.call(new IllegalStateException("Unable to set mute preference on group: " + ActionWithCallbackRunner.getErrorMessage(status, notifier.application, "unknown status error")));
            } else {
                // The flag is passed inverted, so a true flag reaches updateBucketFlags as false.
                // Only the failure path calls the callback.
                notifier.updateBucketFlags(this.group, muted, !flag, userIds);
            }
        } finally {
            // Closing the lock in finally releases it even when the callback or the update throws.
            wakeLock.close();
        }
    }

    MuteGroupRunnable(PushMessageNotifier notifier, Status result, ActionCallback onFinished, PushMessage groupNotif, boolean mutePref, boolean flag, String[] userIds, KeepAliveService.KeepAliveLock wakeLock) {
        this.notifier = notifier;
        this.status = result;
        this.callback = onFinished;
        this.group = groupNotif;
        this.muted = mutePref;
        this.flag = flag;
        this.names = userIds;
        this.wakeLock = wakeLock;
    }
}
