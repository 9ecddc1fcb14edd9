package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

public final class WireHolder {

    /**
     * One shared instance for the whole process, created when the class loads.
     */
    private static WireHolder wire = new WireHolder();

    public static WireHolder getWire() {
        return wire;
    }

    public <M> M parseFrom(byte[] bytes, Class<M> messageClass) throws IOException {
        return ProtoAdapter.get(messageClass).decode(bytes);
    }
}
