package com.yahoo.android.yconfig.internal;

/**
 * Name and version of an SDK that takes part in experiments; sent with every config request and
 * matched by the "__sdk_version" condition.
 */
public final class ExperimentObserver {
    public final String sdkName;
    public final String version;

    /**
     * Both values are kept as given; null is not checked here.
     */
    public ExperimentObserver(final String sdkName, final String version) {
        this.sdkName = sdkName;
        this.version = version;
    }
}
