package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

public final class ResetInd extends Message<ResetInd, ResetInd.Builder> {

    public static final ProtoAdapter<ResetInd> ADAPTER = ProtoAdapter.newMessageAdapter(ResetInd.class);

    /**
     * Value reported when cmd was never set; the field itself stays null in that case.
     */
    public static final Integer DEFAULT_CMD = Integer.valueOf(0);

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer cmd;

    private ResetInd(Builder builder) {
        super(ADAPTER, builder.buildUnknownFields());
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
        // Two messages are equal only when both cmd values are equal or both are null.
        return Internal.equals(this.cmd, ((ResetInd) object).cmd);
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a null cmd, whose hash is 0, is computed
        // again on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        hashCode = this.cmd != null ? this.cmd.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder extends Message.Builder<ResetInd, Builder> {
        public Integer cmd;

        public Builder() {
        }

        /**
         * A null message gives an empty builder.
         */
        public Builder(ResetInd message) {
            if (message == null) {
                return;
            }
            addUnknownFields(message.unknownFields());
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
