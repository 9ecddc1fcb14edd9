/*
 * Holds one Wire instance, created when the class loads, and returns that same object to every
 * caller.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Wire;

public final class WireHolder {

    private static Wire wire = new Wire();

    public static Wire getWire() {
        return wire;
    }
}
