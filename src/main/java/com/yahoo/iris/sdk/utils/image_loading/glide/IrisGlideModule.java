package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.config.ImageCacheVersionEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m;

public class IrisGlideModule implements com.bumptech.glide.e.a_2 {

    @Override
    public final void a(h_2 builder) {
        // Requests full 32-bit ARGB decoding for all images.
        builder.g = com.bumptech.glide.load.a_2.PREFER_ARGB_8888;
    }

    @Override
    public final void a(Context context, g_2 g) {
        // Routes image downloads through the shared OkHttp client from the injection component.
        OkHttpClient client = ComponentHolder.getComponent(context).okHttpClient();
        g.a(com.bumptech.glide.load.c.d_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.b_2.a_2(client));
    }

    public static final class GlideDependencies {
        final GlobalPreferences imageCache;
        public final EventBus settings;
        public final CacheVersionSubscriber subscriber;
        private final Application application;
        private final Handler handler;

        public GlideDependencies(Application application,
                                 EventBus settings,
                                 Handler handler,
                                 GlobalPreferences imageCache) {
            this.application = application;
            this.settings = settings;
            this.subscriber = new CacheVersionSubscriber();
            this.handler = handler;
            this.imageCache = imageCache;
        }

        /**
         * Clears cached images on logout or when the server raises the cache version.
         */
        public class CacheVersionSubscriber {
            @m(a = ThreadMode.MAIN)
            public void onEvent(UserLoggedOutEvent event) {
                g_2 glide = g_2.a(application);
                // The first clear happens on the main thread; the posted task does the rest of the
                // work through the handler.
                glide.a();
                handler.post(GlideClearTask.create(glide));
            }

            @m(a = ThreadMode.MAIN, b = true)
            public void onEvent(ImageCacheVersionEvent event) {
                // Only a strictly higher version clears the cache; equal or lower versions are
                // ignored, so repeated sticky deliveries do nothing.
                if (event.version > imageCache.getImageCacheVersion()) {
                    g_2 glide = g_2.a(application);
                    glide.a();
                    handler.post(GlideClearTask.create(glide));
                    // Stored only after clearing, so a crash before this line clears again on the
                    // next event.
                    imageCache.setImageCacheVersion(event.version);
                }
            }
        }
    }

}
