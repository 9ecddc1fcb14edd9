/*
 * Applies the session's theme resource before super.onCreate, so the views created afterwards use
 * it; a value of zero keeps the default theme.
 */
package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.Bundle;

import com.yahoo.mobile.client.share.account.SessionIdHolder;

public class ThemedActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int resId = SessionIdHolder.getSessionId();
        if (resId != 0) {
            setTheme(resId);
        }
        super.onCreate(savedInstanceState);
    }
}
