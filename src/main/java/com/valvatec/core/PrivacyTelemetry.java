/*
 * Passes internal SDK events to a single listener supplied by the app. A caller builds an event
 * with newEvent, adds fields with the chained with* methods, and finishes with either send or
 * sendFailure. send adds the app headers and the locale tag and calls onStandardEvent. sendFailure
 * hands the bare fields to onTrackedEvent. While no listener is set, both calls drop the event.
 * The string constants are the event names, each prefixed with "privacy_".
 */
package com.valvatec.core;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class PrivacyTelemetry {

    /**
     * Becomes non-null at most once, through setListener. The send methods read it without taking
     * a lock.
     */
    private static TelemetryListener listener;

    final static String NETWORK_FAILURE = "privacy_" + "network_failure";
    final static String NETWORK_SUCCESS = "privacy_" + "network_success";

    final static String PREPARE_DASHBOARD = "privacy_" + "prepare_dashboard";

    final static String DASHBOARD_SUCCESS = "privacy_" + "dashboard_success";
    final static String DASHBOARD_FAILURE = "privacy_" + "dashboard_failure";

    final static String CACHED_TRAP_EXISTS = "privacy_" + "cached_trap_exists";
    final static String CACHED_TRAP_EXPIRED = "privacy_" + "cached_trap_expired";

    final static String FETCH_TRAP_SUCCESS = "privacy_" + "fetch_trap_success";
    final static String FETCH_TRAP_FAILURE = "privacy_" + "fetch_trap_failure";

    final static String CLEAR_CACHED_TRAP = "privacy_" + "clear_cached_trap";
    final static String DISMISS_TRAP = "privacy_" + "dismiss_trap";
    /**
     * Resolves to "privacy_dismiss_trap_save_guc".
     */
    final static String SAVE_GUC = DISMISS_TRAP + "_" + "save_guc";


    final static String CACHED_CONSENT_RECORD_NOT_EXISTS = "privacy_" + "cached_consent_record_not_exists";
    final static String CACHED_CONSENT_RECORD_ERROR = "privacy_" + "cached_consent_record_error";
    final static String CACHED_CONSENT_RECORD_EXPIRED = "privacy_" + "cached_consent_record_expired";

    final static String FETCH_CONSENT_RECORD_SUCCESS = "privacy_" + "fetch_consent_record_success";
    final static String FETCH_CONSENT_RECORD_FAILURE = "privacy_" + "fetch_consent_record_failure";


    public interface TelemetryListener {
        void onStandardEvent(String event, Map<String, String> params);

        void onTrackedEvent(String event, Map<String, String> params);
    }

    public synchronized static void setListener(TelemetryListener l) {
        // The first non-null listener wins, and later calls are ignored. Passing null while no
        // listener is set leaves it unset, so a later call can still set one.
        if (!hasListener()) {
            listener = l;
        }
    }

    private static boolean hasListener() {
        return listener != null;
    }

    static TelemetryEvent newEvent() {
        return new TelemetryEvent();
    }

    static final class TelemetryEvent {
        /**
         * Mutable and handed to the listener directly, so the listener gets this same map,
         * including the fields that send adds.
         */
        final Map<String, String> params = new HashMap<>();

        final TelemetryEvent withUri(final String uri) {
            params.put("uri", uri);
            return this;
        }

        final TelemetryEvent withErrorMessage(final String errorMessage) {
            params.put("error_message", errorMessage);
            return this;
        }

        final TelemetryEvent withDuration(final long duration) {
            params.put("duration", String.valueOf(duration));
            return this;
        }

        final TelemetryEvent withResponseCode(final int responseCode) {
            params.put("response_code", String.valueOf(responseCode));
            return this;
        }

        final TelemetryEvent withResponse(final String response) {
            params.put("response", response);
            return this;
        }

        final TelemetryEvent withGuid(final String guid) {
            // Only the literal "device", in any case, is kept. Any real guid, and null too, is
            // reported as "user", so guids never reach the listener.
            params.put("guid", "device".equalsIgnoreCase(guid) ? guid : "user");
            return this;
        }

        final TelemetryEvent withTrapUri(final Uri trapUri) {
            // String.valueOf turns a null URI into the text "null".
            params.put("trap_uri", String.valueOf(trapUri));
            return this;
        }

        final TelemetryEvent withGucCookie(final String guc) {
            params.put("guc_cookie", guc);
            return this;
        }

        final void send(final Context context, final String event) {
            if (hasListener()) {
                // These are added after the with* fields, so src, srcv, appsrc, appsrcv and
                // deviceLocale replace any field with the same name.
                params.putAll(DeviceInfo.getAppHeaders(context));
                params.put("deviceLocale", DeviceInfo.getLocaleTag());
                listener.onStandardEvent(event, params);
            }
        }

        final void sendFailure(final String event) {
            if (hasListener()) {
                // Needs no Context, because a tracked event carries only the fields the caller
                // set.
                listener.onTrackedEvent(event, params);
            }
        }
    }
}
