/*
 * Gives the config client a SharedPreferences store for cookies. The constructor opens it in
 * private mode, and the package-visible preferences field is the only way in.
 */
package com.yahoo.android.yconfig.internal.cookie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class persists cookies in application preferences.
 */
public final class CookieStore  {

    /**
     * Preferences used to persist cookies
     */
    SharedPreferences preferences;

    /**
     * Opens the private preferences file "yconfig_cookie_store"; the same name always yields the
     * same store, so every instance shares one backing file.
     */
    public CookieStore(Context context) {

        preferences = context.getSharedPreferences("yconfig_cookie_store", Context.MODE_PRIVATE);
    }

}
