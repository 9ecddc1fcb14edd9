package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.android.libs.account.R;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Receiver that gets informed about an account that has been removed by another app.
 * If the removed account is the saved user, the saved user is cleared as well.
 */
public class AccountRemovedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.yahoo.android.account.removed".equals(intent.getAction())) {
            String crumb = intent.getStringExtra("appid");
            String loginAppId = context.getString(R.string.APP_ID_LOGIN);
            // Broadcasts without an "appid", or with one equal to this app's APP_ID_LOGIN string,
            // are ignored.
            if (crumb != null && !crumb.equals(loginAppId)) {
                String yid = intent.getStringExtra("yid");

                SharedPreferences prefs = context.getSharedPreferences(Utils.getPackageName(context),
                        Context.MODE_PRIVATE);
                String oldUsername = prefs.getString("username", "");
                // The saved user is cleared only when the removed yid equals the stored
                // "username". Push is unsubscribed for every removed yid either way.
                if (yid.equals(oldUsername)) {
                    AccountManager2.getInstance(context).removeAccount("");
                }

                // Unsubscribe push for the removed account
                ((AccountManager2) AccountManager2.getInstance(context)).unsubscribePush(yid);
            }
        }
    }
}
