/*
 * Wraps a lazily resolved avatar factory so that the typing indicator's member-image function can
 * fetch it on first use.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AvatarFactory;

import dagger.Lazy;

/**
 * Holds the lazily created avatar factory.
 */
final public class ImageLoaderHolder {
    final Lazy<AvatarFactory> imageLoader;

    public ImageLoaderHolder(Lazy<AvatarFactory> imageLoader) {
        this.imageLoader = imageLoader;
    }
}
