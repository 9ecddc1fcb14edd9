/*
 * Immutable protobuf message carrying a return code, an application token and an error message
 * under tags 1 to 3. It is built through its nested Builder, whose values the private constructor
 * copies unchanged, and equals and hashCode cover all three fields.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RegAppTokenRsp extends Message {

  public static final String DEFAULT_APPTOKEN = "";

  public static final String DEFAULT_ERRMSG = "";

  public static final Integer DEFAULT_RETCODE = 0;

  /**
   * return code
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer retCode;

  /**
   * application token
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String appToken;

  /**
   * error message
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String errMsg;

  /**
   * Unset builder fields arrive here as null.
   */
  private RegAppTokenRsp(Builder builder) {
    super(builder);
    this.retCode = builder.retCode;
    this.appToken = builder.appToken;
    this.errMsg = builder.errMsg;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RegAppTokenRsp)) {
      return false;
    }
    RegAppTokenRsp o = (RegAppTokenRsp) other;
    // Equal only when the return code, token and error message all match.
    return equals(retCode, o.retCode)
        && equals(appToken, o.appToken)
        && equals(errMsg, o.errMsg);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: retCode 2 with appToken and errMsg null gives 2, 74, 2738. When the result is 0
      // it is not cached and is recomputed.
      result = retCode != null ? retCode.hashCode() : 0;
      result = result * 37 + (appToken != null ? appToken.hashCode() : 0);
      result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Chaining setters accept null, and the builder can be reused across several build() calls.
   */
  public static final class Builder extends Message.Builder<RegAppTokenRsp> {

    public Integer retCode;

    public String appToken;

    public String errMsg;

    public Builder() {
    }

    /**
     * A null message yields an empty builder. Otherwise all three values are copied.
     */
    public Builder(RegAppTokenRsp message) {
      super(message);
      if (message == null) {
        return;
      }
      this.retCode = message.retCode;
      this.appToken = message.appToken;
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
     * application token
     */
    public final Builder appToken(String appToken) {
      this.appToken = appToken;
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
    public final RegAppTokenRsp build() {
      return new RegAppTokenRsp(this);
    }
  }
}
