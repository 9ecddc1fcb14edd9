/*
 * Collects device facts, namely SDK and OS version, maker, model, screen resolution, device,
 * country, orientation, language and timezone offset, into a DeviceData record during
 * initialization, then notifies listeners.
 */
package com.yahoo.telemetry.delivery;

import android.content.Context;

import com.yahoo.actor.BaseExecutor;
import com.yahoo.analytics.util.DeviceData;
import com.yahoo.analytics.util.Utils;

import java.util.Properties;

public final class StandardTelemetry extends TransferBase {
    public StandardTelemetry(String storePath, BaseExecutor executor, Properties properties, Context appContext) {
        super(storePath, executor, properties, appContext);
    }

    @Override
    protected final void checkInitialized() {
        super.checkInitialized();
        // Screen resolution and orientation are read with the context; the other values come from
        // Utils calls that take no arguments.
        this.transferClient = new DeviceData(Utils.getSdkVersionName(), Utils.getOsVersion(), Utils.getManufacturer(), Utils.getModel(), Utils.getScreenResolution(this.context), Utils.getDevice(), Utils.getCountry(), Utils.getOrientation(this.context), Utils.getLanguage(), Utils.getTimezoneOffset());
        this.notifyListeners();
    }
}
