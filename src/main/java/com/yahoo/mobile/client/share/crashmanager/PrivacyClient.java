/*
 * Supplies one request parameter, "ycm_install_id", which holds the installation id computed from
 * the application, through the HeaderProvider interface. Each call logs at debug level and builds
 * a new map.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;

import com.valvatec.core.HeaderProvider;
import com.yahoo.mobile.client.crash.CrashLogger;

import java.util.HashMap;
import java.util.Map;

final class PrivacyClient implements HeaderProvider {
    private final Application application;

    PrivacyClient(Application application) {
        this.application = application;
    }

    @Override
    public final Map<String, String> getParams() {
        CrashLogger.logDebug("YCrashPrivacyClient: returning identifiers");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ycm_install_id", CrashReportInfo.installationId(application));
        return params;
    }
}
