package com.yahoo.analytics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FilenameFilter;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.cookie.AppInfo;
import com.yahoo.telemetry.EventParams;
import com.yahoo.telemetry.delivery.Logger;

/**
 * @hide
 */
public final class Utils {
    public static Pattern keyPattern = Pattern.compile("[^a-zA-Z0-9\\u00A0-\\uFFFF-_]");
    public static Pattern controlCharPattern = Pattern.compile("[\\u0000-\\u001F]");

    public static boolean isValidKey(String key) {
        if (key == null || key.length() == 0) {
            Logger.error("Utils", "Invalid key value! Key is null");
            return false;
        } else if (key.length() > 32) {
            Logger.error("Utils", "Invalid key value! The length of the key is greater than 32");
            return false;
        } else if (keyPattern.matcher(key).find()) {
            Logger.error("Utils", "Invalid key value! Key can contain alphanumeric or (_-) characters only." +
                    " it contains illegal characters.");
            return false;
        }
        return true;
    }

    public static boolean isValidValue(String value) {
        if (value == null || value.length() == 0) {
            Logger.error("Utils", "Invalid value! Value is empty");
            return false;
        } else if (controlCharPattern.matcher(value).find()) {
            Logger.error("Utils", "Invalid value! It contains illegal control characters.");
            return false;
        }
        return true;
    }

    public static FilenameFilter logFileFilter = new FilenameFilter() {

        @Override
        public final boolean accept(File dir, String filename) {
            if (filename.endsWith(".YI13N")) {
                return true;
            }
            return false;
        }
    };

    /*********************************************
     * Helper Functions
     *********************************************/

    public static String getManufacturer() {
        String manu = Build.MANUFACTURER;
        return (manu != null) ? manu : "";
    }

    public static String getModel() {
        String model = Build.MODEL;
        return (model != null) ? model : "";
    }

    public static String getAppVersion(Context context) {

        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pkgInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int h = metrics.heightPixels;
        int w = metrics.widthPixels;
        return new StringBuffer().append(w).append('x').append(h).toString();
    }

