/*
 * Immutable one-field protobuf message with a keepalive interval under tag 1. Its nested Builder
 * copies the value into the final field on build(), and equals and hashCode depend on that field
 * alone.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeepAliveRsp extends Message {

  public static final Integer DEFAULT_KEEPALIVEINTERVAL = 0;

  /**
   * keepalive interval
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer keepAliveInterval;

  private KeepAliveRsp(Builder builder) {
    super(builder);
    this.keepAliveInterval = builder.keepAliveInterval;
  }

  @Override
  public final boolean equals(Object other) {
    // Since the class is final, the instanceof check cannot admit a subclass with extra state.
    if (other == this) return true;
    if (!(other instanceof KeepAliveRsp)) return false;
    KeepAliveRsp o = (KeepAliveRsp) other;
    return equals(keepAliveInterval, o.keepAliveInterval);
  }

  @Override
  public final int hashCode() {
    // The hash equals the interval's own value, for example 60 for an interval of 60. Null or 0
    // yields 0, which stays uncached.
    int result = hashCode;
    if (result == 0) {
      result = keepAliveInterval != null ? keepAliveInterval.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KeepAliveRsp> {

    public Integer keepAliveInterval;

    public Builder() {
    }

    public Builder(KeepAliveRsp message) {
      super(message);
      // A null message gives an empty builder.
      if (message == null) return;
      this.keepAliveInterval = message.keepAliveInterval;
    }

    /**
     * keepalive interval
     */
    public final Builder keepAliveInterval(Integer keepAliveInterval) {
      this.keepAliveInterval = keepAliveInterval;
      return this;
    }

    @Override
    public final KeepAliveRsp build() {
      return new KeepAliveRsp(this);
    }
  }
}
