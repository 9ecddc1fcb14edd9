/*
 * Handles the Boolean outcome of liking a notified item. False throws; true updates the message's
 * bucket flags.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class LikeResultHandler implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;
    private final boolean replaceExisting;
    private final boolean showAlert;
    private final String[] tags;

    @Override
    public final void call(Object item) {
        String[] tags = this.tags;

        // A null item throws NullPointerException on unboxing.
        if (!(Boolean) item) {
            throw new IllegalStateException("Unable to locate item to like");
        }

        // The replace flag is passed inverted, so a handler built with replaceExisting true passes
        // false, and the reverse.
        notifier.updateBucketFlags(message, !replaceExisting, showAlert, tags);
    }

    LikeResultHandler(PushMessageNotifier notifier, PushMessage message, boolean replaceExisting, boolean showAlert, String[] tags) {
        this.notifier = notifier;
        this.message = message;
        this.replaceExisting = replaceExisting;
        this.showAlert = showAlert;
        this.tags = tags;
    }
}
