/*
 * Dagger factory for the PushService, obtained from PushServiceProvider.getInstance with the
 * module's application and the GCM messaging channel on every get(). Whether callers share one
 * service depends on getInstance; a null result makes checkNotNull throw NullPointerException with
 * the message shown.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.platform.mobile.crt.service.push.PushConfig;
import com.yahoo.platform.mobile.crt.service.push.PushService;
import com.yahoo.platform.mobile.crt.service.push.PushServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushServiceFactory implements Factory<PushService> {
    /**
     * Constant true, so the constructor never checks module for null.
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final AppModule module;

    private PushServiceFactory(final AppModule module) {
        if (!assertionsOff) {
            if (module == null) {
                throw new AssertionError();
            }
        }
        this.module = module;
    }

    public static Factory<PushService> create(final AppModule module) {
        return new PushServiceFactory(module);
    }

    @Override
    public final PushService get() {
        return Preconditions.checkNotNull(PushServiceProvider.getInstance(module.application,
                PushConfig.MessagingChannel.GCM),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
