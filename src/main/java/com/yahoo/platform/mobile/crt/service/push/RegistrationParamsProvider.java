/*
 * Supplies the parameters sent with a registration request: the device id taken from the collected
 * attributes and the registration id stored for this messaging channel.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;

import com.valvatec.core.HeaderProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Header provider for get registration params
 */
final class RegistrationParamsProvider implements HeaderProvider {
    private Context context;
    private PushConfig.MessagingChannel deviceType;

    RegistrationParamsProvider(Context context, PushConfig.MessagingChannel deviceType) {
        this.context = context;
        this.deviceType = deviceType;
    }

    @Override
    final public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        // Attributes are collected anew on each call, only to read their UID.
        params.put("messaging_sdk_device_id",
                        AttributeUtil.collectAttributes(context).get("UID"));
        params.put("android_registration_id",
                        PushPreferences.getInstance(context).getRegistrationId(deviceType.toString()));
        return params;
    }
}
