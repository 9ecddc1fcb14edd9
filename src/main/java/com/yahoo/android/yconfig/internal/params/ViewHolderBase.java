package com.yahoo.android.yconfig.internal.params;

/**
 * Condition types of the "__" keys in experiment values, as returned by
 * ParamsResolver.getCondition and handled by MatcherFactory.create.
 */
public final class ViewHolderBase {
    /**
     * NONE means the key is no condition. These numbers must match ParamsResolver.getCondition and
     * MatcherFactory.create.
     */
    public static final int NONE = 0;
    public static final int OS_VERSION = 1;
    public static final int ENV = 2;
    public static final int LOCALE = 3;
    public static final int DEVICE_TYPE = 4;
    public static final int APP_VERSION = 5;
    public static final int EXPERIMENT = 6;
    public static final int API_LEVEL = 7;

    private ViewHolderBase() {
    }
}
