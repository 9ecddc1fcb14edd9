package com.yahoo.mobile.client.share.account;

import android.app.Activity;

/** Interface to handle listener events on application lifecycle */
interface AppLifecycleListener {

    /** Callback for foregrounding the application */
    void onApplicationForeground(Activity activity);

    /** Callback for backgrounding the application */
    void onApplicationBackground(Activity activity);

    /** Callback for stopping an activity */
    void onActivityStop();

    /** Callback for resuming an activity. */
    void setCurrentActivity(Activity activity);
}
