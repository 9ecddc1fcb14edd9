/*
 * Owns one push-notification socket and its reconnect logic. A request sets connectRequested to 1
 * and calls startupSocket, which builds an SSL or plain socket from config, connects under a
 * timeout alarm and, on success, runs a NotificationReader on its own thread. A failed connect, or
 * a reader that finishes, goes to retryConnection, which arms retryAlarm with a backoff; the alarm
 * dispatches another startupSocket. Most state changes run inside Tasks passed to dispatch.
 * requestStop clears the request and tears the socket down, and intents from the reader go
 * straight to the listener.
 */
package com.yahoo.platform.mobile.push.session;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.PushConfig;
import com.yahoo.platform.mobile.push.RetryHelper;
import com.yahoo.platform.mobile.push.SNPAlarm;
import com.yahoo.platform.mobile.push.socket.DefaultSnpSocket;
import com.yahoo.platform.mobile.push.socket.SnpSocket;
import com.yahoo.platform.mobile.push.socket.SslSnpSocket;

public final class NotificationHandler
    extends RTComponent
    implements NotificationReader.NotificationListener
{
    public static interface IntentListener
    {
        public abstract void onIntent(Intent intent);
    }

    final String tag;
    private final IntentListener listener;
    Context context;
    /**
     * Set to 1 once a socket has connected and its reader started, and back to 0 on teardown or
     * when the reader finishes.
     */
    int connectState;
    SnpSocket connection;
    NotificationReader socketWorker;
    AlarmManager alarmManager;
    /**
     * 1 while a connection is wanted; startupSocket and retries do nothing while it is 0.
     */
    int connectRequested;
    final SNPAlarm socketTimeoutAlarm;
    /**
     * Number of retries used since the last successful connect, mirrored in storage through
     * RetryHelper.
     */
    int retryCount;
    final SNPAlarm retryAlarm;
    PushConfig config;

    public NotificationHandler(Context ctx, AlarmManager alarm, IntentListener stateListener)
    {
        tag = (new StringBuilder()).append("NotificationHandler@").append(ctx.getPackageName()).toString();
        context = ctx;
        alarmManager = alarm;
        connectState = 0;
        connectRequested = 0;
        listener = stateListener;
        socketTimeoutAlarm = new SNPAlarm(ctx, alarmManager, new com.yahoo.platform.mobile.push.SNPAlarm.AlarmCallback() {
                @Override
                public final void onAlarm()
                {
                    // The error broadcast goes out at once; the close happens on a separate thread
                    // so the alarm callback does not wait on it.
                    sendConnectionError();
                    if (connection != null)
                        (new Thread()
                         {
                             @Override
                             public void run()
                             {
                                 // The field is checked again inside run because startupSocket or
                                 // teardownSocket may set it to null before the thread runs.
                                 if (connection != null)
                                 {
                                     connection.close();
                                 }
                             }
                         }).start();
                    if (Logger.level <= Log.DEBUG)
                    {
                        Logger.logDebug(tag, "mSocketConnTimeoutAlarm.onAlarm()");
                    }
                }
            }, "yahoo_snp_android_socket_connect_timeout");
        retryAlarm = new SNPAlarm(ctx, alarmManager, new com.yahoo.platform.mobile.push.SNPAlarm.AlarmCallback() {
                @Override
                public final void onAlarm()
                {
                    // The retry is dispatched as a Task rather than called here, so startupSocket
                    // runs the same way as the other state changes.
                    NotificationHandler.this.dispatch(new Task(NotificationHandler.this) {
                        @Override
                        public final void execute() {
                            startupSocket();
                        }
                    });
                }
            }, "yahoo_snp_android_try_notif_conn");
        // Starts from the stored count, so the backoff carries on from an earlier handler's
        // retries rather than from zero.
        retryCount = RetryHelper.getRetryCount(context);
    }

    public final void requestStop()
    {
        dispatch(new Task(NotificationHandler.this) {
                @Override
                public final void execute() {
                    if (connectRequested == 1)
                    {
                        // Cleared before teardownSocket, which only closes the socket while the
                        // flag is 0; a later retry alarm then finds no request and does nothing.
                        connectRequested = 0;
                        teardownSocket();
                    }
                }
            });
    }

    @Override
    public final void onReaderFinished(final SnpSocket notificationSocket)
    {
        dispatch(new Task(NotificationHandler.this) {
                @Override
                public final void execute()
                {
                    // Comparing with the current connection ignores reports from an older reader
                    // whose socket has already been replaced or torn down.
                    if (connectRequested == 1 &&
                        connectState == 1 &&
                        notificationSocket == connection)
                    {
                        connectState = 0;
                        retryConnection();
                    }
                }
            });
    }

    @Override
    public final void onNotificationIntent(Intent intent)
    {
        listener.onIntent(intent);
    }

    /**
     * Example with connRetryCount 3: counts 0, 1 and 2 each arm a backoff and increment. At 3 the
     * error is sent once and the count becomes 4. Any later call at 4 only stops the alarm and
     * drops the request.
     */
    final void retryConnection()
    {
        if(retryCount < config.connRetryCount)
        {
            // Delay comes from RetryHelper.computeBackoff using the count so far and the
            // configured interval.
            long delay = RetryHelper.computeBackoff(retryCount, config.connRetryInterval);
            retryAlarm.resetAlarm(delay);
            saveRetryCount();
            if(Logger.level <= Log.DEBUG)
                Logger.logDebug(tag, "retryConnection() : start retry connection timer. Total times=" + config.connRetryCount + ", now : " + retryCount);
        }
        else
        if(retryCount >= config.connRetryCount)
        {
            if(retryCount == config.connRetryCount)
            {
                if(Logger.level <= Log.DEBUG)
                    Logger.logDebug(tag, "retryConnection() : has retry connection [" + config.connRetryCount + "] times, send failure indication");
                sendConnectionError();
                saveRetryCount();
            }
            retryAlarm.stopAlarm();
            // Dropping the request means nothing reconnects until a task sets connectRequested to
            // 1 again.
            connectRequested = 0;
            if(Logger.level <= Log.DEBUG)
                Logger.logDebug(tag, "retryConnection() : exceed maximum retry count, call onConnectionServerInd() and wait for CHECK_ALIVE");
        }
    }

    private void saveRetryCount() {
        retryCount++;
        RetryHelper.setRetryCount(context, retryCount);
    }

    private void sendConnectionError() {
        Intent intent = new Intent("com.yahoo.snp.android.EVENT.IND");
        intent.putExtra("eventType", "errorEvent");
        intent.putExtra("result", -3);
        context.sendBroadcast(intent, "com.yahoo.snp.android.permission.ACCESS_PUSHAGENT");
    }

    private void startupSocket() {
        // Does nothing unless a connection is wanted and none is up, so a retry alarm firing after
        // requestStop or a successful connect has no effect.
        if (connectRequested == 1 && connectState == 0) {
            if (config.notifSvrIsSsl) {
                connection = new SslSnpSocket(context);
            }
            else {
                connection = new DefaultSnpSocket();
            }

            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(tag, "startupSocket() : start >>> ip = " + config.notifServerIp +
                                ", port = " + config.notifPort + ", isSSL = " + config.notifSvrIsSsl);
            }

            // The six-minute alarm guards connect, which blocks; it is stopped as soon as
            // connect returns, whatever the result.
            socketTimeoutAlarm.resetAlarm(360000L);
            boolean connected;
            if(!connection.connect(config.notifServerIp, config.notifPort))
            {
                connected = false;
                // The failed socket is dropped so the timeout callback and onReaderFinished never
                // act on it.
                connection = null;
            }
            else
            {
                connected = true;
            }
            // Stopped on both paths, so the timeout callback can only fire while connect is still
            // blocking.
            socketTimeoutAlarm.stopAlarm();

            if (Logger.level <= Log.DEBUG)
            {
                Logger.logDebug(tag, "startupSocket() : end <<< result = " + connected);
            }

            if (connected)
            {
                socketWorker = new NotificationReader(this, connection, config, context, alarmManager);
                NotificationReader socketWorker = this.socketWorker;
                if(socketWorker.readerThread == null)
                {
                    // The stopped flag is cleared before the thread starts; teardownSocket later
                    // sets it to true.
                    socketWorker.stopped.set(false);
                    socketWorker.readerThread = new Thread(socketWorker);
                    socketWorker.readerThread.start();
                }
                connectState = 1;
                // A successful connect resets the retry budget both in memory and in storage.
                retryCount = 0;
                RetryHelper.setRetryCount(context, 0);
            }
            else
            {
                // The failure path goes to retryConnection, which either arms the next retry or
                // gives up and clears connectRequested.
                retryConnection();
            }
        }
    }

    /**
     * Callers must clear connectRequested first; it sets the reader's stopped flag before closing
     * the reader's socket, then marks the handler idle.
     */
    private void teardownSocket() {
        if (connectRequested == 0 && connectState == 1)
        {
            retryAlarm.stopAlarm();
            NotificationReader socketWorker = this.socketWorker;
            socketWorker.stopped.set(true);
            socketWorker.connection.close();
            connection = null;
            connectState = 0;
        }
    }

    // entry points used by the dispatched tasks in this package
    static void startupSocket(NotificationHandler handler) {
        handler.startupSocket();
    }

    static void teardownSocket(NotificationHandler handler) {
        handler.teardownSocket();
    }
}
