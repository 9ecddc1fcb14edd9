/*
 * Receives a Status result and continues the mute handling on the handler from
 * threadUtils.mainHandler. It wraps the status, together with all captured state including the
 * keep-alive lock, into a MuteGroupRunnable and hands that to runOrPost.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class SuspendGroupNotificationsCallback implements StatusCallback {
    private final PushMessageNotifier notifier;
    private final ActionCallback callback;
    private final PushMessage message;
    private final boolean directReply;
    private final boolean replaceExisting;
    private final String[] tags;
    /**
     * The keep-alive lock is handed on to the runnable, and this callback never releases it
     * itself.
     */
    private final KeepAliveService.KeepAliveLock keepAlive;

    @Override
    public final void call(Status status) {
        String[] tags = this.tags;
        {
            ThreadUtils threadUtils = notifier.threadUtilsProvider.get();
            MuteGroupRunnable toRun = new MuteGroupRunnable(notifier, status, callback, message, directReply, replaceExisting, tags, keepAlive);
            // The string is passed to runOrPost along with the main handler. All follow-up work,
            // including any use of the status, happens inside the runnable.
            threadUtils.runOrPost("PushMessageNotifiier_SuspendGroupNotifications_WakeLock", threadUtils.mainHandler.get(), toRun);
        }
    }

    SuspendGroupNotificationsCallback(PushMessageNotifier notifier, ActionCallback callback, PushMessage message, boolean directReply, boolean replaceExisting, String[] tags, KeepAliveService.KeepAliveLock keepAlive) {
        this.notifier = notifier;
        this.callback = callback;
        this.message = message;
        this.directReply = directReply;
        this.replaceExisting = replaceExisting;
        this.tags = tags;
        this.keepAlive = keepAlive;
    }
}
