/*
 * Immutable protobuf message with a return code, device id and error message under tags 1 to 3,
 * made through its nested Builder, whose build() copies the three values unchanged, leaving unset
 * ones null. equals and hashCode both use exactly these three fields.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RegDeviceIDRsp extends Message {

  public static final String DEFAULT_DEVICEID = "";

  public static final String DEFAULT_ERRMSG = "";

  public static final Integer DEFAULT_RETCODE = 0;

  /**
   * return code
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer retCode;

  /**
   * device id
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String deviceID;

  /**
   * error message
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String errMsg;

  /**
   * The message keeps whatever references the builder held at build time.
   */
  private RegDeviceIDRsp(Builder builder) {
    super(builder);
    this.retCode = builder.retCode;
    this.deviceID = builder.deviceID;
    this.errMsg = builder.errMsg;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RegDeviceIDRsp)) {
      return false;
    }
    RegDeviceIDRsp o = (RegDeviceIDRsp) other;
    // All three fields must match, checked in tag order.
    return equals(retCode, o.retCode)
        && equals(deviceID, o.deviceID)
        && equals(errMsg, o.errMsg);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: retCode 1 with deviceID and errMsg null gives 1, 37, 1369. With every field null
      // the hash is 0, which is recomputed rather than cached.
      result = retCode != null ? retCode.hashCode() : 0;
      result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
      result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable and reusable, with chaining setters that accept null to clear a field.
   */
  public static final class Builder extends Message.Builder<RegDeviceIDRsp> {

    public Integer retCode;

    public String deviceID;

    public String errMsg;

    public Builder() {
    }

    public Builder(RegDeviceIDRsp message) {
      super(message);
      // A null message gives an empty builder. Otherwise its three values are copied.
      if (message == null) {
        return;
      }
      this.retCode = message.retCode;
      this.deviceID = message.deviceID;
      this.errMsg = message.errMsg;
    }

    /**
     * return code
     */
    public final Builder retCode(Integer retCode) {
      this.retCode = retCode;
      return this;
    }

    /**
     * device id
     */
    public final Builder deviceID(String deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    /**
     * error message
     */
    public final Builder errMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public final RegDeviceIDRsp build() {
      return new RegDeviceIDRsp(this);
    }
  }
}
