/*
 * Immutable notification payload that is created in one of three ways: parsed from a push JSON
 * object, built locally as a reply with createReply, or restored from a Parcel. The JSON
 * constructor fills fields using org.json defaults; it prefers msgV2 for the display text and
 * otherwise strips the sender name and the token after it from msg. The local constructor marks
 * the message local and gives it a random unique id. equals, hashCode and the parcel methods all
 * cover the same sixteen instance fields, and the parcel writer and reader must keep one field
 * order.
 */
package com.yahoo.iris.sdk.notifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yahoo.mobile.client.share.logging.Log;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Known keys are:
 * <pre>
 * groupId
 * groupName
 * itemId
 * msgV2
 * userId
 * userName
 * time <long - epoch time in millis>
 * oneOnOne <boolean:true or false>
 * </pre>
 */
final class PushMessage implements Parcelable {

    final long timestamp;
    final String groupId;
    final boolean oneOnOne;
    /**
     * True when message holds explicit or extracted text: msgV2 was set, the sender prefix was
     * stripped, or the message was built locally.
     */
    final boolean messageParsed;
    final String itemId;
    final String userName;
    final String userId;
    final String message;
    final String tickerMessage;
    /**
     * Null when the JSON has no MSGSDK_META_MID key, unlike most string fields, which become empty
     * strings when their key is missing.
     */
    final String messageId;

    // If set, uniquely identifies the notification
    final String uniqueId;

    private final String category;

    final String topic;
    final String title;

    /**
     * True only for messages built by the local constructor.
     */
    final boolean local;

    private final String groupName;

    PushMessage(JSONObject jo) {
        groupId = jo.optString("groupId");
        groupName = jo.optString("groupName");
        // With no oneOnOne key, a message without a group name counts as one-on-one.
        oneOnOne = jo.has("oneOnOne") ? jo.optBoolean("oneOnOne") : TextUtils.isEmpty(groupName);
        itemId = jo.optString("itemId");
        userName = jo.optString("userName");
        userId = jo.optString("userId");
        // A missing time falls back to the current clock, so two parses of the same JSON without a
        // time can get different timestamps and compare unequal.
        timestamp = jo.optLong("time", System.currentTimeMillis());
        String msg = jo.optString("msg");
        String msgV2 = jo.optString("msgV2");
        if (!TextUtils.isEmpty(msgV2)) {
            // use it
            message = msgV2;
            messageParsed = true;
        } else {
            // strip the sender name prefix from the legacy message
            String extracted = null;
            // With an empty userName every msg matches the prefix, so "hello world" becomes
            // "world".
            if (msg != null && msg.startsWith(userName)) {
                // senderPattern drops the first run of non-spaces and the spaces after it. For
                // userName "Ann" and msg "Ann: see you", the remainder ": see you" yields "see
                // you". A remainder with no space, as with msg "Ann", does not match, so the raw
                // msg is kept with messageParsed false.
                Matcher m = senderPattern.matcher(msg.substring(userName.length()));
                if (m.find()) {
                    extracted = m.group(1);
                }
            }
            if (extracted != null) {
                message = extracted;
                messageParsed = true;
            } else {
                message = msg;
                messageParsed = false;
            }
        }

        tickerMessage = jo.optString("tickerMsg");
        messageId = jo.optString("MSGSDK_META_MID", null);

        uniqueId = null;

        category = jo.optString("category");

        JSONObject metaObj = jo.optJSONObject("meta");

        // title and topic are null when there is no meta object, and empty strings when meta lacks
        // the key.
        title = getMetaString(metaObj, "title");
        topic = getMetaString(metaObj, "topic");

        // These checks only log, and the object is still built with empty ids or text.
        if (TextUtils.isEmpty(groupId)) {
            logError("push message group id is null");
        }
        if (TextUtils.isEmpty(itemId)) {
            logError("push message item id is null");
        }
        if (TextUtils.isEmpty(message)) {
            logError("push message display message is empty");
        }

        local = false;
    }

    /**
     * Construct a new local message with the specified data
     */
    private PushMessage(String groupId, String groupName, long timestamp, String messageData, boolean oneOnOne) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.oneOnOne = oneOnOne;
        messageParsed = true;
        this.timestamp = timestamp;
        this.message = messageData;

