/*
 * Runs a push-notification session over one socket on its own thread: it sends a connect request,
 * then reads framed PDUs until the connection fails or the reader is stopped. Each PDU is a 4-byte
 * big-endian length that counts the type byte plus the body, then a 1-byte type, then a
 * Wire-serialized body. Notifications are deduplicated by a numeric message ID, broadcast as
 * intents, passed to the listener and acknowledged. Two alarms share the session: every read
 * rearms the keep-alive alarm, whose heartbeat rearms the transaction alarm, and that alarm closes
 * the connection unless a connect or keep-alive response stops it first.
 */
package com.yahoo.platform.mobile.push.session;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;
import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.PushConfig;
import com.yahoo.platform.mobile.push.SNPAlarm;
import com.yahoo.platform.mobile.push.pdu.ConnectReq;
import com.yahoo.platform.mobile.push.pdu.ConnectRsp;
import com.yahoo.platform.mobile.push.pdu.KeepAliveReq;
import com.yahoo.platform.mobile.push.pdu.KeepAliveRsp;
import com.yahoo.platform.mobile.push.pdu.NotificationInd;
import com.yahoo.platform.mobile.push.pdu.NotificationIndAck;
import com.yahoo.platform.mobile.push.pdu.WireHolder;
import com.yahoo.platform.mobile.push.socket.SnpSocket;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A Runnable to read and parse PDUs received from the socket.
 * Notification event will be sent to listener.
 * <p/>
 * PDU format:
 * 4 bytes - length
 * 1 byte - type
 * rest - content (as serialized Wire object)
 */
public final class NotificationReader extends RTComponent implements Runnable {

    /**
     * Callbacks to the owner: one for each notification intent dispatched, and one when a session
     * ends, passing the socket it used.
     */
    interface NotificationListener {
        void onNotificationIntent(Intent intent);

        void onReaderFinished(SnpSocket socket);
    }

    Thread readerThread;
    final String logTag;
    /**
     * Once set, the read loop exits at its next check, the keep-alive task sends nothing, and
     * run() skips onReaderFinished; run() also sets it on exit.
     */
    final AtomicBoolean stopped;
    final SnpSocket connection;
    final PushConfig config;
    /**
     * Milliseconds, seeded from config and replaced by each keep-alive response; atomic because
     * both the read loop and dispatched alarm tasks use it.
     */
    AtomicLong keepAliveInterval;
    /**
     * Last accepted notification ID, seeded from config.reserved2, sent in the connect request and
     * advanced only by dedupNotif.
     */
    private int latestMsgID;
    /**
     * Stays zero until a connect response with code 200 sets it; it is how far below latestMsgID
     * an ID still counts as a duplicate.
     */
    private int msgWindow;
    /**
     * Milliseconds, converted from the minutes held in config.
     */
    private final long transactionTimeout;
    private final SNPAlarm transactionAlarm;
    private final SNPAlarm keepAliveAlarm;
    private final Context context;
    private final NotificationListener listener;

