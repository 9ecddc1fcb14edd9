/*
 * Shares the "fc" and "fsc" cookies between processes through the result extras of an ordered
 * broadcast. The "cn" extra picks the cookie. An empty "cv" extra makes this instance the
 * requestor, which adds its own value, and a filled one makes it the consumer, which stores the
 * sent value. The bundle is written back at the end for the next receiver.
 */
package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.util.Utils;

/**
 * Receives broadcasts when account cookies are requested by an inter-process client.
 */
public class AccountDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing true makes an empty bundle when the broadcast carries no result extras, so the
        // reads below never hit a null bundle.
        Bundle result = getResultExtras(true);

        String action = intent.getAction();
        if (action.equals("com.yahoo.android.account.cookie")) {
            // Load cookie into the bundle.
            String cookieName = result.getString("cn");
            if (Utils.isNullOrBlankText(cookieName)) {
                // Without a cookie name nothing is loaded or stored, and setResultExtras is
                // skipped.
                return;
            }

            String broadcastCookieValue = result.getString("cv");
            AccountManager2 accountManager = (AccountManager2)AccountManager2.getInstance(context);
            if (cookieName.equals("fc")) {
                String cookieValue = accountManager.getFCookie();
                if (Utils.isNullOrBlankText(broadcastCookieValue)) {
                    // We are requestor
                    if (!Utils.isNullOrBlankText(cookieValue)) {
                        result.putString("fc", cookieValue);
                    }

                } else {
                    // We are consumer
                    if (Utils.isNullOrBlankText(cookieValue) || !broadcastCookieValue.startsWith(cookieValue)) {
                        // The local value is replaced only when it is blank or is not a prefix of
                        // the broadcast value; for example, local "ab" is kept for broadcast "abc"
                        // but replaced for broadcast "xy".
                        accountManager.saveCookie("fc", broadcastCookieValue);
                    }
                }

            } else if (cookieName.equals("fsc")) {
                // Check if this ASDK-instance has the right FSC, otherwise
                // update it.
                String cookieValue = accountManager.getFSCookie();
                if (Utils.isNullOrBlankText(broadcastCookieValue)) {
                    // We are requestor
                    if (!Utils.isNullOrBlankText(cookieValue)) {
                        result.putString("fsc", cookieValue);
                    }

                } else {
                    // We are consumer
                    if (Utils.isNullOrBlankText(cookieValue) || !broadcastCookieValue.startsWith(cookieValue)) {
                        accountManager.setSecureCookie(broadcastCookieValue);
                    }
                }
            }
        }

        setResultExtras(result);
    }
}
