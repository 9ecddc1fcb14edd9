/*
 * Holds the Android Application so it can be injected as a single dependency.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

public final class AppContext {
    final Application application;

    public AppContext(Application application) {
        this.application = application;
    }
}
