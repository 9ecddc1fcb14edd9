/*
 * Immutable protobuf message carrying app, product and topic ids as strings plus content and a
 * message id as raw bytes, under tags 1 to 5. A caller fills the nested Builder and calls build(),
 * and the private constructor copies all five references as they stand, leaving unset ones null.
 * Here msgID is a ByteString, while NotificationIndAck carries msgID as an int32. equals and
 * hashCode both use all five fields.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotificationInd extends Message {

  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_PRODID = "";

  public static final String DEFAULT_TOPICID = "";

  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  public static final ByteString DEFAULT_MSGID = ByteString.EMPTY;

  /**
   * app id
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String appID;

  /**
   * product id
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String prodID;

  /**
   * topic id
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String topicID;

  /**
   * content
   */
  @ProtoField(tag = 4, type = Datatype.BYTES)
  public final ByteString content;

  /**
   * message id
   */
  @ProtoField(tag = 5, type = Datatype.BYTES)
  public final ByteString msgID;

  /**
   * Takes the builder's current references. ByteString values are shared with the builder rather
   * than duplicated.
   */
  private NotificationInd(Builder builder) {
    super(builder);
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
    // Equal only when all three ids and both byte fields match, checked in tag order.
    return equals(appID, o.appID)
        && equals(prodID, o.prodID)
        && equals(topicID, o.topicID)
        && equals(content, o.content)
        && equals(msgID, o.msgID);
  }

  @Override
  public final int hashCode() {
    // The result is cached in the inherited hashCode field unless it comes out 0, in which case it
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // With field hashes a, p, t, c, m the result is (((a*37+p)*37+t)*37+c)*37+m, wrapping on
      // overflow. Example: a=1 and the rest 0 gives 50653*37 = 1874161.
      result = appID != null ? appID.hashCode() : 0;
      result = result * 37 + (prodID != null ? prodID.hashCode() : 0);
      result = result * 37 + (topicID != null ? topicID.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (msgID != null ? msgID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Fields are public and setters chain. Any field may be set to null, and one builder can produce
   * several messages.
   */
  public static final class Builder extends Message.Builder<NotificationInd> {

    public String appID;

    public String prodID;

    public String topicID;

    public ByteString content;

    public ByteString msgID;

    public Builder() {
    }

    public Builder(NotificationInd message) {
      super(message);
      // A null message yields an empty builder.
      if (message == null) return;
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
