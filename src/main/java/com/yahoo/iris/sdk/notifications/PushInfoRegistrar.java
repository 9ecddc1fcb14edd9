/*
 * Subscribes the push service to one user-topic subscription under "hyperion", and routes the
 * result to the manager through PushAddCallback.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.platform.mobile.crt.service.push.PushService;

import java.util.HashSet;

final class PushInfoRegistrar implements Action1 {

    private final PushMessagingManager manager;

    PushInfoRegistrar(PushMessagingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(final Object o) {
        PushService.UserTopicSubscription target = (PushService.UserTopicSubscription) o;
        // subscribeAll takes a collection, so the single subscription is wrapped in a one-element
        // set.
        HashSet<PushService.Subscription> targets = new HashSet<>(1);
        targets.add(target);
        // The callback keeps the target, so the result can be matched to its subscription.
        manager.pushService.get().subscribeAll(targets, "hyperion", new PushAddCallback(manager, target));
    }
}
