package com.yahoo.iris.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import java.util.Objects;

/**
 * A receiver that posts an event whenever the air plane mode has been changed
 */
public class AirplaneModeReceiver extends BroadcastReceiver {
    EventBus eventBus;

    /**
     * Fields are injected on every broadcast because the receiver instance can be created fresh
     * each time.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentHolder.getComponent(context).injectAirplaneModeReceiver(this);
        // Any other action posts a false event rather than being dropped.
        boolean airplaneModeExtraFound = Objects.equals(intent.getAction(), "android.intent.action.AIRPLANE_MODE");
        // A missing "state" extra reads as false, so the event reports airplane mode off.
        boolean airplaneModeOn = intent.getBooleanExtra("state", false);
        eventBus.post(new AirplaneModeChangedEvent(airplaneModeExtraFound && airplaneModeOn));
    }

    /**
     * @return the intent filter to use for this class
     */
    public static IntentFilter createIntentFilter() {
        return new IntentFilter("android.intent.action.AIRPLANE_MODE");
    }
}
