package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

/**
 * Request message carrying only the protocol version.
 */
public final class RegDeviceIDReq extends Message<RegDeviceIDReq, RegDeviceIDReq.Builder> {

  public static final ProtoAdapter<RegDeviceIDReq> ADAPTER = ProtoAdapter.newMessageAdapter(RegDeviceIDReq.class);

  public static final Integer DEFAULT_VERSION = 0;

  /**
   * protocol version
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  public final Integer version;

  /**
   * A null version is kept as null and not replaced by DEFAULT_VERSION.
   */
  private RegDeviceIDReq(Builder builder) {
    super(ADAPTER, builder.buildUnknownFields());
    this.version = builder.version;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RegDeviceIDReq)) {
      return false;
    }
    RegDeviceIDReq o = (RegDeviceIDReq) other;
    // Equality uses version only, and null differs from 0.
    return Internal.equals(version, o.version);
  }

  @Override
  public final int hashCode() {
    // Cached hash. A version of 0 or null hashes to 0 and is recomputed every call.
    int result = hashCode;
    if (result == 0) {
      result = version != null ? version.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends Message.Builder<RegDeviceIDReq, Builder> {

    public Integer version;

    public Builder() {
    }

    public Builder(RegDeviceIDReq message) {
      // A null source gives an empty builder.
      if (message == null) {
        return;
      }
      addUnknownFields(message.unknownFields());
      this.version = message.version;
    }

    /**
     * protocol version
     */
    public final Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public final RegDeviceIDReq build() {
      return new RegDeviceIDReq(this);
    }
  }
}
