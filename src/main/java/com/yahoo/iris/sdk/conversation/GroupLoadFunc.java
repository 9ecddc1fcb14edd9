/*
 * Given an Actions object, fetches the conversation group for the controller's store. If that
 * group is still a draft, it passes the group's key to sendDraft first. It then wraps the group in
 * ConversationInfo for the caller.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func1;

public final class GroupLoadFunc implements Func1<Actions, ConversationController.ConversationInfo> {

    private final ConversationController source;

    public GroupLoadFunc(ConversationController source) {
        this.source = source;
    }

    @Override
    public ConversationController.ConversationInfo call(Actions actions) {
        final Group item = actions.getConversationForContact(source.store);
        // The draft check runs before wrapping, and the returned info holds the same Group object
        // whether or not sendDraft was called.
        if (item.getIsDraft()) {
            actions.sendDraft(item.getKey());
        }
        return new ConversationController.ConversationInfo(item);
    }
}
