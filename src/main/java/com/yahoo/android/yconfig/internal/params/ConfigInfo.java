/*
 * Holds the device and app facts that conditional config values are matched against, gathered once
 * by ParamsResolver. MatcherFactory reads the package-private fields directly to build matchers.
 * customParams supplies per-experiment versions, which are looked up by sdkName.
 */
package com.yahoo.android.yconfig.internal.params;

import android.content.Context;

import com.yahoo.android.yconfig.Environment;
import com.yahoo.android.yconfig.internal.ExperimentObserver;

import java.util.List;

public final class ConfigInfo
{
    public Environment environment;
    /**
     * May be null, in which case MatcherFactory finds no experiment version.
     */
    List<ExperimentObserver> customParams;
    String osVersion;
    String apiLevel;
    String appVersion;
    String deviceType;
    String locale;
    private String packageName;
    private Context context;
    
    public ConfigInfo(final Context context, final String osVersion, final String appVersion, final List<ExperimentObserver> customParams, final String deviceType, final String apiLevel, final String packageName, final String locale, final Environment environment) {
        this.context = context;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
        this.deviceType = deviceType;
        this.apiLevel = apiLevel;
        this.packageName = packageName;
        this.locale = locale;
        this.environment = environment;
        this.customParams = customParams;
    }
}
