package com.yahoo.mobile.client.share.account.intent;

import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.AccountManager2;
import com.yahoo.mobile.client.share.account.controller.activity.TermsAndPrivacyWebActivity;

/**
 * Terms of Service and Privacy Policy agreements intent builder for webview, reason 2
 */
public final class PrivacyPolicyIntent {

    /** Intent object */
    public final Intent intent;

    /**
     * Constructor
     *
     * @param context app context
     */
    public PrivacyPolicyIntent(final Context context) {
        // create intent
        intent = new Intent(context.getApplicationContext(), TermsAndPrivacyWebActivity.class);

        // add reason extra
        intent.putExtra("account_web_activity_reason", 2);

        // add yid extra
        intent.putExtra("yid", AccountManager2.getInstance(context).getCurrentUserId());
    }
}
