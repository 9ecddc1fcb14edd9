package com.yahoo.iris.sdk.utils.media;

/**
 * The type that ConversationItemMediaViewModel gets injected; no member of it is called anywhere
 * in the SDK.
 */
public final class MediaStoreHelper {
}
