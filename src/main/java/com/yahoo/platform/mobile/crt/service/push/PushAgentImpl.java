/*
 * Reference-counted controller of the background push agent: the first onStart starts it with a
 * config built from the service type, and the agent stops once the count drops back to zero.
 * Incoming broadcasts arrive in onMessage. Notifications are handed to the dispatcher with a wake
 * lock held, while agent error, reset, token-response and connectivity events go to the registrar.
 * The dispatcher created here calls back onStart and onStatus as listeners are added and removed,
 * and that is what drives the count.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.Logger;
import com.yahoo.platform.mobile.push.PushAgentApi;

final class PushAgentImpl extends PushServiceBase implements PushStateListener, PushMessageListener, PushService {

    /**
     * Indexed by serviceType minus one, so type 1 selects the first entry and type 3 the last. Any
     * other type throws ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final String[] registerUrls = {
        "https://stage.android.register.push.mobile.example:443/reg/device/",
        "https://stage.android.register.push.mobile.example:443/reg/device/",
        "https://android.register.push.mobile.example:443/reg/device/",
    };

    private static final String[] configUrls = {
        "https://stage.android.register.push.mobile.example:443/config/",
        "https://stage.android.register.push.mobile.example:443/config/",
        "https://android.register.push.mobile.example:443/config/", };

    private final String notificationAction;
    /**
     * Number of active watchers, where zero means the agent is stopped or about to be. Only
     * onStart raises it and only onStatus lowers it.
     */
    private int startCount;

    private AppTokenFetcher registrar;
    private com.yahoo.platform.mobile.push.PushConfig config;

    PushAgentImpl(Context context, com.yahoo.platform.mobile.crt.service.push.PushConfig config) {
        super(context, config);
        // The agent API takes its own config type, so the service config's fields are copied over,
        // and the URL pair is chosen with the same serviceType index.
        this.config = new com.yahoo.platform.mobile.push.PushConfig(0);
        this.config.setRegUrl(registerUrls[config.serviceType - 1]);
        this.config.setCfgServer(configUrls[config.serviceType - 1]);
        this.config.setIfSaveLog(config.saveLog);
        this.config.setLogLevel(config.logLevel.level);

        registrar = new AppTokenFetcher(context, config.serviceType, this);
        // The registrar also serves as the base class's subscription service, so subscribe calls
        // and token responses reach the same object.
        pushService = registrar;
        pushDispatcher = new PushDispatcherImpl(context, this);
        notificationAction = "com.yahoo.snp.android.notif." + context.getPackageName();

        // Must come after pushService is assigned, because the task it queues calls pushService.
        subscribeDefaults();
    }

    @Override
    public final void onStart() {
        // Only the step from 0 to 1 starts the agent; later calls just count. For example, three
        // watchers give one start and a count of 3.
        if (startCount == 0) {
            PushAgentApi.startPushAgent(context, config);
        }
        startCount++;

        if (Logger.level <= Log.DEBUG)
            Logger.logDebug("RTPushImpl", "Agent.start() : " + startCount);
    }

    @Override
    public final void onStop() {
        // Stopping releases exactly one count.
        onStatus(1);
    }

    @Override
    public final void onStatus(int count) {
        // A release of at least the current count clears it to zero, e.g. releasing 2 when
        // startCount is 2 or 1. A smaller release, e.g. 1 of 3, leaves 2 and keeps the agent
        // running.
        if (startCount <= count) {
            startCount = 0;
            dispatchDelayed(new Task(this) {
                @Override
                public final void execute() {
                    // Checked again when the delayed task runs, so an onStart in the meantime
                    // keeps the agent alive instead of stopping it.
                    if (startCount == 0)
                        PushAgentApi.stopPushAgent(context);
                }
            });
        } else {
            startCount -= count;
        }

        if (Logger.level <= Log.DEBUG)
            Logger.logDebug("RTPushImpl", "Agent.stop() : " + startCount);
    }

    @Override
    public final void onMessage(final String action, final Bundle extras) {
        if (notificationAction.equals(action)) {
            // Taken before queuing so the device cannot sleep between the broadcast and the
            // listeners; the dispatcher releases it by this id.
            final int wakeLockId = WakeLockHelper.acquireWakeLock(context, "RTPushImpl");
            dispatch(new Task(this) {
                @Override
                public final void execute() {
                    pushDispatcher.onNotification(extras, wakeLockId);
                }
            });
        } else {
            dispatch(new Task(this) {
                @Override
                public final void execute() {
                    if ("com.yahoo.snp.android.EVENT.IND".equals(action)) {
                        if (Logger.level <= Log.INFO)
                            Logger.logInfo("RTPushImpl", "PushAgent error : "
                                            + extras.getInt("result"));
                        // restart the agent while it is still in use
                        if (startCount > 0) {
                            PushAgentApi.startPushAgent(context, config);
                        }
                    } else if ("com.yahoo.snp.android.RESET".equals(action)) {
                        // A reset makes the registrar redo its subscriptions.
                        registrar.doSubscriptions();
                    } else if ("com.yahoo.snp.android.GET_APP_TOKEN_RSP".equals(action)) {
                        pushService.onAppTokenReady(extras);
                    } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        registrar.notifyTokenChanged();
                    }
                }
            });
        }
    }
}
