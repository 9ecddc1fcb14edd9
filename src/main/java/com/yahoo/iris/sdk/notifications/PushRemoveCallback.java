/*
 * Forwards the push service's unsubscribe result to the manager, together with the subscription it
 * concerned and the flag false; PushAddCallback passes true.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.platform.mobile.crt.service.push.ErrorCode;
import com.yahoo.platform.mobile.crt.service.push.PushService;

final class PushRemoveCallback implements PushService.ResponseCallback {

    private final PushMessagingManager manager;
    private final PushService.UserTopicSubscription registration;

    PushRemoveCallback(PushMessagingManager manager, PushService.UserTopicSubscription registration) {
        this.manager = manager;
        this.registration = registration;
    }

    @Override
    public final void onResponse(ErrorCode errorCode) {
        // The registration is the one captured when the removal was requested.
        manager.onSubscriptionResult(registration, errorCode, false);
    }
}
