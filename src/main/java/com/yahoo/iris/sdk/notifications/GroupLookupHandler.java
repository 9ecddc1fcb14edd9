/*
 * Adapts a group lookup result to notifier.handleMuteForGroup. The direct-reply flag, callback,
 * message, replace flag and tags are bound at construction, and the looked-up group is supplied on
 * each call.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class GroupLookupHandler implements Function2 {
    private final PushMessageNotifier notifier;
    private final boolean directReply;
    private final ActionCallback callback;
    private final PushMessage message;
    private final boolean replaceExisting;
    private final String[] tags;

    GroupLookupHandler(PushMessageNotifier notifier, boolean directReply, ActionCallback callback, PushMessage message, boolean replaceExisting, String[] tags) {
        this.notifier = notifier;
        this.directReply = directReply;
        this.callback = callback;
        this.message = message;
        this.replaceExisting = replaceExisting;
        this.tags = tags;
    }

    @Override
    public final Object call(Object v1, Object v2) {
        // The first argument is ignored. A null second argument is passed through as a null group,
        // and handleMuteForGroup's return value is handed back unchanged.
        return notifier.handleMuteForGroup(directReply, callback, message, replaceExisting, tags, (Group) v2);
    }
}
