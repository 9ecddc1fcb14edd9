package com.yahoo.iris.sdk.utils.image_loading.glide;

import com.bumptech.glide.g_2;

final class GlideClearTask implements Runnable {
    private final g_2 glide;

    static Runnable create(g_2 glide) {
        return new GlideClearTask(glide);
    }

    private GlideClearTask(g_2 glide) {
        this.glide = glide;
    }

    @Override
    public final void run() {
        g_2 glide = this.glide;
        // Asserts this runs on a background thread before the disk cache is cleared.
        com.bumptech.glide.i.h.b();
        glide.a.e.a().a();
    }
}
