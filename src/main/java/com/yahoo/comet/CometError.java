/*
 * Abstract base for error values carrying a CometErrorCode. toString needs a non-null errorCode.
 */
package com.yahoo.comet;

public abstract class CometError {
    public CometErrorCode errorCode;

    public CometError(CometErrorCode code) {
        this.errorCode = code;
    }

    @Override
    public String toString() {
        return "error code: " + this.errorCode.toString();
    }
}
