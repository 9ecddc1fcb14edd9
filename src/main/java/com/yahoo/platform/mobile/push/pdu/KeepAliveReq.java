package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

/**
 * Keepalive request carrying only the interval. It may be built with the interval unset, and then
 * it carries no data.
 */
public final class KeepAliveReq extends Message<KeepAliveReq, KeepAliveReq.Builder> {

  public static final ProtoAdapter<KeepAliveReq> ADAPTER = ProtoAdapter.newMessageAdapter(KeepAliveReq.class);

  public static final Integer DEFAULT_KEEPALIVEINTERVAL = 0;

  /**
   * keepalive interval
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  public final Integer keepAliveInterval;

  /**
   * The interval is copied as given, and null is not replaced by DEFAULT_KEEPALIVEINTERVAL.
   */
  private KeepAliveReq(Builder builder) {
    super(ADAPTER, builder.buildUnknownFields());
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
    // Equality depends only on the interval, so null and 0 are different messages.
    return Internal.equals(keepAliveInterval, o.keepAliveInterval);
  }

  @Override
  public final int hashCode() {
    // Lazily cached hash. When the interval is 0 or null the hash is 0 and is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = keepAliveInterval != null ? keepAliveInterval.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends Message.Builder<KeepAliveReq, Builder> {

    public Integer keepAliveInterval;

    public Builder() {
    }

    /**
     * A null source gives an empty builder.
     */
    public Builder(KeepAliveReq message) {
      if (message == null) {
        return;
      }
      addUnknownFields(message.unknownFields());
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
