/*
 * Immutable one-field protobuf message carrying an integer message id under tag 1, built through
 * its nested Builder, with equals and hashCode based only on that id.
 */
package com.yahoo.platform.mobile.push.pdu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotificationIndAck extends Message {

  public static final Integer DEFAULT_MSGID = 0;

  /**
   * message id
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer msgID;

  private NotificationIndAck(Builder builder) {
    super(builder);
    this.msgID = builder.msgID;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof NotificationIndAck)) {
      return false;
    }
    NotificationIndAck o = (NotificationIndAck) other;
    return equals(msgID, o.msgID);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Integer hashes to its value, so id 42 caches 42. A null or 0 id gives 0 and is recomputed
      // every time.
      result = msgID != null ? msgID.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<NotificationIndAck> {

    public Integer msgID;

    public Builder() {
    }

    public Builder(NotificationIndAck message) {
      super(message);
      // A null message leaves msgID null. Otherwise it is copied so it can be replaced before
      // rebuilding.
      if (message == null) return;
      this.msgID = message.msgID;
    }

    /**
     * message id
     */
    public final Builder msgID(Integer msgID) {
      this.msgID = msgID;
      return this;
    }

    @Override
    public final NotificationIndAck build() {
      return new NotificationIndAck(this);
    }
  }
}