    /**
     * Builds both alarms but arms neither: run() arms the transaction alarm after sending the
     * connect request, and the first header read arms the keep-alive alarm. Alarm callbacks
     * dispatch Tasks instead of touching the socket inline.
     */
    NotificationReader(NotificationListener listener, SnpSocket conn, PushConfig config, Context mContext, AlarmManager alarmManager) {
        this.logTag = "NotificationReader@" + mContext.getPackageName();
        this.context = mContext;
        this.listener = listener;
        this.connection = conn;
        this.config = config;
        this.latestMsgID = config.reserved2;
        this.keepAliveInterval = new AtomicLong();
        this.keepAliveInterval.set(config.keepAlive);
        this.stopped = new AtomicBoolean();
        // The long literal keeps the product out of int overflow; a config value of 2 minutes
        // becomes 120000 ms.
        this.transactionTimeout = config.transactionTimeout * 60000L; // in millisecond

        // On expiry the connection is closed in a dispatched task, so the blocked receive in
        // listenNotification can fail and end the loop.
        this.transactionAlarm = new SNPAlarm(mContext, alarmManager, new SNPAlarm.AlarmCallback() {
            @Override
            public final void onAlarm() {
                dispatch(new Task(NotificationReader.this) {
                    @Override
                    public final void execute() {
                        connection.close();
                    }
                });
            }
        }, "yahoo_snp_android_transaction_timeout");

        // After dispatching the heartbeat, the callback rearms the transaction alarm, so a
        // keep-alive response must arrive within transactionTimeout.
        this.keepAliveAlarm = new SNPAlarm(mContext, alarmManager, new SNPAlarm.AlarmCallback() {
            @Override
            public final void onAlarm() {
                dispatch(new Task(NotificationReader.this) {
                    @Override
                    public final void execute() {
                        // After the reader stops, no heartbeat is sent.
                        if (!stopped.get()) {
                            long interval = keepAliveInterval.get();
                            if (Logger.level <= Log.INFO) {
                                Logger.logInfo(logTag, "request start:<heartbeat-request>:<" + interval / 1000L + ">:<" + config.notifServerIp + ":" + config.notifPort + ">:<start>");
                            }

                            // The interval goes on the wire in seconds; 300000 ms becomes 300.
                            byte[] buf = createKeepAliveReq(interval);

                            // A short send counts as a broken connection, and closing it ends the
                            // read loop.
                            if (connection.sendData(buf) != buf.length) {
                                connection.close();
                                return;
                            }

                            if (Logger.level <= Log.INFO) {
                                Logger.logInfo(logTag, "request end:<heartbeat-request>:<" + interval / 1000L + ">:<" + config.notifServerIp + ":" + config.notifPort + ">:<end>");
                            }
                        }
                    }
                });
                // reset timer
                transactionAlarm.resetAlarm(transactionTimeout);
            }
        }, "yahoo_snp_android_keep_alive");
    }

    @Override
    public final void run() {
        boolean success = false;
        byte[] initReq = null;
        String deviceId = config.label;

        // With a missing or short label no request is built, initReq stays null, and the session
        // ends without reading.
        if (deviceId == null || deviceId.length() < 8) {
            if (Logger.level <= Log.ERROR) {
                Logger.logError(logTag, "createConReq() - device id invalid : " + deviceId);
            }
        } else {
            // The keep-alive interval is sent in seconds, and latestMsgID tells the server the
            // last ID this side accepted.
            ConnectReq msg = new ConnectReq.Builder()
                    .deviceID(deviceId)
                    .keepAliveInterval((int) (keepAliveInterval.get() / 1000))
                    .version(0x10)
                    .msgID(latestMsgID)
                    .build();

            if (Logger.level <= Log.DEBUG) {
                Logger.logDebug(logTag, "createConReq() : latestMsgID = " + latestMsgID);
            }
            // Framing example: a 20-byte body gives a 25-byte array, a length field of 21 (00 00
            // 00 15) and type 1 at index 4.
            int bodySize = msg.getSerializedSize();
            initReq = new byte[bodySize + 5];
            System.arraycopy(msg.toByteArray(), 0, initReq, 5, bodySize);
            // the length field counts the type byte as well
            int pduLength = bodySize + 1;
            initReq[0] = (byte) (pduLength >> 24);
            initReq[1] = (byte) (pduLength >> 16);
            initReq[2] = (byte) (pduLength >> 8);
            initReq[3] = (byte) pduLength;
            initReq[4] = 1;
        }

        // Only a complete send counts; the transaction alarm then waits for the connect response.
        if (initReq != null && this.connection.sendData(initReq) == initReq.length) {
            this.transactionAlarm.resetAlarm(this.transactionTimeout);
            success = true;
        } else if (Logger.level <= Log.ERROR) {
            Logger.logError(logTag, "[reader]: sendConnRequest(): failed to send connection request");
        }

        if (success) {
            this.listenNotification();
        }

        // Both alarms are stopped on every exit path, so neither a heartbeat nor a timeout close
        // fires for a finished session.
        this.transactionAlarm.stopAlarm();
        this.keepAliveAlarm.stopAlarm();
        // A reader that was stopped from outside does not report back.
        if (!stopped.get()) {
            this.listener.onReaderFinished(connection);
        }
        this.stopped.set(true);
    }

