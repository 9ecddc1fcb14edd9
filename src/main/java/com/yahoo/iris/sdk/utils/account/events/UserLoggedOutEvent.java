/*
 * Event naming the logged-out yid; construction checks, through PreconditionUtils, that the yid is
 * neither null nor empty.
 */
package com.yahoo.iris.sdk.utils.account.events;

import android.text.TextUtils;

import com.yahoo.iris.sdk.utils.PreconditionUtils;

public class UserLoggedOutEvent {
    public final String yid;

    public UserLoggedOutEvent(String yid) {
        PreconditionUtils.checkCondition(!TextUtils.isEmpty(yid), "UserLoggedOutEvent.loggedOutYid should not be null");
        this.yid = yid;
    }
}
