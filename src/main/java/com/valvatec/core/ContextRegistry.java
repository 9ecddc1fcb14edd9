package com.valvatec.core;

import static com.valvatec.core.PrivacyTelemetry.FETCH_CONSENT_RECORD_FAILURE;
import static com.valvatec.core.PrivacyTelemetry.FETCH_CONSENT_RECORD_SUCCESS;
import static com.valvatec.core.PrivacyTelemetry.newEvent;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The privacy client of the process: posts the user's identity to the consent server, keeps the
 * trap and consent record it answers with in ConsentStorage, and tells the listeners when the
 * record changed. The server is the one the system property "valvatec.privacy.url" names; without
 * it no request is made.
 */
public final class ContextRegistry implements PrivacyClient {

    /** The setting that names the consent server, e.g. "https://127.0.0.1:8443". */
    public static final String SERVER_URL_PROPERTY = "valvatec.privacy.url";

    /**
     * Set once by the first getInstance call; the context passed to any later call is ignored.
     */
    private static ContextRegistry instance;

    private final Context context;
    private final CopyOnWriteArrayList<ConsentChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** What the consent server answered: the record of the user's consents. */
    static final class ConsentResponse {
        final JSONObject record;

        ConsentResponse(JSONObject record) {
            this.record = record;
        }
    }

    /** When the stored record should be fetched again and when it expires, in milliseconds. */
    static final class ConsentTimestamps {
        final long recheckTimestamp;
        final long expiryTimestamp;

        ConsentTimestamps(long recheckTimestamp, long expiryTimestamp) {
            this.recheckTimestamp = recheckTimestamp;
            this.expiryTimestamp = expiryTimestamp;
        }
    }

    private ContextRegistry(Context context) {
        // The application context is kept so this singleton does not hold on to an activity. The
        // given context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so that two first calls made at the same time still create one instance.
     */
    public static synchronized ContextRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ContextRegistry(context);
        }
        return instance;
    }

    /**
     * The stored trap of the user while its recheck time has not passed, else null.
     */
    @Override
    public Uri getTrapUri(PrivacyIdentity identity) {
        final String trap = ConsentStorage.getTrapUri(context, identity);
        // At exactly the recheck time the trap already counts as stale, because the comparison is
        // >=.
        if (TextUtils.isEmpty(trap) || System.currentTimeMillis() >= ConsentStorage.getTrapUriRecheckTimestamp(context, identity)) {
            return null;
        }
        return Uri.parse(trap);
    }

    @Override
    public void addListener(ConsentChangeListener listener) {
        if (listener != null) {
            // The list is copy-on-write, so a listener added while others are being told does not
            // disturb that loop.
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void postConsent(PrivacyIdentity identity, Map<String, String> headers) {
        postConsentWithOptions(identity, headers, null);
    }

    /**
     * Posts the identity and its attributes; runs on this client's worker thread.
     */
    @Override
    public void postConsentWithOptions(final PrivacyIdentity identity, final Map<String, String> headers,
                                       final RequestOptions options) {
        // Posts go to a single worker thread, so they run one at a time in the order they were
        // made.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final String server = System.getProperty(SERVER_URL_PROPERTY);
                try {
                    // A missing server is reported through the failure event and onError. Nothing
                    // is thrown to the caller.
                    if (TextUtils.isEmpty(server)) {
                        throw new IllegalStateException("No consent server set in " + SERVER_URL_PROPERTY);
                    }
                    final JSONObject body = new JSONObject();
                    body.put("guid", ConsentStorage.getUserKey(identity));
                    if (identity != null && identity.getAttributes() != null) {
                        body.put("attributes", new JSONObject(identity.getAttributes()));
                    }
                    // App headers go in first and the caller's headers after, so the caller's
                    // value wins on an equal key.
                    final Map<String, String> allHeaders = new HashMap<>(DeviceInfo.getAppHeaders(context));
                    if (headers != null) {
                        allHeaders.putAll(headers);
                    }
                    final JSONObject response = HttpJsonClient.postJson(server + "/v1/consent", allHeaders, body);
                    // The response is stored before the success event and the callback run, so the
                    // callback sees the new values.
                    final Uri trap = handleResponse(identity, response);
                    newEvent().withGuid(ConsentStorage.getUserKey(identity)).send(context, FETCH_CONSENT_RECORD_SUCCESS);
                    if (options != null) {
                        options.onSuccess(trap);
                    }
                } catch (Exception e) {
                    // Every exception ends here, including JSON and storage errors, and it reaches
                    // options only through onError.
                    newEvent().withGuid(ConsentStorage.getUserKey(identity)).withErrorMessage(e.getMessage())
                            .sendFailure(FETCH_CONSENT_RECORD_FAILURE);
                    if (options != null) {
                        options.onError(e);
                    }
                }
            }
        });
    }

    /**
     * Stores what the server answered: "trapUri", "guc", "consentRecord" and, in seconds,
     * "recheckTimestamp" and "expiryTimestamp". Returns the trap, or an empty uri.
     */
    private Uri handleResponse(PrivacyIdentity identity, JSONObject response) {
        ConsentStorage.saveCurrentUser(context, identity);
        final String trap = response.optString("trapUri", "");
        ConsentStorage.saveTrapUri(context, identity, trap);
        // The trap's recheck time comes from ConsentStorage, not from the response. The trap is
        // saved even when it is empty.
        ConsentStorage.saveTrapUriRecheckTimestamp(context, identity, ConsentStorage.getNextRecheckTime() * 1000);
        final String guc = response.optString("guc", "");
        if (!TextUtils.isEmpty(guc)) {
            ConsentStorage.saveGucCookie(context, identity, guc);
        }
        final JSONObject record = response.optJSONObject("consentRecord");
        if (record != null) {
            final long now = System.currentTimeMillis();
            // The response gives these times in seconds and they are stored in milliseconds. A
            // missing expiry becomes now plus EXPIRY_INTERVAL_MILLIS, rounded down to a whole
            // second, e.g. 86,400,500 ms becomes 86,400 s, then 86,400,000 ms.
            ConsentStorage.saveConsentTimestamps(context, new ConsentTimestamps(
                    response.optLong("recheckTimestamp", ConsentStorage.getNextRecheckTime()) * 1000,
                    response.optLong("expiryTimestamp", (now + ConsentStorage.EXPIRY_INTERVAL_MILLIS) / 1000) * 1000));
            // Listeners are told only when saveConsentRecord returns true, and they run on the
            // worker thread.
            if (ConsentStorage.saveConsentRecord(context, new ConsentResponse(record))) {
                for (ConsentChangeListener listener : listeners) {
                    listener.onConsentChanged();
                }
            }
        }
        // Uri.EMPTY rather than null, so onSuccess gets a uri even when there is no trap.
        return TextUtils.isEmpty(trap) ? Uri.EMPTY : Uri.parse(trap);
    }

    @Override
    public boolean isGdpr() {
        return ConsentStorage.isGdprJurisdiction(context);
    }

    /** The stored consent record of the current user, or an empty map. */
    @Override
    public Map<String, String> getConsentRecord() {
        final Map<String, String> record = ConsentStorage.getConsentRecord(context);
        // Returns a new mutable map each time no record is stored.
        return record == null ? new HashMap<String, String>() : record;
    }
}
