/*
 * Single-method callback with no arguments; SdkConfig holds one as notificationListener.
 */
package com.yahoo.iris.sdk;

public interface Stoppable {
    void stop();
}
