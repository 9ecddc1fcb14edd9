/*
 * Immutable one-field protobuf message that carries a keepalive interval under tag 1, built
 * through its nested Builder, whose build() copies the interval or leaves it null if it was never
 * set.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeepAliveReq extends Message {

  public static final Integer DEFAULT_KEEPALIVEINTERVAL = 0;

  /**
   * keepalive interval
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer keepAliveInterval;

  private KeepAliveReq(Builder builder) {
    super(builder);
    this.keepAliveInterval = builder.keepAliveInterval;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof KeepAliveReq)) {
      return false;
    }
    KeepAliveReq o = (KeepAliveReq) other;
    return equals(keepAliveInterval, o.keepAliveInterval);
  }

  @Override
  public final int hashCode() {
    // Integer hashes to its own value, so an interval of 30 caches 30. A null or 0 interval gives
    // 0, which is not cached and is recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = keepAliveInterval != null ? keepAliveInterval.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<KeepAliveReq> {

    public Integer keepAliveInterval;

    public Builder() {
    }

    /**
     * A null message leaves the interval null. Otherwise its interval is carried over for editing.
     */
    public Builder(KeepAliveReq message) {
      super(message);
      if (message == null) {
        return;
      }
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
    public final KeepAliveReq build() {
      return new KeepAliveReq(this);
    }
  }
}
