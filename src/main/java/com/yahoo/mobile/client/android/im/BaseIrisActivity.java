/*
 * Base for launch activities that wait for the application state and then move on. onCreate has
 * the subclass inject the three Lazy fields, records the UI start time and registers a
 * SessionStateListener. That listener later calls launchIntent to replace the task with the chosen
 * destination. onDestroy closes the registration so no routing happens after the activity is gone.
 */
package com.yahoo.mobile.client.android.im;

import android.content.Intent;
import android.os.Bundle;

import com.yahoo.iris.sdk.BaseThemedActivity;
import com.yahoo.iris.sdk.ThemeProvider;
import com.yahoo.iris.sdk.ThemeResolver;
import com.yahoo.iris.sdk.injection.ApplicationComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.TelemetryUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import dagger.Lazy;

/**
 * Shared behavior for launch activities that route the user according to session state changes.
 */
public abstract class BaseIrisActivity extends BaseThemedActivity implements ThemeResolver {
    /**
     * Package-private so the injector and SessionStateListener can set or read them; all are null
     * until inject runs.
     */
    Lazy<ApplicationStateManager> accountProvider;
    Lazy<ConnectivityMonitor> connectivityMonitor;
    Lazy<TelemetryUtils> telemetryProvider;

    private ApplicationStateManager.ListenerRegistration accountListener;

    protected abstract void inject(ApplicationComponent applicationComponent);

    @Override
    public final int getTheme(boolean light) {
        return ThemeProvider.getSplashTheme().getTheme(light);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the telemetry and account calls below, which dereference the
        // injected fields.
        inject(ComponentHolder.getComponent(this));

        // Record the UI start time
        telemetryProvider.get().setUiStartTime(System.currentTimeMillis());

        // Listen to account state changes to route the launch.
        accountListener = accountProvider.get().addListener(new SessionStateListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run safely even if onCreate never reached the
        // registration.
        if (accountListener != null) {
            accountListener.close();
            accountListener = null;
        }
        super.onDestroy();
    }

    final void launchIntent(Intent destination) {
        connectivityMonitor.get();
        // NEW_TASK together with CLEAR_TASK discards the launch activity's task, so pressing back
        // does not return to it.
        destination.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(destination);
        overridePendingTransition(0, 0);
    }
}
