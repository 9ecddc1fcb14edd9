package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.m;

public final class WireHolder {

    /**
     * One shared instance for the whole process, created when the class loads.
     */
    private static m wire = new m();

    public static m getWire() {
        return wire;
    }
}
