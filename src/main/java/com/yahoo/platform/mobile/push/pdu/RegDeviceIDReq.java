/*
 * Immutable one-field protobuf message carrying a protocol version under tag 1, built through its
 * nested Builder, with equals and hashCode based on that version alone.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RegDeviceIDReq extends Message {

  public static final Integer DEFAULT_VERSION = 0;

  /**
   * protocol version
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer version;

  private RegDeviceIDReq(Builder builder) {
    super(builder);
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
    return equals(version, o.version);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is the version's own value, so version 3 caches 3. A null or 0 version yields 0,
      // which is recomputed on each call.
      result = version != null ? version.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RegDeviceIDReq> {

    public Integer version;

    public Builder() {
    }

    public Builder(RegDeviceIDReq message) {
      super(message);
      // A null message leaves the version null.
      if (message == null) {
        return;
      }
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
