/*
 * Reacts to the Boolean outcome of a direct reply. False throws; true posts a notification showing
 * the reply text as a local message in the original's group.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

import java.util.Date;

final class DirectReplyHandler implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;
    private final CharSequence replyText;

    @Override
    public final void call(Object item) {
        {
            // A null item throws NullPointerException on unboxing before this check.
            if (!(Boolean) item) {
                throw new IllegalStateException("Unable to find group when direct replying to a notification");
            } else {
                PushMessageNotifier.PostOptions options = new PushMessageNotifier.PostOptions();
                // The notification is marked not new and silent. The reply is built locally with
                // the current time and the original's display name.
                options.isNewMessage = false;
                options.silent = true;
                notifier.postNotificationIfNeeded(options, PushMessage.createReply(message, message.getDisplayName(), new Date().getTime(), replyText.toString()));
            }
        }
    }

    DirectReplyHandler(PushMessageNotifier notifier, PushMessage message, CharSequence replyText) {
        this.notifier = notifier;
        this.message = message;
        this.replyText = replyText;
    }
}
