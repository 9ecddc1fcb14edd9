/*
 * Deprecated wrapper around an Android Context, used by LifecycleTracker to reach resources and
 * the package manager when it works out the form factor. FormFactor gives each device kind a
 * lowercase label, which toString returns.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;

@Deprecated
public final class DeviceInfo {
    Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public enum FormFactor {
        APP("app"),
        INSTANT_APP("instant_app"),
        WATCH("watch"),
        NOTIFICATION("notification"),
        TV("tv"),
        UNKNOWN("unknown");

        private String label;

        FormFactor(String l) {
            this.label = l;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }
}
