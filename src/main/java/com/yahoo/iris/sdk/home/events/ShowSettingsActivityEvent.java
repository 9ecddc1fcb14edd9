package com.yahoo.iris.sdk.home.events;

import android.app.Activity;

/**
 * Fired to request that the user settings be shown.
 */
public class ShowSettingsActivityEvent {

    /**
     * The {@link Activity} used to launch the relevant activity.
     */
    public final Activity activity;

    /**
     * Creates an event that should display user settings.
     *
     * @param activity The {@link Activity} used to launch the settings.
     */
    public ShowSettingsActivityEvent(Activity activity) {
        // Keeps a reference to the activity for as long as the event lives.
        this.activity = activity;
    }

}
