package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

/**
 * Response message with retCode, appToken and errMsg. Any of them may be null when absent.
 */
public final class RegAppTokenRsp extends Message<RegAppTokenRsp, RegAppTokenRsp.Builder> {

  public static final ProtoAdapter<RegAppTokenRsp> ADAPTER = ProtoAdapter.newMessageAdapter(RegAppTokenRsp.class);

  public static final String DEFAULT_APPTOKEN = "";

  public static final String DEFAULT_ERRMSG = "";

  public static final Integer DEFAULT_RETCODE = 0;

  /**
   * return code
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  public final Integer retCode;

  /**
   * application token
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String appToken;

  /**
   * error message
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String errMsg;

  /**
   * Fields are copied unchanged, and there is no rule tying errMsg to retCode here.
   */
  private RegAppTokenRsp(Builder builder) {
    super(ADAPTER, builder.buildUnknownFields());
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
    // Equality covers all three fields in tag order.
    return Internal.equals(retCode, o.retCode)
        && Internal.equals(appToken, o.appToken)
        && Internal.equals(errMsg, o.errMsg);
  }

  @Override
  public final int hashCode() {
    // Lazily cached hash, with 0 meaning uncomputed.
    int result = hashCode;
    if (result == 0) {
      // Multiplier 37 in tag order. For example, retCode 1 with the others null gives 1*37*37 =
      // 1369.
      result = retCode != null ? retCode.hashCode() : 0;
      result = result * 37 + (appToken != null ? appToken.hashCode() : 0);
      result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends Message.Builder<RegAppTokenRsp, Builder> {

    public Integer retCode;

    public String appToken;

    public String errMsg;

    public Builder() {
    }

    public Builder(RegAppTokenRsp message) {
      // A null source gives an empty builder.
      if (message == null) {
        return;
      }
      addUnknownFields(message.unknownFields());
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
