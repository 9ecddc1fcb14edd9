package com.yahoo.mobile.client.share.account.controller.activity;

import android.os.Bundle;

/**
 * The account key prompt: the authorization screen opened from an account key push, either as a
 * notification or straight from the resumed activity. The push's path is the page it shows.
 */
public class AccountKeyNotificationActivity extends AuthorizationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the page is built, since the first page load comes from getInitialUrl.
        urlPath = getIntent().getStringExtra("path");
        // The extra defaults to 0 when the activity was not opened from a notification.
        notificationCount = getIntent().getIntExtra("INVOKED_BY_NOTIF", 0);
        // Both fields must be set before this call, because the first page load reads them.
        super.onCreate(savedInstanceState);
    }
}
