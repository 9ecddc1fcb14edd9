/*
 * Defines what an analytics backend must provide to the config SDK: recording test ids, numbered
 * events with or without timing, and key/value pairs, plus supplying a guid and an app id. The
 * constructor sets the parameter names that subclasses use as keys in what they report.
 */
package com.yahoo.android.yconfig.internal.analytics;

import java.util.Map;
import java.util.Set;

public abstract class AnalyticsLogger {
    String testName;
    String sdkDataName;
    String expCodeName;
    String expMsName;
    public static String expDetName = "exp_det";

    public AnalyticsLogger() {
        this.testName = "test";
        this.sdkDataName = "expsdk_data";
        this.expCodeName = "exp_code";
        this.expMsName = "exp_ms";
    }

    public abstract void logTestIds(Set<String> ids);

    public abstract void logEvent(int event, Map<String, Object> params);

    public abstract void logEventWithTiming(int event, long time, Map<String, Object> params);

    public abstract String getGuid();

    public abstract void logKeyValue(String key, String val);

    public abstract String getAppId();
}
