/*
 * Single-method callback that receives one string key.
 */
package com.yahoo.iris.sdk.notifications;

public interface StringConsumer {

    void accept(String key);
}