    /**
     * This function should be called only from this class's thread.
     */
    private void listenNotification() {
        // State 1 reads the 5-byte header, state 2 reads and handles the body, and state 3 or a
        // break ends the loop. Only this thread reads the socket.
        byte[] header = new byte[5];
        int pduSize = 0;
        // 1: waiting for a PDU header, 2: header read and body pending, 3: done
        int state = 1;

        while (state != 3 && !this.stopped.get()) {
            if (state == 1) {
                // get PDU size
                if (connection.receiveData(header, 5) != 5) {
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(logTag, "listenNotification() : failed to get PDU size!");
                    }
                    break;
                }

                // Any received header or body postpones the next heartbeat by a full keep-alive
                // interval.
                resetKeepAlive();

                // Decodes the big-endian length, masking the lower bytes to undo sign extension,
                // then subtracts the type byte. Bytes 00 00 00 15 give 21 - 1 = 20 body bytes.
                // Sizes outside 1..2048, including a type-only PDU whose length is 1, set state 3
                // and end the session.
                pduSize = ((header[0] << 24) | ((header[1] << 16) & 0x00FF0000)
                        | ((header[2] << 8) & 0x0000FF00) | (header[3] & 0x000000FF)) - 1;
                if (pduSize > 0 && pduSize <= 2048) {
                    state = 2;
                } else {
                    state = 3;
                }

                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(logTag, String.format("listenNotification(): pdu length : buf[0 - 3] = %d, %d, %d,%d, type : %d",
                            header[0], header[1], header[2], header[3], header[4]));
                }
            } else if (state == 2) {
                // ensure the buffer is new and empty
                byte[] buf = new byte[pduSize];

                // get PDU body
                if (connection.receiveData(buf, pduSize) != pduSize) {
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(logTag, "listenNotification(): failed to get PDU body!");
                    }
                    break;
                }

                resetKeepAlive();

