/*
 * Maps an experiment variable's raw value to its device-specific value.
 */
package com.yahoo.android.yconfig.internal.params;

public interface ValueTransformer {
    Object transform(String experimentName, Object variableValue);
}
