package com.yahoo.mobile.client.android.im;

import com.yahoo.iris.sdk.injection.ApplicationComponent;

/**
 * The main entry point of the app.
 */
public class YahooMessenger extends BaseIrisActivity {
    @Override
    protected final void inject(ApplicationComponent applicationComponent) {
        // Same injection as ExternalLaunchActivity; all routing comes from the base class.
        applicationComponent.injectBaseIrisActivity(this);
    }
}
