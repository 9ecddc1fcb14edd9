package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.android.snoopy.YI13nHolder;

/**
 * Reporter utility to encapsulate Snoopy and avoid duplicate code
 * of obtaining the Snoopy instance and calling it
 */
final class SnoopyReporter {

    /**
     * Thin pass-through so callers do not fetch the Snoopy instance themselves.
     */
    public static void reportEvent(String pt, String app_pt) {
        // Delegate reporting to Snoopy
        YI13nHolder.getInstance().setStringAttribute(pt, app_pt);
    }

}
