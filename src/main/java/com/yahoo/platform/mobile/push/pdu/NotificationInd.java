package com.yahoo.platform.mobile.push.pdu;

import okio.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

/**
 * Push notification message. Content and msgID are raw bytes, unlike the integer msgID in
 * NotificationIndAck.
 */
public final class NotificationInd extends Message<NotificationInd, NotificationInd.Builder> {

  public static final ProtoAdapter<NotificationInd> ADAPTER = ProtoAdapter.newMessageAdapter(NotificationInd.class);

  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_PRODID = "";

  public static final String DEFAULT_TOPICID = "";

  /**
   * The fallback for absent bytes is ByteString.EMPTY, but it is never applied here, so a missing
   * content field stays null.
   */
  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  public static final ByteString DEFAULT_MSGID = ByteString.EMPTY;

  /**
   * app id
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String appID;

  /**
   * product id
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String prodID;

  /**
   * topic id
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String topicID;

  /**
   * content
   */
  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
  public final ByteString content;

  /**
   * message id
   */
  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
  public final ByteString msgID;

  /**
   * The ByteString references are kept as they are, not copied.
   */
  private NotificationInd(Builder builder) {
    super(ADAPTER, builder.buildUnknownFields());
    this.appID = builder.appID;
    this.prodID = builder.prodID;
    this.topicID = builder.topicID;
    this.content = builder.content;
    this.msgID = builder.msgID;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof NotificationInd)) {
      return false;
    }
    NotificationInd o = (NotificationInd) other;
    // Equality compares all five fields. ByteStrings are compared by their contents through their
    // own equals.
    return Internal.equals(appID, o.appID)
        && Internal.equals(prodID, o.prodID)
        && Internal.equals(topicID, o.topicID)
        && Internal.equals(content, o.content)
        && Internal.equals(msgID, o.msgID);
  }

  @Override
  public final int hashCode() {
    // Lazily cached hash. A result of 0 is treated as uncomputed.
    int result = hashCode;
    if (result == 0) {
      // Fields are combined in tag order with multiplier 37; reordering changes the hash. For
      // example, only appID set with hash h gives h*37^4 = h*1874161, which can overflow int and
      // wrap.
      result = appID != null ? appID.hashCode() : 0;
      result = result * 37 + (prodID != null ? prodID.hashCode() : 0);
      result = result * 37 + (topicID != null ? topicID.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (msgID != null ? msgID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    return new Builder(this);
  }

  public static final class Builder extends Message.Builder<NotificationInd, Builder> {

    public String appID;

    public String prodID;

    public String topicID;

    public ByteString content;

    public ByteString msgID;

    public Builder() {
    }

    public Builder(NotificationInd message) {
      // A null source gives an empty builder.
      if (message == null) return;
      addUnknownFields(message.unknownFields());
      this.appID = message.appID;
      this.prodID = message.prodID;
      this.topicID = message.topicID;
      this.content = message.content;
      this.msgID = message.msgID;
    }

    /**
     * app id
     */
    public final Builder appID(String appID) {
      this.appID = appID;
      return this;
    }

    /**
     * product id
     */
    public final Builder prodID(String prodID) {
      this.prodID = prodID;
      return this;
    }

    /**
     * topic id
     */
    public final Builder topicID(String topicID) {
      this.topicID = topicID;
      return this;
    }

    /**
     * content
     */
    public final Builder content(ByteString content) {
      this.content = content;
      return this;
    }

    /**
     * message id
     */
    public final Builder msgID(ByteString msgID) {
      this.msgID = msgID;
      return this;
    }

    @Override
    public final NotificationInd build() {
      return new NotificationInd(this);
    }
  }
}
