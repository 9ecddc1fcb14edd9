/*
 * Builds the AppData record: app name and type from properties, version name and code from
 * properties or the package manager, and a partner flag from a system property matched against the
 * package name. checkInitialized gathers these after the superclass step, stores the record in
 * transferClient and notifies listeners. Each lookup falls back to a default value instead of
 * throwing.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.AppData;
import com.yahoo.analytics.util.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Properties;

public final class AppTelemetryConfig extends TransferBase {
    public AppTelemetryConfig(String name, BaseExecutor parent, Properties properties, Context context) {
        super(name, parent, properties, context);
    }

    @Override
    protected final void checkInitialized() {
        super.checkInitialized();
        String appVersion = getAppVersion();
        String versionCode = getVersionCode();
        // A missing appname becomes "not set" and a missing apptype becomes "prod".
        String appName = this.properties.getProperty("appname", "not set");
        String appType = this.properties.getProperty("apptype", "prod");
        String partnerName = getPartnerId();
        boolean isPartner = false;
        // When Utils.isEmpty reports the id empty, or it equals none in any case, isPartner stays
        // false.
        if (!Utils.isEmpty(partnerName) && !partnerName.equalsIgnoreCase("none")) {
            // The id is split on semicolons and each entry lowercased, so "Finance;NEWS" gives the
            // list finance, news.
            String[] split = partnerName.split(";");
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < split.length; ++i) {
                list.add(split[i].toLowerCase());
            }
            // E.g. the id "finance;news" gives true in the finance package and false in the sports
            // package, since sports is not listed.
            String appPackage = getAppPackage();
            // partner flag is set only when this app's package matches one of the listed partner verticals
            isPartner = !((!appPackage.equalsIgnoreCase("com.yahoo.mobile.client.android.finance") || !list.contains("finance")) && (!appPackage.equalsIgnoreCase("com.yahoo.mobile.client.android.yahoo") || !list.contains("news")) && (!appPackage.equalsIgnoreCase("com.yahoo.mobile.client.android.sportacular") || !list.contains("sports")));
        }
        // transferClient is replaced before notifyListeners, so the new record is in place when
        // listeners are notified.
        this.transferClient = new AppData(appName, appVersion, versionCode, appType, isPartner);
        this.notifyListeners();
    }

    /**
     * Package name, or empty when the lookup throws or returns null.
     */
    private String getAppPackage() {
        String string;
        try {
            string = this.context.getPackageName();
        }
        catch (Throwable e) {
            string = "";
        }
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * An appvers property overrides the installed version name; if the package lookup throws, the
     * result is empty.
     */
    private String getAppVersion() {
        String string = this.properties.getProperty("appvers");
        if (string == null) {
            string = "";
            try {
                string = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            }
            catch (Exception e) {
                return string;
            }
        }
        return string;
    }

    // reads the partner id system property through reflection on the hidden SystemProperties class
    private static String getPartnerId() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            if (systemProperties != null) {
                Method method = systemProperties.getMethod("get", String.class);
                if (method != null) {
                    String string = (String) method.invoke(null, "ro.csc.oath.partnerid");
                    return string;
                }
                return null;
            }
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * versionCode as decimal text, e.g. 42 gives "42"; empty when the package lookup fails.
     */
    private String getVersionCode() {
        try {
            return Integer.valueOf(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode).toString();
        } catch (Exception exception) {
            return "";
        }
    }
}
