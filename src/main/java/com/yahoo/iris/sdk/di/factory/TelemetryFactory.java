/*
 * Exposes the Telemetry returned by AppModule.provideTelemetry as a dependency, through one shared
 * factory object.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.mobile.client.share.telemetry.Telemetry;

public final class TelemetryFactory implements Factory<Telemetry> {
    /**
     * Built once when the class loads and returned by every create call; the factory keeps no
     * state.
     */
    private static final TelemetryFactory INSTANCE = new TelemetryFactory();

    public static Factory<Telemetry> create() {
        return INSTANCE;
    }

    /**
     * Returns whatever Telemetry.getInstance gives; the null check turns a missing instance into
     * an error here.
     */
    @Override
    public final Telemetry get() {
        return Preconditions.checkNotNull(AppModule.provideTelemetry(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
