/*
 * Publishes global parameters to every forwarder in the supplied list. Right away it sends the
 * environment label, a fixed SDK version string and, if one is given, the referrer under "flurry".
 * A background thread named "YInitPartnerSDK" later sends partner code, campaign code and referrer
 * taken from the partner manager. That thread holds the class lock, so instances set up the shared
 * static partner manager one at a time. The thread starts before the direct sends, so forwarders
 * may get the partner params before or after the fixed ones.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;

import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.Environment;
import com.yahoo.mobile.client.android.snoopy.SnoopyTracker.LogLevel;
import com.yahoo.mobile.client.android.snoopy.partner.PartnerManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.List;

/**
 * Detects partner info and sends it, together with static params, to the event handlers.
 */
@Deprecated
public class PartnerInitializer {
    List<EventForwarder> handlers;
    Environment environment;
    LogLevel logLevel;
    String referrer;
    /**
     * Static, so every instance shares it; if initialize throws, the value from any earlier run
     * stays in place and is still read below.
     */
    private static PartnerManager partnerManager;

    public PartnerInitializer(final Context context, List<EventForwarder> handlers, Environment env, LogLevel logLevel, String referrer) {
        this.environment = env;
        this.logLevel = logLevel;
        this.handlers = handlers;
        this.referrer = referrer;

        Runnable initTask = new Runnable() {

            @Override
            public void run() {
                synchronized (PartnerInitializer.class) {
                    // initialize partner manager
                    try {
                        partnerManager = PartnerManager.initialize(context, PartnerInitializer.this.logLevel);
                    } catch (Exception ex) {
                        Log.error("$NPYEnvironment",
                                "Error while initializing the Partner Manager. Default to no partner.");
                    }
                    if (partnerManager != null) {
                        // True for any non-null installType other than "preinstalled"; with the
                        // third clause below, the partner block runs whenever installType is
                        // non-null or hasPartner is set.
                        boolean cookie =
                                (partnerManager.installType != null && !"preinstalled".equals(partnerManager.installType));
                        if (cookie || partnerManager.hasPartner
                                || (partnerManager.installType != null && "preinstalled".equals(partnerManager.installType))) {
                            // check partner code
                            String partnerCode = partnerManager.partnerInfo == null ? null : partnerManager.partnerInfo.partnerCode;
                            if (partnerCode != null) {
                                sendParam("prtr", partnerCode);
                            }
                            // check campaign code
                            String campaignCode = partnerManager.partnerInfo == null ? null : partnerManager.partnerInfo.campaignCode;
                            if (campaignCode != null) {
                                sendParam("prtr_cpn", campaignCode);
                            }
                        }
                        // check referrer info
                        String referrerValue = partnerManager.referrer;
                        if (referrerValue != null) {
                            sendParam("referrer", referrerValue);
                        }
                    }
                }
            }
        };

        // spawn new thread for initialization
        Thread initTaskThread = new Thread(initTask, "YInitPartnerSDK");
        initTaskThread.start();

        // Send env value as static param
        this.sendParam("at", this.environment.toString());
        // Send SDK version as static param
        this.sendParam("snsdkver", "9.6.0");

        if (this.referrer != null) {
            this.sendParam("flurry", this.referrer);
        }

    }

    /**
     * Called both from the constructor and from the background thread, each time walking the same
     * handler list.
     */
    private void sendParam(String key, String value) {
        for (EventForwarder handler : this.handlers) {
            handler.setGlobalParam(key, value);
        }
    }

}
