/*
 * Stores per-user privacy state in one private SharedPreferences file: the guc cookie, the trap
 * URI with a reverse entry from URI to user, recheck timestamps, and the current user's consent
 * record. Most keys take the form "<userKey>_<name>", where the user key is the identity's guid,
 * or "device" when the guid is null or empty. The consent record is parsed once into a static map
 * that all callers share. saveCurrentUser and saveConsentRecord clear that map, so the next
 * getConsentRecord loads it again. Reads check expiry against the stored
 * consentRecordExpiryTimestamp, and a check that finds the record expired deletes it and sends an
 * event.
 */
package com.valvatec.core;

import static com.valvatec.core.PrivacyTelemetry.CACHED_CONSENT_RECORD_ERROR;
import static com.valvatec.core.PrivacyTelemetry.CACHED_CONSENT_RECORD_EXPIRED;
import static com.valvatec.core.PrivacyTelemetry.CLEAR_CACHED_TRAP;
import static com.valvatec.core.PrivacyTelemetry.newEvent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsentStorage {

    /**
     * 86,400 seconds. getNextRecheckTime adds this to the current time in seconds, not in
     * milliseconds.
     */
    static final long RECHECK_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(24);
    /**
     * 864,000,000 ms (10 days). In the code shown it is used only as the upper bound in
     * saveGucRecheckTimestamp.
     */
    static final long EXPIRY_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(10);

    /**
     * Holds the parsed consent record of the user stored in current_user. It is null when nothing
     * has been loaded or the last load failed. Every write to it happens under the
     * ConsentStorage.class lock.
     */
    private static Map<String, String> cachedConsentRecord = null;

    /* guc cookie */
    static void saveGucCookie(final Context context, final PrivacyIdentity user, final String gucCookie) {
        // Saved under "<userKey>_guc_cookie". getGucCookie reads the same key, and
        // needsConsentRecheck needs it to be non-empty.
        putString(context, buildKey(getUserKey(user), "guc_cookie"), gucCookie);
    }

    /* guc cookie recheck timestamp, capped at EXPIRY_INTERVAL_MILLIS from now */
    static void saveGucRecheckTimestamp(final Context context, final PrivacyIdentity user, final long timestamp) {
        long ts = timestamp;
        // Example: with now = 1,000 ms, a timestamp of 900,000,000 is cut to 864,001,000, while
        // 5,000 is stored as it is. Values in the past are never raised.
        long maxTs = System.currentTimeMillis() + EXPIRY_INTERVAL_MILLIS;
        if (ts > maxTs) {
            ts = maxTs;
        }
        putLong(context, buildKey(getUserKey(user), "guccookie_recheck_timestamp"), ts);
    }

    static long getGucRecheckTimestamp(final Context context, final PrivacyIdentity user) {
        // Returns 0 when nothing has been saved for this user.
        return getLong(context, buildKey(getUserKey(user), "guccookie_recheck_timestamp"));
    }

    /* Save consent trap uri for the user */
    static void saveTrapUri(final Context context, final PrivacyIdentity user, final String trapUri) {
        // Two entries are written: per-user key to URI here, then URI to user key below.
        // clearCachedTrap reads the second one to find which per-user keys to remove.
        putString(context, buildKey(getUserKey(user), "trap_uri"), trapUri);
        // save the reverse map in prefs
        putString(context, trapUri, getUserKey(user));
    }

    static String getTrapUri(final Context context, final PrivacyIdentity user) {
        // Returns null when no trap URI has been saved for this user.
        return getString(context, buildKey(getUserKey(user), "trap_uri"), null);
    }

    static void saveTrapUriRecheckTimestamp(final Context context, final PrivacyIdentity user, final long timestamp) {
        putLong(context, buildKey(getUserKey(user), "trap_uri_recheck_timestamp"), timestamp);
    }

    static long getTrapUriRecheckTimestamp(final Context context, final PrivacyIdentity user) {
        return getLong(context, buildKey(getUserKey(user), "trap_uri_recheck_timestamp"));
    }

    // Clears the cached trap uri and the corresponding timestamp for the given trap uri.
    static boolean clearCachedTrap(final Context context, final Uri trapUri) {
        // A null URI clears nothing and returns false. Any non-null URI returns true, whether or
        // not entries existed.
        if (trapUri == null) {
            return false;
        }
        final SharedPreferences prefs = context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Finds the owning user key through the reverse entry written by saveTrapUri. If there is
        // no such entry, user is null and the keys removed below become "null_trap_uri" and
        // "null_trap_uri_recheck_timestamp".
        final String user = prefs.getString(trapUri.toString(), null);
        editor.remove(trapUri.toString());
        // These keys are built by hand in the same "<user>_<name>" form that buildKey produces, so
        // they must match the names used in saveTrapUri and saveTrapUriRecheckTimestamp.
        editor.remove(user + "_" + "trap_uri");
        editor.remove(user + "_" + "trap_uri_recheck_timestamp");
        editor.apply();
        // withGuid reports "device" as it is and reports any other key, null included, as "user".
        newEvent()
                .withTrapUri(trapUri)
                .withGuid(user)
                .send(context, CLEAR_CACHED_TRAP);
        return true;
    }

    static boolean isGdprJurisdiction(final Context context) {
        // getConsentRecord returns null for an expired record, which makes this method return
        // false.
        final Map<String, String> consentRecord = getConsentRecord(context);
        if (consentRecord == null || consentRecord.isEmpty()) {
            return false;
        } else if (consentRecord.containsKey("isGDPRJurisdiction")) {
            // The comparison ignores case, so "TRUE" also counts as true. Any other text, such as
            // "yes", gives false.
            return consentRecord.get("isGDPRJurisdiction").equalsIgnoreCase("true");
        } else {
            return false;
        }
    }

    static void saveGdprJurisdiction(final Context context, final PrivacyIdentity user, final boolean value) {
        // Saved as a boolean under "<userKey>_gdpr_jurisdiction", separate from the consent
        // record.
        String key = buildKey(getUserKey(user), "gdpr_jurisdiction");
        final SharedPreferences prefs = context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    static void saveCurrentUser(final Context context, final PrivacyIdentity user) {
        // Takes the same class lock as saveConsentRecord and loadConsentRecord, so a concurrent
        // load cannot fill the cache between writing the new user and clearing the cache.
        synchronized (ConsentStorage.class) {
            putString(context, "current_user", getUserKey(user));
            // Makes the next getConsentRecord load the new user's record.
            cachedConsentRecord = null;
        }
    }

    static String getCurrentUser(final Context context) {
        // If no current user is stored, the default of getString is returned,
        // which is the key used for a user with a null guid.
        return getString(context, "current_user", "device");
    }

    // Stores the consent record for the current user if it differs from the stored one.
    synchronized static boolean saveConsentRecord(final Context context, final ContextRegistry.ConsentResponse consentTrap) {
        // The new record is compared with the stored text for the current user. A stored record
        // that is missing or cannot be parsed counts as changed.
        if (hasConsentRecordChanged(context, consentTrap.record)) {
            putString(context, buildKey(getCurrentUser(context), "consent_record"), consentTrap.record.toString());
            // Cleared rather than set, so the next read parses the saved JSON into the string map.
            cachedConsentRecord = null;
            return true;
        }
        return false;
    }

    static Map<String, String> getConsentRecord(final Context context) {
        // On a cache miss, loadConsentRecord checks expiry and fills the static cache, and the
        // line below returns that cache.
        if (cachedConsentRecord == null) {
            loadConsentRecord(context);
        } else if (isConsentRecordExpired(context)) {
            return null;
        }
        return cachedConsentRecord;
    }

    private synchronized static Map<String, String> loadConsentRecord(final Context context) {
        // Checked again under the lock, because another thread may have filled the cache after
        // getConsentRecord saw null. If the record has expired, the cache stays null.
        if (cachedConsentRecord != null || isConsentRecordExpired(context)) {
            return cachedConsentRecord;
        }
        final String currentUser = getCurrentUser(context);
        // The empty default makes JSONObject throw, so a missing record sends the error event and
        // leaves the cache null.
        final String recordStr = getString(context, buildKey(currentUser, "consent_record"), "");
        try {
            final JSONObject record = new JSONObject(recordStr);
            final Iterator<String> keys = record.keys();
            final Map<String, String> tempRecord = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value must be a JSON string. A number or a nested object fails this cast
                // with a ClassCastException, which is not caught here.
                String value = (String) record.get(key);
                tempRecord.put(key, value);
            }
            // Assigned only after the whole map is built, so readers never see a record that is
            // only partly filled.
            cachedConsentRecord = tempRecord;
        } catch (JSONException e) {
            newEvent()
                    .withGuid(currentUser)
                    .withResponse(recordStr)
                    .sendFailure(CACHED_CONSENT_RECORD_ERROR);
        }
        return cachedConsentRecord;
    }

    private static boolean isConsentRecordExpired(final Context context) {
        String user = getCurrentUser(context);
        // Reads as 0 when saveConsentTimestamps has never run, so a user with no stored expiry is
        // always treated as expired.
        long expiryTimestamp = getLong(context, buildKey(user, "consentRecordExpiryTimestamp"));
        if (System.currentTimeMillis() >= expiryTimestamp) {
            // Each call that finds the record expired removes the stored record and sends an
            // event, including repeated calls.
            final SharedPreferences prefs = context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove(buildKey(user, "consent_record"));
            editor.apply();
            newEvent()
                    .withGuid(user)
                    .send(context, CACHED_CONSENT_RECORD_EXPIRED);
            return true;
        }
        return false;
    }

    static long getNextRecheckTime() {
        // The result is in seconds: now = 5,000 ms gives 5 + 86,400 = 86,405.
        return System.currentTimeMillis() / 1000 + RECHECK_INTERVAL_SECONDS;
    }

    static void saveConsentTimestamps(final Context mContext, final ContextRegistry.ConsentTimestamps timestamps) {
        // Both values are stored as given. isConsentRecordExpired and needsConsentRecheck compare
        // them with System.currentTimeMillis().
        putLong(mContext, buildKey(getCurrentUser(mContext) , "consentRecordRecheckTimestamp"), timestamps.recheckTimestamp);
        putLong(mContext, buildKey(getCurrentUser(mContext) , "consentRecordExpiryTimestamp"), timestamps.expiryTimestamp);
    }

    /**
     * Returns true when a guc cookie is stored for the user and either the cached
     * consent record has expired or its recheck timestamp has passed.
     * @param context context
     * @param user user
     * @return boolean
     */
    static boolean needsConsentRecheck(final Context context, final PrivacyIdentity user) {
        // The order of the checks matters. Without a guc cookie nothing else runs, so the expiry
        // check, with its deletion and event, happens only when a cookie exists. The cookie is
        // looked up for the given user, while the expiry and recheck keys use the stored current
        // user.
        return !TextUtils.isEmpty(getGucCookie(context, user)) && (isConsentRecordExpired(context) ||
                System.currentTimeMillis() >= getLong(context, buildKey(getCurrentUser(context), "consentRecordRecheckTimestamp")));
    }

    private static String buildKey(String user, String key) {
        // Example: user "device" and key "trap_uri" give "device_trap_uri".
        return user + "_" + key;
    }

    static String getUserKey(PrivacyIdentity user) {
        if (user == null) {
            return "device";
        } else {
            // A null identity, a null guid and an empty guid all map to the shared "device" key.
            return TextUtils.isEmpty(user.getGuid()) ? "device" : user.getGuid();
        }
    }

    private static boolean hasConsentRecordChanged(final Context context, final JSONObject consentRecord) {
        boolean result = true;
        try {
            final JSONObject storedRecord = new JSONObject(
                getString(context, buildKey(getCurrentUser(context), "consent_record"), "")
            );
            // Compares the serialized text rather than the individual entries, so both records
            // must serialize to the same string to count as unchanged.
            result = !storedRecord.toString().contentEquals(consentRecord.toString());
        } catch (final JSONException ignore) {
            // If the stored record fails to parse, result stays true and the new record gets
            // saved.
            return result;
        }
        return result;
    }

    private static void putString(final Context context, final String key, final String value) {
        final SharedPreferences prefs = context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getString right after this sees the new value.
        editor.putString(key, value);
        editor.apply();
    }

    private static String getString(final Context context, final String key, final String defValue) {
        return context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE).getString(key, defValue);
    }

    private static void putLong(final Context context, final String key, final long value) {
        final SharedPreferences prefs = context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static long getLong(final Context context, final String key) {
        // A missing key reads as 0, which callers treat as a time already past.
        return context.getSharedPreferences("com_oath_mobile_privacy_shared_prefs", Context.MODE_PRIVATE).getLong(key, 0);
    }

    static String getGucCookie(Context context, PrivacyIdentity user) {
        // Returns null when no cookie has been saved for this user.
        return getString(context, buildKey(getUserKey(user), "guc_cookie"), null);
    }
}
