/*
 * Immutable event carrying the image cache version that ConfigFetchTask posts on the event bus.
 */
package com.yahoo.iris.sdk.utils.config;

public class ImageCacheVersionEvent {

    public final int version;

    public ImageCacheVersionEvent(int version) {
        this.version = version;
    }
}
