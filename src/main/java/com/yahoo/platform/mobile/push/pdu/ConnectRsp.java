/*
 * Immutable protobuf message holding a return code, error message, connection server address and
 * message window under tags 1 to 4. It is made through the nested Builder, whose build() hands
 * itself to the private constructor, which copies each field unchanged, nulls included. equals and
 * hashCode are both defined over exactly these four fields.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ConnectRsp extends Message {

  public static final String DEFAULT_CONNECTIONSERVER = "";

  public static final String DEFAULT_ERRMSG = "";

  public static final Integer DEFAULT_RETCODE = 0;

  public static final Integer DEFAULT_MSGWINDOW = 0;

  /**
   * return code
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer retcode;

  /**
   * error message
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String errMsg;

  /**
   * connection server address
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String connectionServer;

  /**
   * message window
   */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer msgWindow;

  /**
   * Field values are taken from the builder at build time, so the built message does not follow
   * later builder changes.
   */
  private ConnectRsp(Builder builder) {
    super(builder);
    this.retcode = builder.retcode;
    this.errMsg = builder.errMsg;
    this.connectionServer = builder.connectionServer;
    this.msgWindow = builder.msgWindow;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ConnectRsp)) {
      return false;
    }
    ConnectRsp o = (ConnectRsp) other;
    // Two responses are equal only when all four fields match, compared in tag order.
    return equals(retcode, o.retcode)
        && equals(errMsg, o.errMsg)
        && equals(connectionServer, o.connectionServer)
        && equals(msgWindow, o.msgWindow);
  }

  @Override
  public final int hashCode() {
    // The hash is worked out lazily and stored in the inherited cache. A result of 0 is never
    // treated as cached, so it is recomputed.
    int result = hashCode;
    if (result == 0) {
      // Example: retcode 1, errMsg and connectionServer null, msgWindow 2 give 1, 37, 1369, 50655.
      // With retcode 0 and everything else null the hash is 0 and is recomputed on every call.
      result = retcode != null ? retcode.hashCode() : 0;
      result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
      result = result * 37 + (connectionServer != null ? connectionServer.hashCode() : 0);
      result = result * 37 + (msgWindow != null ? msgWindow.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each setter returns the builder for chaining and accepts null to unset a field.
   */
  public static final class Builder extends Message.Builder<ConnectRsp> {

    public Integer retcode;

    public String errMsg;

    public String connectionServer;

    public Integer msgWindow;

    public Builder() {
    }

    /**
     * With a null message the builder starts empty. Otherwise it starts from that response's four
     * values.
     */
    public Builder(ConnectRsp message) {
      super(message);
      if (message == null) {
        return;
      }
      this.retcode = message.retcode;
      this.errMsg = message.errMsg;
      this.connectionServer = message.connectionServer;
      this.msgWindow = message.msgWindow;
    }

    /**
     * return code
     */
    public final Builder retcode(Integer retcode) {
      this.retcode = retcode;
      return this;
    }

    /**
     * error message
     */
    public final Builder errMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    /**
     * connection server address
     */
    public final Builder connectionServer(String connectionServer) {
      this.connectionServer = connectionServer;
      return this;
    }

    /**
     * message window
     */
    public final Builder msgWindow(Integer msgWindow) {
      this.msgWindow = msgWindow;
      return this;
    }

    @Override
    public final ConnectRsp build() {
      return new ConnectRsp(this);
    }
  }
}
