package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.HomeActivity.EventBusSubscriber;
import com.yahoo.iris.sdk.home.events.CreateChannelRequestedEvent;
import com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity;

/**
 * Opens the 'add members' flow in a private conversation if the user has selected the conversation to be private.
 */
final class AddMembersAfterCreate implements Action1<Key> {
    private final EventBusSubscriber subscriber;
    private final CreateChannelRequestedEvent event;

    AddMembersAfterCreate(EventBusSubscriber subscriber, CreateChannelRequestedEvent event) {
        this.subscriber = subscriber;
        this.event = event;
    }

    @Override
    public void call(Key key) {
        // For channels that are not private, nothing further happens after creation.
        if (event.isPrivate) {
            AddMembersToPrivateChannelActivity.start(subscriber.activity, key);
        }
    }
}
