package com.yahoo.comet;

/**
 * CometChannelType is a type of push notification channel: PUSH or STREAM.
 */
public enum CometChannelType {
    PUSH("PUSH"),
    STREAM("STREAM");

    private String value;

    CometChannelType(String v) {
        this.value = v;
    }

    @Override
    public final String toString() {
        // Returns the string given to the constant, which here equals its name.
        return value;
    }
}
