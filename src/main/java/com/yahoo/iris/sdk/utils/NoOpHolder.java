/*
 * Holds no state or behavior; NoOpHolderFactory creates new instances on request.
 */
package com.yahoo.iris.sdk.utils;

public final class NoOpHolder {

    NoOpHolder() {
    }

}
