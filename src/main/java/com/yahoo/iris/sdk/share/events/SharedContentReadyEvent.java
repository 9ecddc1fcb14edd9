package com.yahoo.iris.sdk.share.events;

import com.yahoo.iris.sdk.share.ShareWithIrisActivity;

/**
 * Posted once the shared content has been prepared for the chosen conversation.
 */
public class SharedContentReadyEvent {
    public final ShareWithIrisActivity.SharePayload payload;

    /**
     * The payload is handed on unchanged to HomeActivity.createIntentForShare.
     */
    public SharedContentReadyEvent(ShareWithIrisActivity.SharePayload payload) {
        this.payload = payload;
    }
}
