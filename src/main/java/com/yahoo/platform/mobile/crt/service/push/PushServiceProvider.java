/*
 * Chooses and caches one push service per transport: GCM, ADM or TCP. getInstance sets up logging
 * once and returns an existing service for an explicit channel. Otherwise it resolves the channel,
 * probing for ADM and then Google Play services when the channel is ANY. It maps the channel to a
 * numeric service type using the stage/prod resource, then calls resolveService. resolveService
 * checks the caches without locking, then under the class lock reads settings from app resources
 * and builds the service through createService. Services live in static volatile fields, so every
 * matching type shares one, and findService and findCachedService only read them.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valvatec.core.LifecycleRegistry;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.platform.mobile.push.Logger;

public class PushServiceProvider {

    /**
     * Volatile so the unlocked reads in getInstance and resolveService see services that were
     * published inside the synchronized block.
     */
    private volatile static PushAgentImpl tcpService;
    private volatile static GcmPushService gcmService;
    private volatile static AdmPushService admService;
    /**
     * Set once configureLogging has applied the resource log settings; after that, later calls
     * skip them.
     */
    private static boolean loggingConfigured = false;

    private PushServiceProvider() {
    }

    @Deprecated
    private static PushService createService(Context context, PushConfig config) {
        PushService pushAgent = null;

        // Returns null when context or config is null, which happens when resolveService finds no
        // GCM sender ID.
        if (null != context && config != null) {
            synchronized (PushServiceProvider.class) {
                // Subtracting 1 from both sides leaves the range unchanged, so types 4 to 6 select
                // GCM; for example, type 5 gives offset 4, which lies within 3..5.
                int offsetForGCM = config.serviceType - 1;
                if (offsetForGCM >= PushConfig.ServiceType.GCM_LEGACY - 1
                        && offsetForGCM <= PushConfig.ServiceType.GCM_PROD - 1) {
                    if (gcmService == null) {
                        // Only the first config for a transport is used; later requests for
                        // another type on the same transport get the cached service. The
                        // application context is stored, not the caller's context.
                        gcmService = new GcmPushService(context.getApplicationContext(), config);
                    }
                    pushAgent = gcmService;
                } else if (PushConfig.ServiceType.ADM == config.serviceType) {
                    if (admService == null) {
                        admService = new AdmPushService(context.getApplicationContext(), config);
                    }
                    pushAgent = admService;
                } else {
                    if (tcpService == null) {
                        tcpService = new PushAgentImpl(context.getApplicationContext(), config);
                    }
                    pushAgent = tcpService;
                }
            }
        }

        return pushAgent;
    }

    private static PushService resolveService(Context context, int serviceType) {
        int offsetForGCM = serviceType - 1;

        // Unlocked fast path. When the field is null, control falls through to the locked section,
        // which checks again because another thread may have built the service in the meantime.
        if (offsetForGCM >= PushConfig.ServiceType.GCM_LEGACY - 1
                && offsetForGCM <= PushConfig.ServiceType.GCM_PROD - 1) {
            if (gcmService != null)
                return gcmService;
        } else if (PushConfig.ServiceType.ADM == serviceType) {
            if (admService != null) {
                return admService;
            }
        } else {
            if (tcpService != null) {
                return tcpService;
            }
        }

        synchronized (PushServiceProvider.class) {
            if (offsetForGCM >= PushConfig.ServiceType.GCM_LEGACY - 1
                    && offsetForGCM <= PushConfig.ServiceType.GCM_PROD - 1) {
                if (gcmService != null) {
                    return gcmService;
                } else {
                    Logger.logDebug("RTPushService", "Reading GCM config from config file...");
                    // The sender ID comes from a string resource. A blank one leaves config null,
                    // so createService returns null and the caller gets null.
                    String senderId = context.getString(PushResourceIds.StringResourceIds.GCM_SENDER_ID);
                    PushConfig config;

                    if(Utils.isNullOrBlankText(senderId)){
                        Logger.logWarn("RTPushService", "GCM sender ID is not found in the config");
                        config = null;
                    }else  {

                        Logger.logDebug("RTPushService", "Sender id is: " + senderId);

                        // valueOf throws IllegalArgumentException unless the resource string
                        // exactly matches an enum name such as DEBUG.
                        PushConfig.LogLevel logLevel = PushConfig.LogLevel.valueOf(context
                                .getString(PushResourceIds.StringResourceIds.MESSAGING_SDK_LOG_LEVEL));
                        boolean saveLog = context.getResources().getBoolean(
                                PushResourceIds.BoolResourceIds.SAVE_MESSAGING_SDK_LOG);
                        boolean analyticsEnabled = context.getResources().getBoolean(
                                PushResourceIds.BoolResourceIds.MESSAGING_SDK_ANALYTICS);

                        config = new PushConfig(serviceType, senderId, logLevel, saveLog, analyticsEnabled);
                    }

                    // createService takes the same class monitor again; Java monitors are
                    // reentrant, so this does not block.
                    return createService(context, config);
                }
            }

            if (PushConfig.ServiceType.ADM == serviceType) {
                if (admService != null) {
                    return admService;
                } else {
                    // ADM is built from the same resource-based config as TCP, with no sender ID.
                    return createService(context, loadTcpConfig(context, serviceType));
                }
            } else {
                if (tcpService != null) {
                    return tcpService;
                } else {
                    return createService(context, loadTcpConfig(context, serviceType));
                }
            }
        }
    }

    public static PushService getInstance(Context context, PushConfig.MessagingChannel channel) {
        configureLogging(context);

        Logger.logInfo("RTPushService", " getInstance by MessagingChannel - " + channel.toString());

        // Fast path for an explicit channel whose service already exists; ANY never matches here
        // and always goes through detection.
        if (channel == PushConfig.MessagingChannel.GCM && gcmService != null) {
            return gcmService;
        }else if (channel == PushConfig.MessagingChannel.ADM && admService != null) {
            return admService;
        }else if (channel == PushConfig.MessagingChannel.TCP && tcpService != null) {
            return tcpService;
        }

        // Any value other than "stage", compared case-insensitively, selects production.
        boolean useStage = context.getString(PushResourceIds.StringResourceIds.ONE_PUSH_ENVIRONMENT)
                .equalsIgnoreCase("stage");

        Logger.logDebug("RTPushService", "MsgSDK is using stage environment: " + useStage);
        PushConfig.MessagingChannel resolvedChannel = channel == PushConfig.MessagingChannel.ANY
                ? detectChannel(context) : channel;

        int serviceType = PushConfig.ServiceType.GCM_PROD;

        switch (resolvedChannel) {
            case GCM:
                serviceType = useStage ? PushConfig.ServiceType.GCM_STAGE : PushConfig.ServiceType.GCM_PROD;
                break;
            case ADM:
                serviceType = PushConfig.ServiceType.ADM;
                break;
            case TCP:
                serviceType = useStage ? PushConfig.ServiceType.TCP_STAGE : PushConfig.ServiceType.TCP_PROD;
                break;
        }

        PushService service = resolveService(context, serviceType);
         // Runs on every call that gets past the fast path and passes the original channel,
         // possibly ANY, not the resolved one.
         LifecycleRegistry.register(new RegistrationParamsProvider(context,channel));
        return service;
    }

    private static PushConfig.MessagingChannel detectChannel(Context context){

        configureLogging(context);
        try {
            // ADM is chosen whenever the Amazon messaging class can be loaded, before Google Play
            // services are checked.
            Class.forName("com.amazon.device.messaging.ADM");
            if (Logger.level <= Log.DEBUG)
                Logger.logDebug("RTPushService","Amazon Device Messaging Available, using ADM");
            return PushConfig.MessagingChannel.ADM;

        } catch (ClassNotFoundException e) {

            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(context);
            // A user-resolvable problem shows a system notification, but the result is still not
            // SUCCESS, so the method falls back to TCP.
            if (googleAPI.isUserResolvableError(result)) {
                Logger.logError("RTPushService", "GCM is not available but can be user corrected, show notification");
                googleAPI.showErrorNotification(context, result);
            }

            if (result == ConnectionResult.SUCCESS) {

                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("RTPushService", "GCM is available, use GCM.");
                return PushConfig.MessagingChannel.GCM;
            } else {
                if (Logger.level <= Log.DEBUG)
                    Logger.logDebug("RTPushService", "No native services detected, use TCP");
                return PushConfig.MessagingChannel.TCP;
            }
        }
    }

    private static void configureLogging(Context context) {
        // The log level and log-saving flag are read from resources on the first call and skipped
        // afterwards.
        if (!loggingConfigured) {
            // Initiate Messaging SDK's Logger
            PushConfig.LogLevel logLevel = PushConfig.LogLevel.valueOf(context
                    .getString(PushResourceIds.StringResourceIds.MESSAGING_SDK_LOG_LEVEL));

            Logger.setLevel(logLevel.level);
            boolean saveLog = context.getResources()
                    .getBoolean(PushResourceIds.BoolResourceIds.SAVE_MESSAGING_SDK_LOG);

            if(saveLog){
                Logger.setContext(context);
            }else{
                Logger.resetWithContext(context);
            }
            loggingConfigured = true;
        }
    }

    private static PushConfig loadTcpConfig(Context context, int serviceType){
        Logger.logDebug("RTPushService", "Reading TCP config from config file...");
        PushConfig.LogLevel logLevel = PushConfig.LogLevel.valueOf(context
                .getString(PushResourceIds.StringResourceIds.MESSAGING_SDK_LOG_LEVEL));
        boolean saveLog = context.getResources()
                .getBoolean(PushResourceIds.BoolResourceIds.SAVE_MESSAGING_SDK_LOG);
        boolean analyticsEnabled = context.getResources()
                .getBoolean(PushResourceIds.BoolResourceIds.MESSAGING_SDK_ANALYTICS);

        return new PushConfig(serviceType, logLevel, saveLog, analyticsEnabled);
    }

    /**
     * Only reads the caches and returns null if that transport's service was never built. Types
     * other than GCM (4 to 6) and ADM (7) map to TCP. Static synchronized uses the same class
     * monitor that guards creation.
     */
    static synchronized PushMessageListener findService(int serviceType) {
        if (serviceType == PushConfig.ServiceType.GCM_LEGACY
                || serviceType == PushConfig.ServiceType.GCM_STAGE
                || serviceType == PushConfig.ServiceType.GCM_PROD) {
            return gcmService;
        } else if (serviceType == PushConfig.ServiceType.ADM) {
            return admService;
        } else { // set tcp as default
            return tcpService;
        }
    }

    /**
     * Uses the same mapping as findService but returns the service as a PushService.
     */
    static synchronized PushService findCachedService(int serviceType) {
        if (serviceType == PushConfig.ServiceType.GCM_LEGACY
                || serviceType == PushConfig.ServiceType.GCM_STAGE
                || serviceType == PushConfig.ServiceType.GCM_PROD) {
            return gcmService;
        } else if (serviceType == PushConfig.ServiceType.ADM) {
            return admService;
        } else { // set tcp as default
            return tcpService;
        }
    }
}
