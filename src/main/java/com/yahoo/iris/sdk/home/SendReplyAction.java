/*
 * With the library Actions, turns the draft into an item for the given key, marks it as a reply
 * when the compose fragment holds a reply target, and sends the draft for that key. Nothing is
 * sent when the draft yields no item.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.addMessage.MessageDraft;
import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.home.HomeActivity.EventBusSubscriber;

/**
 * Sends the drafted message, attaching a reply reference when one is set.
 */
final class SendReplyAction implements Action1<Actions> {
    private final EventBusSubscriber subscriber;
    private final MessageDraft draft;
    private final Key key;
    private final SendClickedEvent event;

    SendReplyAction(EventBusSubscriber subscriber, MessageDraft draft, Key key, SendClickedEvent event) {
        this.subscriber = subscriber;
        this.draft = draft;
        this.key = key;
        this.event = event;
    }

    @Override
    public void call(Actions actions) {
        Item message = draft.toItem(actions, key, !subscriber.activity.isDraftGroup);
        if (message != null) {
            // The reference is set on the new item's key before sendDraft is called.
            if (event.addMessageFragment.replyMessageKey != null) {
                Key itemKey = message.getKey();
                ItemReference reference = ItemReference.create("reply", event.addMessageFragment.replyMessageKey);
                // When ItemReference.create returns null, the item's reference is still set, with
                // a null type and a null source.
                if (reference != null) {
                    actions.nativeSetItemReference(itemKey.getData(), reference.type, reference.sourceItemKey.getData());
                } else {
                    actions.nativeSetItemReference(itemKey.getData(), null, null);
                }
            }
            actions.sendDraft(key);
        }
    }
}
