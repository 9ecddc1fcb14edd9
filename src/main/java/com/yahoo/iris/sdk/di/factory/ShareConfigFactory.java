package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.mobile.client.share.telemetry.Telemetry;

public final class ShareConfigFactory implements c_2<Telemetry> {
    private static final ShareConfigFactory INSTANCE = new ShareConfigFactory();

    public static c_2<Telemetry> create() {
        return INSTANCE;
    }

    /**
     * Returns whatever Telemetry.getInstance gives; the null check turns a missing instance into
     * an error here.
     */
    @Override
    public final Telemetry a() {
        return (Telemetry) e_2.a(AppModule.provideShareConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
