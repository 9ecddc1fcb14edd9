/*
 * Builds the JSON body that the HTTP fetcher posts. Callers supply the context, SDK observers,
 * response type, device id, change index and custom fields. toJson adds the locale, package name,
 * short name, app version, OS version and device type. Optional fields are left out when empty. A
 * JSONException is counted and logged, and whatever was built up to that point is returned.
 */
package com.yahoo.android.yconfig.internal.fetcher;

import android.content.Context;
import android.os.Build;

import com.yahoo.android.yconfig.ResIds;
import com.yahoo.android.yconfig.internal.ExperimentObserver;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.util.CookieUtils;
import com.yahoo.android.yconfig.internal.util.DeviceUtils;
import com.yahoo.mobile.client.share.core.ApplicationCore;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestPayload {

    /**
     * toString gives the wire value "assigned" or "all", which toJson puts into "responseType".
     */
    public enum ResponseType {
        ASSIGNED("assigned"),
        ALL("all");

        private final String s;

        ResponseType(final String s) {
            this.s = s;
        }

        @Override
        public final String toString() {
            return s;
        }
    }

    private final Context context;
    private final List<ExperimentObserver> sdkList;
    private final ResponseType responseType;
    private final String deviceId;
    private final String lastChangeIndex;
    private Hashtable<String, String> customFields;

    /**
     * Requests the ASSIGNED response type.
     */
    public RequestPayload(final Context context, final List<ExperimentObserver> sdkList,
                   final String deviceId, final String changeIndex, final Hashtable<String, String> customFields) {
        this(context, sdkList, RequestPayload.ResponseType.ASSIGNED,
                deviceId, changeIndex, customFields);
    }

    public RequestPayload(final Context context, final List<ExperimentObserver> sdkList,
                   final RequestPayload.ResponseType responseType,
                   final String deviceId, final String changeIndex, final Hashtable<String, String> customFields) {
        this.context = context;
        this.sdkList = sdkList;
        this.responseType = responseType;
        this.deviceId = deviceId;
        this.lastChangeIndex = changeIndex;
        this.customFields = customFields;
    }

    public final String toJson() {
        JSONObject paramSet = new JSONObject();

        try {
            paramSet.put("responseType", responseType.toString());
            paramSet.put("locale", Locale.getDefault().toString()); // e.g. "en_US"
            paramSet.put("appId", context.getPackageName()); // application package name
            paramSet.put("shortName", context.getString(ResIds.StringIds.PROPERTY_SHORTNAME));
            paramSet.put("appVersion", ApplicationCore.getAppVersion(context)); // e.g. "1.1.0"
            paramSet.put("os", "Android");
            paramSet.put("osVersion", Build.VERSION.RELEASE);
            paramSet.put("deviceType", DeviceUtils.isTablet(context) ? "tablet" : "smartphone");

            // "di" is sent only for a non-empty device id.
            if (!CookieUtils.isEmpty(deviceId)) {
                paramSet.put("di", deviceId);
            }

            // A value of "0" is left out exactly like an empty one.
            if (!CookieUtils.isEmpty(lastChangeIndex) && !lastChangeIndex.equals("0")) {
                paramSet.put("lastChangeIndex", lastChangeIndex);
            }
            // "sdks" is always sent, and it is {} when sdkList is null. Each observer becomes an
            // entry named after its sdkName, so observers ("a","1.0") and ("b","2.0") give
            // {"a":{"version":"1.0"},"b":{"version":"2.0"}}. A repeated name replaces the earlier
            // entry.
            JSONObject sdkSet = new JSONObject();
            if (null != sdkList) {
                JSONObject version;

                for (ExperimentObserver pair: sdkList) {
                    version = new JSONObject();
                    version.put("version", pair.version);
                    sdkSet.put(pair.sdkName, version);
                }
            }
            paramSet.put("sdks", sdkSet);
            // "cf" is added only when there is at least one custom field.
            if (customFields != null && customFields.size() > 0) {
                JSONObject cfs = new JSONObject(customFields);
                paramSet.put("cf", cfs);
            }
        } catch (JSONException e) {
            YConfigCore.incrementErrorCount();
            Log.errorWithMessageAndThrowable("YCONFIG", "ParameterProvider error", e);
        }
        return paramSet.toString();
    }
}
