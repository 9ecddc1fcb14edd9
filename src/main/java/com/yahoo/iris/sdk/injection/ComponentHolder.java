/*
 * Keeps one ApplicationComponent for the process, built on the first request from whichever
 * Context asks first. getComponent turns the context into its Application, and getInstance uses
 * double-checked locking on a volatile field so that racing threads build the component once. The
 * first caller's application is the one handed to AppModule; later calls reuse that holder
 * whatever context they pass.
 */
package com.yahoo.iris.sdk.injection;

import android.app.Application;
import android.content.Context;

import com.yahoo.iris.sdk.di.factory.AppModule;

/**
 * Lazily creates and holds the single {@link ApplicationComponent} of the process.
 */
public class ComponentHolder {

    private static volatile ComponentHolder instance;

    private final ApplicationComponent component;

    public static ApplicationComponent getComponent(Context context) {
        return getInstance((Application) context.getApplicationContext()).component;
    }

    private static ComponentHolder getInstance(Application application) {
        ComponentHolder localInstance = instance;
        if (localInstance == null) {
            synchronized (ComponentHolder.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ComponentHolder(new AppModule(application));
                }
            }
        }
        return localInstance;
    }

    private ComponentHolder(AppModule module) {
        AppComponent.Builder builder = AppComponent.builder();
        // checkNotNull throws NullPointerException for a null module before any component is
        // built.
        builder.module = dagger.internal.Preconditions.checkNotNull(module);
        if (builder.module == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        component = new AppComponent(builder, (byte) 0);
    }
}
