package com.yahoo.mobile.client.android.im;

import com.yahoo.iris.sdk.injection.ApplicationComponent;

/**
 * An entry point for launches from outside the app.
 */
public class ExternalLaunchActivity extends BaseIrisActivity {
    @Override
    protected final void inject(ApplicationComponent applicationComponent) {
        // Same injection as the main entry point, so both share the routing in the base class.
        applicationComponent.injectBaseIrisActivity(this);
    }
}
