/*
 * Registers a receiver for screen-on and screen-off broadcasts, but only when a PowerManager is
 * available. The receiver posts the current state once when it is created and again on each
 * broadcast. It reads that state from the PowerManager, not from the intent. Sticky posting lets
 * subscribers that register later still get the latest state.
 */
package com.yahoo.iris.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * A class which posts an {@link ApplicationInteractiveStateChange}
 * event whenever an application goes into or out of an interactive state on the
 * device.
 */
public final class ApplicationInteractiveStateDetector {

    public static class ApplicationInteractiveStateChange {
        public final boolean interactive;

        ApplicationInteractiveStateChange(boolean interactive) {
            this.interactive = interactive;
        }
    }

    final PowerManager powerManager;

    ApplicationInteractiveStateDetector(Application application, EventBus2 bus) {
        powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager no receiver is registered, so no event is ever posted.
        if (PreconditionUtils.checkNotNull(powerManager, "Unable to get the PowerManager")) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            application.registerReceiver(new ScreenStateReceiver(bus), filter);
        } else {
            if (Log.logLevel <= android.util.Log.DEBUG) {
                Log.debug("AppInteractiveDetector", "Unable to get the PowerManager");
            }
        }
    }

    private final class ScreenStateReceiver extends BroadcastReceiver {
        private final EventBus2 listener;

        @SuppressLint("ObsoleteSdkInt")
        ScreenStateReceiver(EventBus2 listener) {
            this.listener = listener;
            // The initial post happens only above KITKAT_WATCH; older devices get no event until
            // the first screen broadcast.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                this.listener
                    .postSticky(new ApplicationInteractiveStateChange(powerManager.isInteractive()));
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (powerManager == null) {
                return;
            }
            // Both screen-on and screen-off intents trigger a fresh query: isInteractive above
            // KITKAT_WATCH, isScreenOn otherwise.
            boolean isScreenOn =
                Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
                    ? powerManager.isInteractive()
                    : powerManager.isScreenOn();
            listener.postSticky(new ApplicationInteractiveStateChange(isScreenOn));
        }
    }
}
