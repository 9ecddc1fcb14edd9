/*
 * Forwards the push service's subscribe result to the manager, together with the subscription it
 * was made for and the flag true; the removal callback passes false instead.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.platform.mobile.crt.service.push.ErrorCode;
import com.yahoo.platform.mobile.crt.service.push.PushService;

final class PushAddCallback implements PushService.ResponseCallback {

    private final PushMessagingManager manager;
    private final PushService.UserTopicSubscription registration;

    PushAddCallback(PushMessagingManager manager, PushService.UserTopicSubscription registration) {
        this.manager = manager;
        this.registration = registration;
    }

    @Override
    public final void onResponse(ErrorCode errorCode) {
        // The registration is the one captured when the request was made.
        manager.onSubscriptionResult(registration, errorCode, true);
    }
}
