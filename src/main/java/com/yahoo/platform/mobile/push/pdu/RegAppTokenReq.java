/*
 * Immutable protobuf message that holds a device id, application id, expire value, timestamp and
 * protocol version under tags 1 to 5, with timestamp typed as a 32-bit int. A caller sets the
 * fields on the nested Builder and calls build(), and the private constructor copies each value,
 * leaving any unset field null. equals and hashCode both cover exactly these five fields, in the
 * same order.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RegAppTokenReq extends Message {

  public static final String DEFAULT_DEVICEID = "";

  public static final String DEFAULT_APPID = "";

  public static final Integer DEFAULT_EXPIRE = 0;

  public static final Integer DEFAULT_TIMESTAMP = 0;

  public static final Integer DEFAULT_VERSION = 0;

  /**
   * device id
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String deviceID;

  /**
   * application id
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String appID;

  /**
   * expire
   */
  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer expire;

  /**
   * timestamp
   */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer timestamp;

  /**
   * protocol version
   */
  @ProtoField(tag = 5, type = Datatype.INT32)
  public final Integer version;

  /**
   * Copies builder references at build time, so the message is unaffected by later builder edits.
   */
  private RegAppTokenReq(Builder builder) {
    super(builder);
    this.deviceID = builder.deviceID;
    this.appID = builder.appID;
    this.expire = builder.expire;
    this.timestamp = builder.timestamp;
    this.version = builder.version;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RegAppTokenReq)) {
      return false;
    }
    RegAppTokenReq o = (RegAppTokenReq) other;
    // All five fields must match, compared in tag order and stopping at the first mismatch.
    return equals(deviceID, o.deviceID)
        && equals(appID, o.appID)
        && equals(expire, o.expire)
        && equals(timestamp, o.timestamp)
        && equals(version, o.version);
  }

  @Override
  public final int hashCode() {
    // A stored 0 means "not yet computed". A message that hashes to 0 is therefore recomputed on
    // every call, which is harmless because the fields never change.
    int result = hashCode;
    if (result == 0) {
      // Example: deviceID and appID null, expire 3600, timestamp null, version 1 give 0, 0, 3600,
      // 133200, 4928401. Larger inputs wrap silently on int overflow.
      result = deviceID != null ? deviceID.hashCode() : 0;
      result = result * 37 + (appID != null ? appID.hashCode() : 0);
      result = result * 37 + (expire != null ? expire.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Setters chain and accept null, and build() can be called repeatedly, each time taking a
   * snapshot of the current values.
   */
  public static final class Builder extends Message.Builder<RegAppTokenReq> {

    public String deviceID;

    public String appID;

    public Integer expire;

    public Integer timestamp;

    public Integer version;

    public Builder() {
    }

    /**
     * A null message gives an empty builder. Otherwise all five values are copied for editing.
     */
    public Builder(RegAppTokenReq message) {
      super(message);
      if (message == null) {
        return;
      }
      this.deviceID = message.deviceID;
      this.appID = message.appID;
      this.expire = message.expire;
      this.timestamp = message.timestamp;
      this.version = message.version;
    }

    /**
     * device id
     */
    public final Builder deviceID(String deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    /**
     * application id
     */
    public final Builder appID(String appID) {
      this.appID = appID;
      return this;
    }

    /**
     * expire
     */
    public final Builder expire(Integer expire) {
      this.expire = expire;
      return this;
    }

    /**
     * timestamp
     */
    public final Builder timestamp(Integer timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * protocol version
     */
    public final Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public final RegAppTokenReq build() {
      return new RegAppTokenReq(this);
    }
  }
}
