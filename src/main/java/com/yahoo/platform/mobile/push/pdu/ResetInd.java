/*
 * Defines an immutable protocol-buffer message, built with the Wire library, that carries one
 * optional 32-bit integer, cmd, under field tag 1. Instances are made only through the nested
 * Builder, whose build() copies its cmd into the final field, and both equality and the cached
 * hash depend on cmd alone.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResetInd extends Message {

    public static final Integer DEFAULT_CMD = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer cmd;

    private ResetInd(Builder builder) {
        super(builder);
        this.cmd = builder.cmd;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ResetInd)) {
            return false;
        }
        return equals(this.cmd, ((ResetInd) object).cmd);
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field caches the result and 0 means not yet computed, so a null
        // cmd, or one whose hash is 0, is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.cmd != null ? this.cmd.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ResetInd> {
        public Integer cmd;

        public Builder() {
        }

        public Builder(ResetInd message) {
            super(message);
            if (message == null) {
                return;
            }
            this.cmd = message.cmd;
        }

        public final Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        @Override
        public final ResetInd build() {
            return new ResetInd(this);
        }
    }
}
