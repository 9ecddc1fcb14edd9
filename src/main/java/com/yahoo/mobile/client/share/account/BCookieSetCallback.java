/*
 * Turns the result of setting the B cookie into a log entry. A failure becomes an analytics event
 * and a success becomes a debug log line. It is built with the AccountManager2 it reports for.
 */
package com.yahoo.mobile.client.share.account;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.SnoopyError;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.controller.AccountUtils;

/**
 * Gets notified when a B Cookie is set in YI13N.
 */
final class BCookieSetCallback implements com.yahoo.mobile.client.android.snoopy.YIDCookie.ErrorCallback {
  
  /**
   * A null error means the cookie was set. Any SnoopyError is logged by its ordinal as a_err.
   */
  final AccountManager2 accountManager;

  BCookieSetCallback(AccountManager2 accountManager) {
    this.accountManager = accountManager;
  }

  @Override
  public void onError(SnoopyError snoopyError) {
      if (snoopyError != null) {
        EventParams eventParams = new EventParams();
        // The ordinal follows the declaration order of SnoopyError, so reordering that enum
        // changes the codes logged here.
        eventParams.put("a_err", snoopyError.ordinal());
        AccountUtils.logEvent("asdk_ywa_set_v4_bcookie_fail", false, eventParams);
      } else {
        Log.d("AccountManager", "B Cookie set in YI13N");
      }
  }
}
