/*
 * Carries the whole ActionsModel of a message to subscribers.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.conversation.actions.ActionsModel;

public class UnsendEvent {
    public final ActionsModel message;

    public UnsendEvent(ActionsModel actionsModel) {
        message = actionsModel;
    }
}
