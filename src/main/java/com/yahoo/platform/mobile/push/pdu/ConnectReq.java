/*
 * Immutable protobuf message carrying a device ID, keepalive interval, sequence number, protocol
 * version and message id under tags 1 to 5, created only through its nested Builder. A caller sets
 * builder fields and calls build(), which passes the builder to the private constructor so each
 * value is copied across as is. Any field never set stays null. equals and hashCode both cover the
 * same five fields, so two equal messages always produce the same hash.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ConnectReq extends Message {

  public static final String DEFAULT_DEVICEID = "";

  public static final Integer DEFAULT_KEEPALIVEINTERVAL = 0;

  public static final Integer DEFAULT_SEQNUMBER = 0;

  public static final Integer DEFAULT_VERSION = 0;

  public static final Integer DEFAULT_MSGID = 0;

  /**
   * device ID
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String deviceID;

  /**
   * keepalive interval
   */
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer keepAliveInterval;

  /**
   * sequence number
   */
  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer seqNumber;

  /**
   * protocol version
   */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer version;

  /**
   * message id
   */
  @ProtoField(tag = 5, type = Datatype.INT32)
  public final Integer msgID;

  /**
   * Copies references out of the builder, so later setter calls on that builder leave this message
   * unchanged. A null builder field stays null here.
   */
  private ConnectReq(Builder builder) {
    super(builder);
    this.deviceID = builder.deviceID;
    this.keepAliveInterval = builder.keepAliveInterval;
    this.seqNumber = builder.seqNumber;
    this.version = builder.version;
    this.msgID = builder.msgID;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ConnectReq)) {
      return false;
    }
    ConnectReq o = (ConnectReq) other;
    // All five fields must match. They are checked in tag order, and the check stops at the first
    // mismatch.
    return equals(deviceID, o.deviceID)
        && equals(keepAliveInterval, o.keepAliveInterval)
        && equals(seqNumber, o.seqNumber)
        && equals(version, o.version)
        && equals(msgID, o.msgID);
  }

  @Override
  public final int hashCode() {
    // A cached 0 is read as "not computed yet", so a message whose mix really is 0 recomputes it
    // on each call. The fields are final, so threads racing here store the same value.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, wrapping silently on int
      // overflow. Example: deviceID null, keepAliveInterval 5 and the rest null give 0, 5, 185,
      // 6845, 253265.
      result = deviceID != null ? deviceID.hashCode() : 0;
      result = result * 37 + (keepAliveInterval != null ? keepAliveInterval.hashCode() : 0);
      result = result * 37 + (seqNumber != null ? seqNumber.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (msgID != null ? msgID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable and reusable: each build() takes a snapshot of the current values, and passing null to
   * a setter clears that field.
   */
  public static final class Builder extends Message.Builder<ConnectReq> {

    public String deviceID;

    public Integer keepAliveInterval;

    public Integer seqNumber;

    public Integer version;

    public Integer msgID;

    public Builder() {
    }

    /**
     * A null message yields an empty builder. Otherwise all five fields are copied, so one can be
     * changed and the message rebuilt.
     */
    public Builder(ConnectReq message) {
      super(message);
      if (message == null) {
        return;
      }
      this.deviceID = message.deviceID;
      this.keepAliveInterval = message.keepAliveInterval;
      this.seqNumber = message.seqNumber;
      this.version = message.version;
      this.msgID = message.msgID;
    }

    /**
     * device ID
     */
    public final Builder deviceID(String deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    /**
     * keepalive interval
     */
    public final Builder keepAliveInterval(Integer keepAliveInterval) {
      this.keepAliveInterval = keepAliveInterval;
      return this;
    }

    /**
     * sequence number
     */
    public final Builder seqNumber(Integer seqNumber) {
      this.seqNumber = seqNumber;
      return this;
    }

    /**
     * protocol version
     */
    public final Builder version(Integer version) {
      this.version = version;
      return this;
    }

    /**
     * message id
     */
    public final Builder msgID(Integer msgID) {
      this.msgID = msgID;
      return this;
    }

    @Override
    public final ConnectReq build() {
      return new ConnectReq(this);
    }
  }
}
