// Stand-in for Flurry Analytics' com.flurry.android.FlurryAgent (Flurry SDK, not served by any
// registry; the analytics service is not rebuilt). It keeps what the app hands it in memory: the
// settings, a session started by build(), the logged and timed events and the current consent, so
// the code that calls it runs; nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;

import com.flurry.android.oath.OathAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FlurryAgent {

    /** One logged event: its name, its parameters and whether it was started as timed. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, String> params;
        public final boolean timed;

        LoggedEvent(String name, Map<String, String> params, boolean timed) {
            this.name = name;
            this.params = params == null ? null : new HashMap<>(params);
            this.timed = timed;
        }
    }

    /**
     * The list of logged events, read back through getLoggedEvents and LoggedEvent, exists only in
     * this stub; Flurry's own agent has no way to read its events back.
     */
    private static final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<LoggedEvent>());
    private static final Map<String, Long> timedEvents = Collections.synchronizedMap(new HashMap<String, Long>());

    private static String versionName;
    private static boolean reportLocation;
    private static String apiKey;
    private static String sessionId;
    private static String guid;
    private static Consent consent;

    private FlurryAgent() {
    }

    public static void setVersionName(String name) {
        versionName = name;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setReportLocation(boolean report) {
        reportLocation = report;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getGuid() {
        return guid;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static Consent getFlurryConsent() {
        return consent;
    }

    /** The events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        logEvent(eventId, parameters, false);
    }

    /**
     * This returns nothing, where Flurry's logEvent returns a FlurryEventRecordStatus.
     */
    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        if (eventId == null || sessionId == null) {
            return;
        }
        events.add(new LoggedEvent(eventId, parameters, timed));
        if (timed) {
            timedEvents.put(eventId, System.currentTimeMillis());
        }
    }

    public static void endTimedEvent(String eventId, Map<String, String> parameters) {
        if (eventId == null || timedEvents.remove(eventId) == null) {
            return;
        }
        events.add(new LoggedEvent(eventId, parameters, true));
    }

    /** Replaces the consent; false when none is given. */
    public static boolean updateFlurryConsent(Consent newConsent) {
        if (newConsent == null) {
            return false;
        }
        consent = newConsent;
        return true;
    }

    public static final class Builder {
        /**
         * The log, pulse and background-session settings and the modules are stored but never read
         * by build() in this stub.
         */
        private boolean logEnabled;
        private boolean pulseEnabled;
        private boolean includeBackgroundSessionsInMetrics;
        private Consent consent;
        private FlurryAgentListener listener;
        private final List<FlurryModule> modules = new ArrayList<>();

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withPulseEnabled(boolean enabled) {
            pulseEnabled = enabled;
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            includeBackgroundSessionsInMetrics = include;
            return this;
        }

        public Builder withConsent(Consent consent) {
            this.consent = consent;
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withModule(FlurryModule module) {
            if (module != null) {
                modules.add(module);
            }
            return this;
        }

        /** Takes the key, starts a session and tells the listener; later builds keep the first key. */
        public void build(Context context, String key) {
            if (context == null || key == null || key.isEmpty()) {
                throw new IllegalArgumentException("Context and API key must be given");
            }
            boolean first;
            synchronized (FlurryAgent.class) {
                first = apiKey == null;
                if (first) {
                    apiKey = key;
                    guid = UUID.randomUUID().toString();
                }
                if (consent != null) {
                    FlurryAgent.consent = consent;
                }
                // Each build starts a new session whose id here is just the current time in
                // milliseconds as a string.
                sessionId = String.valueOf(System.currentTimeMillis());
            }
            if (first) {
                OathAgent.onGuidReady(guid);
            }
            if (listener != null) {
                listener.onSessionStarted();
            }
        }
    }
}
