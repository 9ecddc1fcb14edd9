/*
 * Runs each Action1 it receives with the held activity, so an observed variable of actions can act
 * on that activity.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.function.Action1;

final class ActivityForwardingAction implements Action1 {
    private final IrisActivity activity;

    @Override
    public final void call(Object object) {
        ((Action1) object).call(activity);
    }

    ActivityForwardingAction(IrisActivity activity) {
        this.activity = activity;
    }
}