    public static String getCarrierName(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (teleManager != null) {
            String carrier = teleManager.getNetworkOperatorName();
            if (carrier != null) {
                return carrier;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (teleManager != null) {
            String carrier = teleManager.getNetworkOperator();
            if (carrier != null) {
                return carrier;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    // maps the telephony network type to a carrier type name
    public static String getNetworkType(Context context) {
        String carrierType = "UNKNOWN";
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (teleManager != null) {
            switch (teleManager.getNetworkType()) {
                case 1:
                    carrierType = "GPRS";
                    break;
                case 2:
                    carrierType = "EDGE";
                    break;
                case 3:
                    carrierType = "CDMA";
                    break;
                case 4:
                    carrierType = "CDMA";
                    break;
                case 5:
                    carrierType = "EVDO";
                    break;
                case 6:
                    carrierType = "EVDO";
                    break;
                case 7:
                    carrierType = "OTHER";
                    break;
                case 8:
                    carrierType = "HSPA";
                    break;
                case 9:
                    carrierType = "HSPA";
                    break;
                case 10:
                    carrierType = "HSPA";
                    break;
                case 11:
                    carrierType = "IDEN";
                    break;
                case 12:
                    carrierType = "EVDO";
                    break;
                case 13:
                    carrierType = "LTE";
                    break;
                case 14:
                    carrierType = "EVDO";
                    break;
                case 15:
                    carrierType = "HSPA";
                    break;
                case 0:
                default:
                    carrierType = "UNKNOWN";
                    break;
            }
        }
        return carrierType;
    }

    // maps the active connection type to a name; no active network counts as mobile
    public static String getActiveNetworkType(Context context) {
        String connectionType = "MOBILE";
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr != null) {
            NetworkInfo curNetInfo = connectMgr.getActiveNetworkInfo();
            switch (curNetInfo != null ? curNetInfo.getType() : 0) {
                case 0:
                    connectionType = "MOBILE";
                    break;
                case 1:
                    connectionType = "WIFI";
                    break;
                case 2:
                    connectionType = "MOBILE";
                    break;
                case 3:
                    connectionType = "MOBILE";
                    break;
                case 4:
                    connectionType = "MOBILE";
                    break;
                case 5:
                    connectionType = "MOBILE";
                    break;
                case 6:
                    connectionType = "MOBILE";
                    break;
                case 7:
                    connectionType = "BLUETOOTH";
                    break;
                case 8:
                    connectionType = "OTHER";
                    break;
                case 9:
                    connectionType = "ETHERNET";
                    break;
                default:
                    connectionType = "UNKNOWN";
            }
        }
        return connectionType;
    }

    public static String getTimezoneOffset() {
        TimeZone localTimeZone = TimeZone.getDefault();
        int timeOffset = localTimeZone.getOffset(new Date().getTime());
        float timeOffsetInHour = timeOffset / 3.6E06F;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        return numberFormat.format(timeOffsetInHour);
    }

    public static String getLanguage() {
        final String country = Locale.getDefault().getLanguage();
        if (country != null) {
            return country;
        }
        return "";
    }

    public static String getCountry() {
        final String country = Locale.getDefault().getCountry();
        if (country != null) {
            return country;
        }
        return "";
    }

    public static String getOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                return "9";
            case Configuration.ORIENTATION_LANDSCAPE:
                return "1";
            case Configuration.ORIENTATION_PORTRAIT:
                return "0";
            default:
                return "9";
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo curNetInfo = conMgr.getActiveNetworkInfo();
            if (curNetInfo != null && curNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return curNetInfo.isConnected();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo curNetInfo = conMgr.getActiveNetworkInfo();
            return (curNetInfo == null || !curNetInfo.isConnected()) ? false : true;
        } else {
            return false;
        }
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        return version;
    }

    public static String getSdkVersionName() {
        String sdkRelease = "";
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.BASE:
                sdkRelease = "BASE";
                break;
            case Build.VERSION_CODES.BASE_1_1:
                sdkRelease = "BASE_1_1";
                break;
            case Build.VERSION_CODES.CUPCAKE:
                sdkRelease = "CUPCAKE";
                break;
            case Build.VERSION_CODES.CUR_DEVELOPMENT:
                sdkRelease = "CUR_DEVELOPMENT";
                break;
            case Build.VERSION_CODES.DONUT:
                sdkRelease = "DONUT";
                break;
            case Build.VERSION_CODES.ECLAIR:
                sdkRelease = "ECLAIR";
                break;
            case Build.VERSION_CODES.ECLAIR_0_1:
                sdkRelease = "ECLAIR_0_1";
                break;
            case Build.VERSION_CODES.ECLAIR_MR1:
                sdkRelease = "ECLAIR_MR1";
                break;
            case Build.VERSION_CODES.FROYO:
                sdkRelease = "FROYO";
                break;
            case Build.VERSION_CODES.GINGERBREAD:
                sdkRelease = "GINGERBREAD";
                break;
            case Build.VERSION_CODES.GINGERBREAD_MR1:
                sdkRelease = "GINGERBREAD_MR1";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
                sdkRelease = "HONEYCOMB";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR1:
                sdkRelease = "HONEYCOMB_MR1";
                break;
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                sdkRelease = "HONEYCOMB_MR2";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                sdkRelease = "ICE_CREAM_SANDWICH";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                sdkRelease = "ICE_CREAM_SANDWICH_MR1";
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
                sdkRelease = "JELLY_BEAN";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                sdkRelease = "JELLY_BEAN_MR1";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                sdkRelease = "JELLY_BEAN_MR2";
                break;
            case Build.VERSION_CODES.KITKAT:
                sdkRelease = "KITKAT";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                sdkRelease = "KITKAT_WATCH";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                sdkRelease = "Lollipop";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                sdkRelease = "Lollipop_MR1";
                break;
            case Build.VERSION_CODES.M:
                sdkRelease = "M";
                break;
            default:
                sdkRelease = "Unknown";
        }
        return sdkRelease;
    }

    public static boolean isEmpty(String value) {
        return (value == null || value.equals("")) ? true : false;
    }

    // copy EventParams
    public static void copyParams(EventParams des, EventParams src) {
        if (src == null) {
            return;
        }

        for (Map.Entry<String, String> entry : src.params.entrySet()) {
            des.set(entry.getKey(), entry.getValue());
        }
    }

    public static void addJsonParams(EventParams des, JSONObject src) {
        if (src == null)
            return;

        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            des.put(key, src.optString(key));
        }
    }

    /* adding device basic common information */
    public static void addCommonParams(EventParams event, AppSettings settings, DeviceData device, AppData appData, Properties properties,
            long sequenceNumber) {

        if (!isEmpty(device.manufacturer))
            event.put("_dm", device.manufacturer);// string manufacture
        if (!isEmpty(device.model))
            event.put("_dl", device.model);// string model

        event.put("os", "Android");
        event.put("_os", "Android");// string os

        if (!isEmpty(device.osName))
            event.put("_osvn", device.osName);// string osvn
        if (!isEmpty(device.osVersion)) {
            event.put("_osv", device.osVersion);// string osv
            event.put("osver", device.osVersion);// string osver
        }
        if (!isEmpty(device.deviceVersion))
            event.put("_dv", device.deviceVersion);// string dv

        if (!isEmpty(device.locale))
            event.put("_lo", device.locale);// string lo
        if (!isEmpty(device.carrier))
            event.put("_dc", device.carrier);// string dc
        if (!isEmpty(device.resolution))
            event.put("_sr", device.resolution);// string, sr
                                                // 480x854
        if (!isEmpty(device.orientation))
            event.put("_do", device.orientation);// string do
        if (!isEmpty(device.timezoneOffset))
            event.put("_tzoff", device.timezoneOffset);// string tzoff

        if (!isEmpty(appData.name))
            event.put("_an", appData.name);// String appName
        if (!isEmpty(appData.packageName))
            event.put("_at", appData.packageName);// string, at
        if (!isEmpty(appData.version))
            event.put("_av", appData.version);// String appVer
        if (!isEmpty(appData.build))
            event.put("_bn", appData.build);// string appBuild
        if (appData.preinstalled) // preinstall, 1 means true,
                                  // 0 means false
            event.put("_preinst", Integer.valueOf(1));
        else
            event.put("_preinst", Integer.valueOf(0));

        if (!isEmpty(settings.networkType))
            event.put("_nt", settings.networkType);// string
        if (!isEmpty(settings.carrier))
            event.put("_cr", settings.carrier);// string cr

        if (settings.connected) {
            if (settings.wifiConnected)
                event.put("_ct", "WIFI");// string ct
            else
                event.put("_ct", "MOBILE");// string ct
        } else
            event.put("_ct", "UNKNOWN");// string ct

        if (!isEmpty(settings.networkOperator))
            event.put("_mccmnc", settings.networkOperator);// string mccmnc
        event.put("_o", settings.connected ? "1" : "0");// 1 when connected
        event.put("_v", "7.6.0");// sdk version
        event.put("A_v", "7.6.0");
        event.put("_pl", "5");// platform, android=5

        if (sequenceNumber > 0)
            event.put("_sqno", Long.valueOf(sequenceNumber));// long sqno

        String appId = properties.getProperty("ywaprjid");
        if (!isEmpty(appId)) {
            event.put("_ywa", appId);// String appId
        }
    }

    /* building a json object to send to receiver */
    public static JSONObject buildTransferJson(AppInfo appInfo, long seqNo) {

        JSONObject transferParams = new JSONObject();
        if (appInfo == null)
            return transferParams;

        String dia_id_uuid = appInfo.diaIdUuid;
        String diaid = appInfo.diaId;
        String androidId = appInfo.androidId;
        String deviceId = appInfo.deviceId;
        int uuidSrc = appInfo.uuidSource;
        String macName = appInfo.macAddress;

        try {
            if (!isEmpty(dia_id_uuid))
                transferParams.put("_diaidu", dia_id_uuid);
            if (!isEmpty(diaid))
                transferParams.put("_diaid", diaid);
            if (!isEmpty(androidId))
                transferParams.put("_andid", androidId);
            if (!isEmpty(deviceId))
                transferParams.put("_di", deviceId);
            if (!isEmpty(macName))
                transferParams.put("_dimac", macName);
            if (!isEmpty(appInfo.aim))
                transferParams.put("_aim", appInfo.aim);// put aim

            if (appInfo.optOut) // 1 means true, 0 means false
                transferParams.put("_yoo", "1");
            else
                transferParams.put("_yoo", "0");

            if (appInfo.limitAdTracking) // 1 means true, 0 means false
                transferParams.put("_lat", "1");
            else
                transferParams.put("_lat", "0");
            transferParams.put("_uuidsrc", uuidSrc);

            if (seqNo > 0) {
                transferParams.put("_batno", seqNo);// sequence
                                                    // number,

                long timestamp = System.currentTimeMillis();
                transferParams.put("_batts", timestamp);// long
            }
        } catch (JSONException e) {
            Logger.error("Utils", "Error happens when creating transfer params" + e.toString());
        }
        return transferParams;
    }

    /**
     * This method is for getting the package name of users' app.
     * 
     * @param context
     * @return package name of this application
     */
    public static String getAppPackageName(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pkgInfo.packageName;
        } catch (Exception e) {
            Logger.warnWithThrowable("Utils", "Error happened when we try to get app name : ", e);
            return "";
        }
    }
}