        itemId = null;
        userName = null;
        userId = null;
        tickerMessage = null;
        // Local messages carry a fixed category, with null item, user, ticker, message-id, topic
        // and title fields.
        category = "IRIS_POST";
        messageId = null;

        // Each local message gets a fresh random id, so it is unequal to every other message even
        // with identical text and time; only a parcelled copy of it compares equal.
        uniqueId = UUID.randomUUID().toString();

        topic = null;
        title = null;

        local = true;
    }

    /**
     * The userName argument is stored as the new message's groupName, so getDisplayName on the
     * reply returns it. The group id and one-on-one flag are copied from orig.
     */
    static PushMessage createReply(PushMessage orig, String userName, long ts, String text) {
        return new PushMessage(orig.groupId, userName, ts, text, orig.oneOnOne);
    }

    /**
     * DOTALL lets the captured text span newlines, and [ ]+ needs at least one space after the
     * first token.
     */
    private final static Pattern senderPattern = Pattern.compile("^[^ ]*[ ]+(.*)", Pattern.DOTALL);

    final String getDisplayName() {
        // The group name wins when non-empty; otherwise the sender's name is used, which may
        // itself be empty or null.
        return !TextUtils.isEmpty(groupName) ? groupName : userName;
    }

    static String getYahooId(JSONObject jo) {
        // Null when the key is absent.
        return jo.optString("MSGSDK_META_YID", null);
    }

    static String getMessageId(JSONObject jo) {
        return jo.optString("MSGSDK_META_MID", null);
    }

    private static void logError(String s) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.error("PushMessage", s);
        }
    }

    private static String getMetaString(JSONObject obj, String key) {
        // An empty key also yields null.
        return obj != null && !TextUtils.isEmpty(key) ? obj.optString(key) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares by getClass rather than instanceof; since the class is final the two agree.
        if (o == null || getClass() != o.getClass()) return false;

        PushMessage that = (PushMessage) o;

        // All sixteen instance fields take part, including uniqueId, timestamp and local.
        if (timestamp != that.timestamp) return false;
        if (oneOnOne != that.oneOnOne) return false;
        if (messageParsed != that.messageParsed) return false;
        if (local != that.local) return false;
        if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null) return false;
        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
            return false;
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (tickerMessage != null ? !tickerMessage.equals(that.tickerMessage) : that.tickerMessage != null)
            return false;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null)
            return false;
        if (uniqueId != null ? !uniqueId.equals(that.uniqueId) : that.uniqueId != null)
            return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (topic != null ? !topic.equals(that.topic) : that.topic != null) return false;
        return title != null ? title.equals(that.title) : that.title == null;

    }

    @Override
    public int hashCode() {
        // Folds the high and low halves of the long timestamp, then mixes in each field that
        // equals compares, so equal objects keep equal hashes.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (oneOnOne ? 1 : 0);
        result = 31 * result + (messageParsed ? 1 : 0);
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (tickerMessage != null ? tickerMessage.hashCode() : 0);
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (uniqueId != null ? uniqueId.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (local ? 1 : 0);
        return result;
    }

    /**
     * Parcelable interface methods
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, and booleans travel as
        // single bytes, 1 or 0.
        dest.writeLong(timestamp);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeByte(oneOnOne ? (byte) 1 : (byte) 0);
        dest.writeByte(messageParsed ? (byte) 1 : (byte) 0);
        dest.writeString(itemId);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(message);
        dest.writeString(tickerMessage);
        dest.writeString(messageId);
        dest.writeString(uniqueId);
        dest.writeString(category);
        dest.writeString(topic);
        dest.writeString(title);
        dest.writeByte(local ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by the Parcelable contract to rebuild instances; it delegates to the private Parcel
     * constructor.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    private PushMessage(Parcel in) {
        // Fields are read in the writer's order, and any nonzero byte counts as true.
        timestamp = in.readLong();
        groupId = in.readString();
        groupName = in.readString();
        oneOnOne = in.readByte() != 0;
        messageParsed = in.readByte() != 0;
        itemId = in.readString();
        userName = in.readString();
        userId = in.readString();
        message = in.readString();
        tickerMessage = in.readString();
        messageId = in.readString();
        uniqueId = in.readString();
        category = in.readString();
        topic = in.readString();
        title = in.readString();
        local = in.readByte() != 0;
    }
}
