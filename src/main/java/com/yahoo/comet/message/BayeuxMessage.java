/*
 * Builds and reads Bayeux protocol messages as JSON objects. create() fills in what each meta
 * channel needs: a process-wide increasing id, the channel, an optional clientId and per-channel
 * fields. Subscribe and unsubscribe messages also carry an ext block with a device id. The device
 * id is derived once from the hardware serial and the Android ID, hashed with SHA-1, and cached in
 * shared preferences so later messages reuse it.
 */
package com.yahoo.comet.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.yahoo.comet.CometLog;

import java.security.MessageDigest;
import java.util.Formatter;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BayeuxMessage {
    public static final String TAG = "b";

    /**
     * Shared by every message in the process, so ids run "0", "1", "2" and so on in creation order
     * across all channels.
     */
    private static final AtomicInteger messageId = new AtomicInteger(0);

    public final JSONObject json;

    public BayeuxMessage(JSONObject jsonInput) {
        json = jsonInput;
    }

    /**
     * Maps "/meta/subscribe" and "/meta/unsubscribe" to the ext object that create() attaches;
     * every other channel gets no ext.
     */
    private static volatile JSONObject defaultSubscriptionExt;

    /**
     * Any JSONException is wrapped as MessageException so callers handle one failure type. The
     * channel must not be null, since it is compared with equals.
     */
    public static BayeuxMessage create(String channel, String clientId) throws MessageException {
        try {
            // Double-checked lazy init of the shared ext templates; the field is volatile.
            if (null == defaultSubscriptionExt) {
                synchronized (BayeuxMessage.class) {
                    if (null == defaultSubscriptionExt) {
                        JSONObject template = new JSONObject();

                        JSONObject ext = new JSONObject();
                        ext.put("Comet-api-version", "1.1");
                        ext.put("Comet-subscriber-auth-info", JSONObject.NULL);
                        template.put("/meta/subscribe", ext);
                        template.put("/meta/unsubscribe", ext);
                        defaultSubscriptionExt = template;
                    }
                }
            }
            JSONObject msg = new JSONObject();
            msg.put("id", Integer.toString(messageId.getAndIncrement()));
            msg.put("channel", channel);

            if (null != defaultSubscriptionExt.optJSONObject(channel)) {
                msg.put("ext", defaultSubscriptionExt.optJSONObject(channel));
            }
            // A null clientId leaves the field out, as for the handshake, which has no client id
            // yet.
            if (null != clientId) msg.put("clientId", clientId);

            if (channel.equals("/meta/handshake")) {
                msg.put("version", "1.2");
                msg.put("supportedConnectionTypes", new JSONArray("[\"long-polling\"]"));
            } else if (channel.equals("/meta/connect")) {
                msg.put("connectionType", "long-polling");
            } else if (channel.equals("/meta/subscribe") || channel.equals("/meta/unsubscribe")) {
                // The ext object exists here because the template attached one for exactly these
                // two channels.
                msg.optJSONObject("ext").put("Comet-device-id", getDeviceId());
            }

            return new BayeuxMessage(msg);
        } catch (JSONException e) {
            throw new MessageException("JSON erorr happened", e);
        }
    }

    /**
     * These getters use opt lookups, so a missing field yields an empty string, or false for
     * isSuccessful, instead of an exception.
     */
    public final String getChannel() {
        return json.optString("channel");
    }

    public final String getSubscription() {
        return json.optString("subscription");
    }

    public final String getClientId() {
        return json.optString("clientId");
    }

    public final String getError() {
        return json.optString("error");
    }

    public final boolean isSuccessful() {
        return json.optBoolean("successful");
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * Returns the cached id when preferences hold a non-empty one; otherwise it hashes serial plus
     * Android ID, stores the result and returns it. Synchronized so concurrent first callers do
     * not both generate and write an id.
     */
    private synchronized static String getDeviceId() {
        Context context = com.yahoo.comet.CometClient.getAppContext();
        final SharedPreferences preferences = context.getSharedPreferences(
                "membership_nsdk_device_id",
                Context.MODE_PRIVATE);

        String deviceId = "";
        try {
            deviceId = preferences.getString("device_id", "");
        } catch (ClassCastException e) {
            CometLog.logError(TAG, Log.getStackTraceString(e));
        }

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        StringBuilder id = new StringBuilder();
        String serial = null;
        // The serial is used only on API 9 and later, and only when it is set and not "unknown";
        // otherwise the id rests on the Android ID alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD &&
                !TextUtils.isEmpty(Build.SERIAL) && !Build.SERIAL.equals("unknown")) {
            serial = Build.SERIAL;
        }
        CometLog.logDebug(TAG, "Serial is " + serial);
        if (null != serial) {
            id.append(serial);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                                                     Settings.Secure.ANDROID_ID);
        CometLog.logDebug(TAG, "Android id is " + androidId);
        id.append(androidId);

        deviceId = sha1Hex(id.toString());

        preferences.edit().putString("device_id", deviceId).apply();

        CometLog.logDebug(TAG, "setDeviceId: " + deviceId);

        return deviceId;
    }

    /**
     * Yields 40 lowercase hex characters for the 20-byte digest. %02x prints a byte as unsigned,
     * so -1 becomes "ff" and 10 becomes "0a". If hashing or UTF-8 encoding fails, the warning is
     * logged and the input comes back unhashed.
     */
    private static String sha1Hex(String value) {
        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(value.getBytes("UTF-8"));
        } catch (Exception e) {
            CometLog.logWarn(TAG, e.getMessage());
            return value;
        }

        byte[] digest = sha1.digest();

        Formatter formatter = new Formatter();
        for (byte b : digest) {
            formatter.format("%02x", b);
        }

        String string = formatter.toString();

        formatter.close();

        return string;
    }
}
