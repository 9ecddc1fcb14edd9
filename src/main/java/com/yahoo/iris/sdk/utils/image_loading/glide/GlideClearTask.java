package com.yahoo.iris.sdk.utils.image_loading.glide;

import com.bumptech.glide.Glide;

final class GlideClearTask implements Runnable {
    private final Glide glide;

    static Runnable create(Glide glide) {
        return new GlideClearTask(glide);
    }

    private GlideClearTask(Glide glide) {
        this.glide = glide;
    }

    @Override
    public final void run() {
        // clearDiskCache asserts this runs on a background thread before the disk cache is cleared.
        glide.clearDiskCache();
    }
}
