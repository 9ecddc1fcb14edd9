/*
 * Configures Glide for the SDK and clears its caches on certain events. applyOptions sets the
 * decode format. registerComponents sends GlideUrl loads through the component's OkHttpClient.
 * GlideDependencies bundles the application, event bus, handler and preferences that its inner
 * CacheVersionSubscriber uses. On a logout event, or on a newer image cache version, the
 * subscriber clears Glide's memory cache on the main thread and posts a disk cache clear to the
 * handler.
 */
package com.yahoo.iris.sdk.utils.image_loading.glide;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.account.events.UserLoggedOutEvent;
import com.yahoo.iris.sdk.utils.config.ImageCacheVersionEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class IrisGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps an alpha channel and full colour at four bytes per pixel.
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide g) {
        OkHttpClient client = ComponentHolder.getComponent(context).getOkHttpClient();
        // Registering this GlideUrl-to-InputStream loader makes Glide's URL fetches go through the
        // component's client, so its configuration applies to image downloads.
        g.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }

    public static final class GlideDependencies {
        /**
         * Holds the image cache version last acted on. The version handler both reads and updates
         * it.
         */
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

        public class CacheVersionSubscriber {
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEvent(UserLoggedOutEvent event) {
                // This runs on the main thread because of ThreadMode.MAIN. The memory cache is
                // cleared here, and the disk clear is posted to the handler. The handler must run
                // on a background thread, since clearDiskCache asserts it is off the main thread.
                Glide glide = Glide.get(application);
                glide.clearMemory();
                handler.post(GlideClearTask.create(glide));
            }

            /**
             * Because the event is sticky, a subscriber that registers after the event was posted
             * still receives the last one.
             */
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
            public void onEvent(ImageCacheVersionEvent event) {
                // Only a strictly newer version triggers a clear. With stored version 3, an event
                // of 4 clears the caches and stores 4, while a repeat of 4 or an event of 2 does
                // nothing.
                if (event.version > imageCache.getImageCacheVersion()) {
                    Glide glide = Glide.get(application);
                    glide.clearMemory();
                    handler.post(GlideClearTask.create(glide));
                    // The new version is stored as soon as the clear is posted, before the posted
                    // disk clear has run.
                    imageCache.setImageCacheVersion(event.version);
                }
            }
        }
    }

}
