package com.yahoo.mobile.client.share.account;

import android.app.Activity;

/** Interface to handle listener events on application lifecycle */
interface AppLifecycleListener {

    /** Callback for foregrounding the application */
    void onApplicationForeground2(Activity activity);

    /** Callback for backgrounding the application */
    void onApplicationBackground2(Activity activity);

    /** Callback for stopping an activity */
    void onActivityStop2();

    /** Callback for resuming an activity. */
    void setCurrentActivity(Activity activity);
}
