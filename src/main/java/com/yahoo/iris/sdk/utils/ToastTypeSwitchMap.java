package com.yahoo.iris.sdk.utils;

/**
 * Maps each {@link ToastUtils.ToastType} value to its case in the toast type switch of {@link ToastUtils}.
 */
final class ToastTypeSwitchMap {
    static final int[] ordinals;

    static {
        // Entry i belongs to the ToastType with value i + 1. The values are case numbers of the
        // switch in ToastUtils, and 0 means unmapped.
        ordinals = new int[ToastUtils.ToastType.getValues().length];
        try {
            ordinals[ToastUtils.ToastType.ENABLED - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ToastUtils.ToastType.WARNING - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ToastUtils.ToastType.SUCCESS - 1] = 3;
        } catch (NoSuchFieldError e2) {}
        try {
            ordinals[ToastUtils.ToastType.DISABLED - 1] = 4;
        } catch (NoSuchFieldError e3) {}
    }
}