                // parseAndDispatchNotif returns the handled type or -1; -1 covers an unknown type,
                // a failed connect and a parse error, and it ends the session.
                int ret = -1;
                if ((ret = parseAndDispatchNotif(buf, header[4])) <= 0) {
                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(logTag, "listenNotification(): failed to parseAndDispatchNotif()!");
                    }
                    break;
                }

                if (Logger.level <= Log.DEBUG) {
                    Logger.logDebug(logTag, "listenNotification(): received pdu : " + ret);
                }

                // Types 2 and 4 are responses, so they cancel the pending transaction timeout.
                // Type 5 needs an ack, and a failed ack ends the loop through state 3, where
                // continue skips the reset to state 1. Type 6 needs nothing further.
                switch (ret) {
                    case 2:
                        this.transactionAlarm.stopAlarm();
                        if (Logger.level <= Log.DEBUG) {
                            Logger.logDebug(this.logTag, "listenNotification(): get connection rsp!");
                        }
                        break;
                    case 5:
                        if (!this.sendNotificationAck()) {
                            if (Logger.level <= Log.ERROR) {
                                Logger.logError(logTag, "listenNotification(): failed to send ack!");
                            }
                            state = 3;
                            continue;
                        }
                        break;
                    case 4:
                        this.transactionAlarm.stopAlarm();
                        break;
                    default:
                        break;
                }

                // Returns to header reading for the next PDU.
                state = 1;
            }
        }
    }

    /**
     * Reset the keep alive alarm
     */
    private void resetKeepAlive() {
        // Reads the interval at call time, so a value set by a keep-alive response applies from
        // the next reset.
        if (Logger.level <= Log.INFO) {
            Logger.logInfo(this.logTag, "resetKeepAlive() : interval=" + keepAliveInterval.get());
        }
        this.keepAliveAlarm.resetAlarm(this.keepAliveInterval.get());
    }

    /**
     * parse the PDU buffer
     *
     * @param buf  buffer holding the received content
     * @param type MSG TYPE
     * @return an int which represent the type
     */
    private int parseAndDispatchNotif(byte[] buf, byte type) {
        // Handles each known type as a side effect and returns that type, so the caller can decide
        // about acks and timers.
        int ret = -1;
        try {
            final Wire wire = WireHolder.getWire();

            switch (type) {
                case 2:
                    ConnectRsp cr = wire.parseFrom(buf, ConnectRsp.class);
                    // A missing retcode falls back to the default; any code other than 200 leaves
                    // ret at -1, and the session ends.
                    int code = cr.retcode != null ? cr.retcode : ConnectRsp.DEFAULT_RETCODE;
                    if (code == 200) {
                        ret = 2;

                        this.msgWindow = cr.msgWindow != null ? cr.msgWindow : ConnectRsp.DEFAULT_MSGWINDOW;

                        if (Logger.level <= Log.INFO) {
                            Logger.logInfo(this.logTag, "parseAndDispatchNotif() : type= MSG_TYPE_CONN_RSP msg window = " + this.msgWindow);
                        }
                    }

                    break;
                case 5:
                    NotificationInd msg = wire.parseFrom(buf, NotificationInd.class);
                    // The body is decoded as UTF-8, and a missing product or topic becomes an
                    // empty string in the extras.
                    byte[] content = (msg.content != null ? msg.content : NotificationInd.DEFAULT_CONTENT).toByteArray();
                    String prod = msg.prodID != null ? msg.prodID : "";
                    String topic = msg.topicID != null ? msg.topicID : "";
                    String strNotif = new String(content, "UTF-8");
                    String appID = msg.appID;

                    // A notification with no appID, or one judged a duplicate, is not broadcast
                    // but still returns 5 and is acknowledged. When appID is null, dedupNotif is
                    // not called and latestMsgID stays the same.
                    if (appID != null && dedupNotif(msg)) {
                        // The action and the package are both built from appID, and the broadcast
                        // requires the receiver to hold the given permission.
                        final Intent intent = new Intent("com.yahoo.snp.android.notif." + appID);
                        intent.setPackage(appID);
                        intent.addCategory("com.yahoo.snp.android.NOTIFICATION_SERVICE");
                        intent.putExtra("notification", strNotif);
                        intent.putExtra("prodID", prod);
                        intent.putExtra("topicID", topic);
                        context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
                        this.listener.onNotificationIntent(intent);
                    }

                    ret = 5;

                    if (Logger.level <= Log.DEBUG) {
                        Logger.logDebug(this.logTag, "parseAndDispatchNotif() : notification = " + strNotif);
                    }

                    break;
                case 6:
                    // forcibly notify all observers
                    final Intent intent = new Intent("com.yahoo.snp.android.RESET");

                    // Type 6 parses no body, and this broadcast names no package.
                    intent.addCategory("com.yahoo.snp.android.NOTIFICATION_SERVICE");
                    context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");

                    if (Logger.level <= Log.ERROR) {
                        Logger.logError(this.logTag, "parseAndDispatchNotif(): receive RESET!!!");
                    }

                    ret = 6;

                    break;
                case 4:
                    KeepAliveRsp ka = wire.parseFrom(buf, KeepAliveRsp.class);
                    int kaInt = ka.keepAliveInterval != null ? ka.keepAliveInterval : KeepAliveRsp.DEFAULT_KEEPALIVEINTERVAL;
                    // The server gives seconds, so 240 becomes 240000 ms, and the alarm is rearmed
                    // right away with the new value.
                    this.keepAliveInterval.set(1000 * kaInt);
                    this.resetKeepAlive();

                    if (Logger.level <= Log.INFO) {
                        long intervalInSecond = this.keepAliveInterval.get() / 1000;
                        Logger.logInfo(this.logTag, "<heartbeat-response>:<" + intervalInSecond + ">:<" + config.notifServerIp + ":" + config.notifPort + ">");
                    }

                    ret = 4;
                    break;
                // Unknown types leave ret at -1, which ends the read loop.
                default:
                    if (Logger.level <= Log.WARN) {
                        Logger.logWarn(this.logTag, "parseAndDispatchNotif(): unknown MSG_TYPE : " + type);
                    }
                    break;
            }
        } catch (IOException e) {
            if (Logger.level <= Log.ERROR) {
                Logger.logError(this.logTag, "parseAndDispatchNotif(): parse PDU exception : " + e);
            }
        }

        return ret;
    }

    /**
     * check the duplication of the notification
     *
     * @param msg the notification message
     * @return TRUE if it's necessary to dispatch
     */
    private boolean dedupNotif(NotificationInd msg) {
        // Treats the message ID as a big-endian unsigned number and compares it with latestMsgID
        // and msgWindow.
        boolean ret = true;
        int msgIDInt = 0;
        int offset;
        byte[] msgIDBuffer;

        final ByteString msgID = msg.msgID != null ? msg.msgID : NotificationInd.DEFAULT_MSGID;
        int len = msgID.size();
        // An empty ID or one longer than 8 bytes skips deduplication: the notification is
        // dispatched and latestMsgID stays the same.
        if (len <= 0 || len >= 9) {
            return ret;
        }

        msgIDBuffer = msgID.toByteArray();

        offset = 0;
        while (offset < len) {
            // Folds bytes big-endian; 01 02 gives 258. Only the last four of five to eight bytes
            // survive the 32-bit shift.
            msgIDInt <<= 8;
            msgIDInt |= (msgIDBuffer[offset++]) & 0x000000ff;
        }

        // With latest 100 and window 10: 95 and 100 are rejected, while 89 and 101 are accepted.
        // An ID of 0 when latest is also 0 is accepted.
        int interval = msgIDInt - this.latestMsgID;

        if ((interval < 0 && (-interval) <= this.msgWindow)
                || (interval == 0 && msgIDInt != 0)) {
            ret = false;
        }

        if (Logger.level <= Log.DEBUG) {
            Logger.logDebug(this.logTag, "dedupNotif() : mLatestMsgID = " + this.latestMsgID + ", newmsg ID = " + msgIDInt + ", ret = " + ret);
        }

        // Any accepted ID becomes the new latest, even one more than the window below it, and the
        // change is announced by a permission-restricted broadcast.
        if (ret) {
            this.latestMsgID = msgIDInt;
            Intent intent = new Intent("com.yahoo.snp.android.LATEST.MSGID.CHANGE");
            intent.putExtra("msgID", msgIDInt);
            context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
        }

        return ret;
    }

    /**
     * Sends an ack built from the default builder, framed as type 7; false means a short send, and
     * the caller then ends the session.
     */
    private boolean sendNotificationAck() {
        final NotificationIndAck ack = new NotificationIndAck.Builder().build();
        int bodySize = ack.getSerializedSize();
        byte[] buf = new byte[bodySize + 5];
        System.arraycopy(ack.toByteArray(), 0, buf, 5, bodySize);
        int pduLength = bodySize + 1;
        buf[0] = (byte) (pduLength >> 24);
        buf[1] = (byte) (pduLength >> 16);
        buf[2] = (byte) (pduLength >> 8);
        buf[3] = (byte) pduLength;
        buf[4] = 7;

        if (connection.sendData(buf) != buf.length) {
            if (Logger.level <= Log.ERROR) {
                Logger.logError(logTag, "sendNotificationAck(): failed to send notification ack!");
            }
            return false;
        } else if (Logger.level <= Log.INFO) {
            Logger.logInfo(logTag, "sendNotificationAck(): has send notification ack");
        }
        return true;
    }

    /**
     * Frames a type-3 heartbeat with the interval in whole seconds, truncated, so 90500 ms becomes
     * 90.
     */
    private static byte[] createKeepAliveReq(long interval) {
        KeepAliveReq msg = new KeepAliveReq.Builder()
                .keepAliveInterval((int) (interval / 1000L))
                .build();
        int bodySize = msg.getSerializedSize();
        byte[] buf = new byte[bodySize + 5];
        System.arraycopy(msg.toByteArray(), 0, buf, 5, bodySize);
        int pduLength = bodySize + 1;
        buf[0] = (byte) (pduLength >> 24);
        buf[1] = (byte) (pduLength >> 16);
        buf[2] = (byte) (pduLength >> 8);
        buf[3] = (byte) pduLength;
        buf[4] = 3;
        return buf;
    }

}
