/*
 * Completion callback that hands the ActionRunner result to the activity and then closes it.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.function.Action1;

final class FinishAfterAddAction implements Action1 {

    private final AddMembersToPrivateChannelActivity activity;

    @Override
    public final void call(Object obj) {
        // A non-ActionRunner argument throws ClassCastException here, and finish is then never
        // reached.
        activity.handleActionResult((ActionRunner) obj);
        activity.finish();
    }

    FinishAfterAddAction(AddMembersToPrivateChannelActivity activity) {
        this.activity = activity;
    }
}
